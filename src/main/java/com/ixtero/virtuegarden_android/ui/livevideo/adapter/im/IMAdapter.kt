/*
 * Shows live-chat messages in a RecyclerView, one inflated row per IMMsg. Binding HTML-escapes the
 * user name and message text, fills them into the msg_im string template and renders the result
 * with Html.fromHtml. setList swaps in a whole list and addItem appends one message, and both
 * refresh the entire view.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.adapter.im

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixtero.virtuegarden_android.R
import com.ixtero.virtuegarden_android.control.model.livevideo.IMMsg

class IMAdapter :
    RecyclerView.Adapter<IMAdapter.ViewHolder>() {

    /**
     * setList may replace this with the caller's own list object rather than a copy, so later
     * changes the caller makes to that list show up here.
     */
    var immsgs: MutableList<IMMsg> =  ArrayList<IMMsg>()


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_im_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // user text is escaped so it is shown as plain text inside the html template
        holder.msg.setText(Html.fromHtml(holder.itemView.context.getString(R.string.msg_im,TextUtils.htmlEncode(immsgs[position].userName.toString()),TextUtils.htmlEncode(immsgs[position].msg.toString()))))
    }

    override fun getItemCount(): Int {
        return immsgs.size
    }





    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        /**
         * Looked up once per holder so binding only sets text.
         */
        var msg: TextView = item.findViewById(R.id.msg)

    }

    fun setList(list: MutableList<IMMsg> ){
        // An empty list is ignored and the current messages stay, but the view is still refreshed.
        if(list.size>0)
            immsgs = list
        notifyDataSetChanged()
    }

    fun addItem(msg : IMMsg){
        immsgs.add(msg)
        // Every visible row is rebound on each new message, not just the appended one.
        notifyDataSetChanged()
    }
}

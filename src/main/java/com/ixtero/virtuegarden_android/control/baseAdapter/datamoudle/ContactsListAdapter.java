/*
 * Shows a list of contacts by name, each with a selection marker, and tracks which contacts are
 * selected. Selection state lives in selectItemSets for both single and multi mode, and
 * selectedItem also keeps the single-mode choice. Row clicks are only reported to
 * OnContactsBeanClickListener; the selection changes only when setSelectedItem is called.
 * setSelectedItem then redraws the list, and each rebind reads the set through
 * isShowSelectedImgState to set the marker.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.MailListResponse;
import com.sollevel.common.commonwidget.CustomRoundAngleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ContactsListAdapter extends RecyclerView.Adapter {

    private ArrayList<MailListResponse> mList;
    /**
     * Chooses how setSelectedItem behaves. Changing it neither clears the current selections nor
     * redraws the rows.
     */
    boolean isMulptSelected = false;
    MailListResponse selectedItem;

    /**
     * Holds every selected contact in both modes; in single mode it holds at most one. Membership
     * depends on MailListResponse's equals and hashCode.
     */
    Set<MailListResponse> selectItemSets = new HashSet<>();


    private LayoutInflater mLayoutInflater;
    private OnContactsBeanClickListener mOnClickListener;

    public ContactsListAdapter(LayoutInflater layoutInflater, ArrayList<MailListResponse> list) {
        this.mList = list;
        this.mLayoutInflater = layoutInflater;
    }

    /**
     * Only the list reference is swapped and every row redrawn; the selection set is kept, so
     * selected entries that equal items in the new list stay marked.
     */
    public void replaceData(ArrayList<MailListResponse> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setMulptSelected(boolean isMulptSelected) {
        this.isMulptSelected = isMulptSelected;
    }

    /**
     * In multi mode each call toggles membership, so selecting A, B, then A leaves only B. In
     * single mode the set is reduced to just the new item. Selecting the already selected contact
     * again does nothing, so a single-mode choice is never cleared here. Multi-mode calls do not
     * update selectedItem.
     */
    public void setSelectedItem(MailListResponse selectedItem) {
        Log.e("ContactsListAdapter","isMulptSelected====="+isMulptSelected);
        if (isMulptSelected){
            if (!selectItemSets.contains(selectedItem)){
                selectItemSets.add(selectedItem);
            }else {
                selectItemSets.remove(selectedItem);
            }
            notifyDataSetChanged();
        }else {
            // Sameness is judged by userKey, not by object identity, so a fresh object for the
            // same contact does not trigger a redraw.
            if(this.selectedItem ==null||!this.selectedItem.getUserKey().equals(selectedItem.getUserKey())){
                this.selectedItem=selectedItem;
                selectItemSets.clear();
                selectItemSets.add(this.selectedItem);
                notifyDataSetChanged();
            }
        }

    }

    public MailListResponse getSelectedItem() {
        return selectedItem;
    }

    public Set<MailListResponse> getSelectItemSets() {
        return selectItemSets;
    }

    /**
     * An empty set returns false directly; otherwise the result is plain membership in the set.
     */
    public boolean isShowSelectedImgState(MailListResponse contactsBean) {
        return selectItemSets.size() == 0 ? false : selectItemSets.contains(contactsBean);
    }

    public void setOnContactsBeanClickListener(OnContactsBeanClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    private MailListResponse getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactsViewHolder(mLayoutInflater.inflate(R.layout.item_datamoudle_mail, parent, false));
    }


    /**
     * onCreateViewHolder only creates ContactsViewHolder, so the exception is reached only if a
     * holder of another type is passed in.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MailListResponse contactsBean = getItem(position);
        if (holder instanceof ContactsViewHolder) {
            ((ContactsViewHolder)holder).bindBean(contactsBean);
        } else {
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }


    private class ContactsViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView mImgSelectedIcon;
        private CustomRoundAngleImageView mImgFileType;
        private AppCompatTextView mTvContent;

        ContactsViewHolder(View itemView) {
            super(itemView);
            mImgSelectedIcon = itemView.findViewById(R.id.img_selected_state);
            mImgFileType = itemView.findViewById(R.id.img_file_type);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }


        /**
         * The marker's selected state is recomputed on every bind, so a recycled view never keeps
         * another contact's state. The click listener is replaced on each bind so the captured
         * bean matches the row. A listener must be set before the first click.
         */
        void bindBean(final MailListResponse bean) {
            mTvContent.setText(bean.getTrueName());
            mImgSelectedIcon.setSelected(isShowSelectedImgState(bean));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickListener.onContactsBeanClicked(bean) ;
                }
            });
        }
    }


    public interface OnContactsBeanClickListener {
        void onContactsBeanClicked(MailListResponse bean);
    }
}

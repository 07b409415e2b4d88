/*
 * Shows a list of UserMainListItemBean rows in the item_user_main_list layout. The base adapter
 * inflates that layout once per row and calls convert, which puts the row's icon resource and name
 * text into the view.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.user.UserMainListItemBean;

import java.util.List;

/**
 * @Description 我的：菜单列表
 */
public class UserMainListAdapter extends BaseQuickAdapter<UserMainListItemBean, BaseViewHolder> {

    public UserMainListAdapter(List<UserMainListItemBean> data) {
        super(R.layout.item_user_main_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserMainListItemBean item) {
        holder.setImageResource(R.id.img_icon, item.iconId);
        holder.setText(R.id.tv_name, item.name);
    }
}

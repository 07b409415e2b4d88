/*
 * Shows the chosen mail entries as simple rows, with only each entry's true name written into the
 * content text view.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.MailListResponse;

import java.util.ArrayList;

// 已选择的邮件
public class SeletedMailAdapter extends BaseQuickAdapter<MailListResponse, BaseViewHolder> {
    /**
     * Starts from a new mutable empty list, so rows can be added later through the adapter.
     */
    public SeletedMailAdapter() {
        super(R.layout.item_datamoudle_selected_mail, new ArrayList<>());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MailListResponse item) {
        helper.setText(R.id.tv_content, item.getTrueName());
    }
}

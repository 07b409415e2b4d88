/*
 * Lists hospital entries by name and code and colours the entry whose code matches the one given
 * to setCode in the primary colour. The match is checked again on every bind, so the caller must
 * refresh the list after changing the code.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.hospital;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.db.model.hospitalcode.DynamicAddressDb;

import java.util.List;

public class SwitchHospitalCodeAdapter extends BaseQuickAdapter<DynamicAddressDb, BaseViewHolder> {

    /**
     * Null or empty means no row is highlighted.
     */
    private String mCode;

    /**
     * Refreshes nothing itself, so it must be called before binding or followed by a notify call.
     */
    public void setCode(String code) {
        this.mCode = code;
    }

    public SwitchHospitalCodeAdapter(List<DynamicAddressDb> list) {
        super(R.layout.item_hospital_code_layout, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DynamicAddressDb item) {
        AppCompatTextView tvHospitalName = holder.getView(R.id.tv_hospital_name);
        AppCompatTextView tvHospitalCode = holder.getView(R.id.tv_hospital_code);
        tvHospitalName.setText(item.getName());
        tvHospitalCode.setText("医院代码：" + item.getCode());
        // The match ignores case, so "ab12" matches "AB12"; both branches set colours so that
        // recycled rows never keep an old highlight.
        if (!TextUtils.isEmpty(mCode) && mCode.equalsIgnoreCase(item.getCode())) {
            tvHospitalName.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            tvHospitalCode.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }else {
            tvHospitalName.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tvHospitalCode.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        }
    }
}

/*
 * Binds each hospital code history record into item_hospital_code_layout, showing the hospital
 * name and a labelled code, with the constructor's list as the data source.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.teaching_center;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.user.HospitalCodeHistoricalRecordsBean;

import java.util.List;

/**
 * @Description 医院代码历史记录
 */
public class HospitalCodeAdapter extends BaseQuickAdapter<HospitalCodeHistoricalRecordsBean, BaseViewHolder> {


    public HospitalCodeAdapter(List<HospitalCodeHistoricalRecordsBean> data) {
        super(R.layout.item_hospital_code_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HospitalCodeHistoricalRecordsBean item) {
        holder.setText(R.id.tv_hospital_name, item.hospital_name);
        // The code follows the fixed "医院代码：" (hospital code) prefix, so a null code shows as the
        // prefix followed by "null".
        holder.setText(R.id.tv_hospital_code, "医院代码：" + item.hospital_code);


    }

}

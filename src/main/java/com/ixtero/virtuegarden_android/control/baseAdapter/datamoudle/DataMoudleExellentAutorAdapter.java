/*
 * Binds author cards showing a picture, a name, a post title and a material count, using
 * ImageLoaderUtils to load the picture from its URL.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.ExcellentAuthorResponse;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.List;

public class DataMoudleExellentAutorAdapter extends BaseQuickAdapter<ExcellentAuthorResponse, BaseViewHolder> {

    public DataMoudleExellentAutorAdapter(List<ExcellentAuthorResponse> list) {
        super(R.layout.item_datamoudle_data_main_excellent_author,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExcellentAuthorResponse item) {
        ImageLoaderUtils.display(getContext(),(ImageView)helper.getView(R.id.img_bg),item.getPictureShots());
        helper.setText(R.id.tv_name,item.getUserName());
        helper.setText(R.id.tv_identity,item.getPostTitleName());
        // The count is appended after a fixed label, so a count of 12 shows as the label followed
        // by 12.
        helper.setText(R.id.tv_database,String.valueOf("资料："+ item.getMaterialAmount()));
    }
}

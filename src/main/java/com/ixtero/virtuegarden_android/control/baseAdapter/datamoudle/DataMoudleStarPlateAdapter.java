/*
 * Binds featured-section cards into the same card layout used for authors. Each card shows an icon
 * loaded from a URL, a name, the first admin name and an article count. Both text lines get a
 * small left icon.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.List;

//数据中心->明星板块
public class DataMoudleStarPlateAdapter extends BaseQuickAdapter<StarPlateResponse, BaseViewHolder> {

    public DataMoudleStarPlateAdapter(List<StarPlateResponse> list) {
        super(R.layout.item_datamoudle_data_main_excellent_author,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarPlateResponse item) {
        AppCompatTextView tvIdentity= helper.getView(R.id.tv_identity);
        AppCompatTextView tvDatabase= helper.getView(R.id.tv_database);
        // An empty or missing admin list shows an empty string. Otherwise only the first admin
        // name is shown, even when there are several.
        tvIdentity.setText(Collection.isListEmpty(item.getPlateAdminNames())?"":item.getPlateAdminNames().get(0));
        ImageLoaderUtils.display(getContext(),(ImageView)helper.getView(R.id.img_bg_icon),item.getIconUrl());
        helper.setText(R.id.tv_name,item.getName());
        tvDatabase.setText(item.getArticleNum());
        /***给两个文本设置左侧图标*******/
        tvIdentity.setPadding(DisplayUtil.dip2px(2),0,0,0);
        tvDatabase.setPadding(DisplayUtil.dip2px(2),0,0,0);
        CommonViewUtil.setLeftImgCompoundDrawables(getContext(),tvIdentity,R.drawable.datamoudle_starplate_user);
        CommonViewUtil.setLeftImgCompoundDrawables(getContext(),tvDatabase,R.drawable.datamoudle_starplate);

    }
}

/*
 * Binds AppModuleDtoResponse entries into module shortcuts, each with a name and either a fixed
 * "more" icon or a remote image with rounded corners. Clicks go through OnNoDoubleClickListener,
 * which filters out repeated taps. The "more" entry posts an event bus message for another
 * component to handle. Other modules dispatch on their code: they open the library screen, the
 * live video home, or, for any other code, a web page that gets the code as its source query
 * parameter.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseQuickAdapter;
import com.ixtero.virtuegarden_android.control.model.common.AppModuleDtoResponse;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMouduleMainActivity;
import com.ixtero.virtuegarden_android.ui.livevideo.activity.LiveVideoHomeActivity;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.OnNoDoubleClickListener;

public class HomeUserModleAdapter extends CommonBaseQuickAdapter<AppModuleDtoResponse, BaseViewHolder> {

    public HomeUserModleAdapter() {
        super(R.layout.item_teaching_center_type_info);
    }


    @Override
    protected void convert(BaseViewHolder holder, AppModuleDtoResponse item) {
        AppCompatImageView imgType = holder.getView(R.id.img_type);
        AppCompatTextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(item.getName());
        // The "more" entry uses a local drawable, so its iconUrl is never loaded.
        if (item.isMore()) {
            imgType.setImageResource(R.drawable.user_model_more_icon);
        } else {
            ImageLoaderUtils.displaCorners(getContext(), imgType, item.getIconUrl());
        }

        holder.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (item.isMore()) {
                    // No navigation happens here; the component that receives this message must
                    // act on it.
                    EvenBusUtil.instance().postEventMesage(new EventMessage("HOME_USER_MODLE_MORE_ACTION%%%%"));
                } else {
                    Bundle bundle;
                    // getCode must not return null, because a switch on a null String throws
                    // NullPointerException.
                    switch (item.getCode()) {
                        case "library":
                            StartActivityUtil.startResultActivity(getContext(), DataMouduleMainActivity.class);
                            break;
                        case "live":
                            // The live screen is started through ActivityUtils with a plain Intent
                            // rather than through StartActivityUtil.
                            ActivityUtils.startActivity(new Intent(getContext(), LiveVideoHomeActivity.class));
                            break;
                        default:
                            bundle = new Bundle();
                            // For example, a code of "exam" gives the base web URL followed by
                            // "common/html/jumpLogin.html?source=exam". The code is appended
                            // unchanged.
                            bundle.putString("URL_KEY", Constants.getBaseWebUrl() + "common/html/jumpLogin.html?source=" + item.getCode());
                            // extras is passed under the same key the study message adapter uses.
                            bundle.putString("extras", item.getExtras());
                            StartActivityUtil.startResultActivity(getContext(), TeachingCenterCommonWebActivity.class, bundle);
                            break;

                    }
                }


            }
        });


    }


}

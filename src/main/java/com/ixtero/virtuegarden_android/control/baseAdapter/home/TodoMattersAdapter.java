/*
 * Binds pending to-do items to rows showing button text, title, type name and request date. When
 * showLayoutType is 1, each row is restyled as a white card with margins, padding and rounded
 * corners. Tapping a row's button stores that item as the current to-do, which the host can read
 * back through getCurrentWorkToDoResponse. Items whose module type is "material" open the approval
 * detail screen using a workOrderKey read from the JSON in their extras. Every other item opens
 * its link in the common web screen.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseQuickAdapter;
import com.ixtero.virtuegarden_android.control.model.common.ReleaseListTodoResponse;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataBaseApprovalInfoActivity;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.sollevel.common.commonutils.DisplayUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TodoMattersAdapter extends CommonBaseQuickAdapter<ReleaseListTodoResponse, BaseViewHolder> {

    /**
     * 0为普通，1为首页相关布局
     */
    private int showLayoutType;


    /**
     * The item whose button was tapped most recently; it stays null until the first tap unless the
     * host sets it.
     */
    private ReleaseListTodoResponse mCurrentWorkToDoResponse;

    public ReleaseListTodoResponse getCurrentWorkToDoResponse(){
        return mCurrentWorkToDoResponse;
    }
    public void setCurrentWorkToDoResponse(ReleaseListTodoResponse mCurrentWorkToDoResponse){
        this.mCurrentWorkToDoResponse=mCurrentWorkToDoResponse;
    }

    public void setShowLayoutType(int showLayoutType) {
        this.showLayoutType = showLayoutType;
    }

    public TodoMattersAdapter() {
        super(R.layout.home_item_teaching_center_untreate_event);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReleaseListTodoResponse item) {
        // Layout type 0, the default, leaves the row as inflated; only type 1 changes margins,
        // padding and background.
        if (showLayoutType == 1) {
            ShapeRelativeLayout itemLayout = holder.getView(R.id.item_layout);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
            // The 12 dp side margin and 10 dp top margin, padding and corner radius are converted
            // from dp to pixels before use.
            int h_margin = DisplayUtil.dip2px(12);
            int h_small_margin = DisplayUtil.dip2px(10);

            layoutParams.leftMargin = h_margin;
            layoutParams.rightMargin = h_margin;
            layoutParams.topMargin = h_small_margin;
            itemLayout.setLayoutParams(layoutParams);
            itemLayout.setPadding(h_small_margin, h_small_margin, h_small_margin, h_small_margin);

            itemLayout.setSolidColor(ContextCompat.getColor(getContext(), R.color.white));
            itemLayout.setRadius(h_small_margin);
            // Applies the solid color and radius set above to the row's background.
            itemLayout.intoBackground();
        }


        holder.setText(R.id.tv_agreent, item.getButtonName());
        holder.setText(R.id.tv_title, item.getRelationTitle());
        holder.setText(R.id.tv_plate_name, item.getRelationTypeName());
        // The request date is shown after a fixed label prefix.
        holder.setText(R.id.tv_createtime,"申请时间："+ item.getRelationDate());
        holder.getView(R.id.tv_agreent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stored before branching, so even an item whose extras are empty becomes the
                // current to-do.
                mCurrentWorkToDoResponse=item;

                // Comparing from the literal means a null module type falls through to the web
                // page branch instead of throwing.
                if("material".equals(mCurrentWorkToDoResponse.getModuleType())){

                    String extras=mCurrentWorkToDoResponse.getExtras();

                    // Empty or null extras leave the tap with no navigation.
                    if(TextUtils.isEmpty(extras)) return;

                    try {
                        // For extras such as {"workOrderKey":"A1"} the key passed on is "A1";
                        // invalid JSON or a missing key throws and is caught below, so nothing
                        // opens.
                        String workOrderKey=new JSONObject(extras).getString("workOrderKey");
                        Bundle bundle = new Bundle();
                        bundle.putString("key", workOrderKey);
                        // The order type and share type are fixed values for this entry point.
                        bundle.putInt("orderType", 0);
                        bundle.putString("resource_share_type", "approval_ziliao");
                        StartActivityUtil.startResultActivity(getContext(),
                                DataBaseApprovalInfoActivity.class, bundle);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else {
                    mCurrentWorkToDoResponse=item;
                    Log.i("linkUrl",item.getLinkUrl());
                    Bundle bundle = new Bundle();
                    // Builds the page URL the same way as the message list, passing extras
                    // unchanged.
                    bundle.putString("URL_KEY", Constants.getWebServiceUrl(item.getLinkUrl()));
                    bundle.putString("extras", item.getExtras());
                    StartActivityUtil.startResultActivity(getContext(),
                            TeachingCenterCommonWebActivity.class, bundle);

                }
            }
        });

    }
}

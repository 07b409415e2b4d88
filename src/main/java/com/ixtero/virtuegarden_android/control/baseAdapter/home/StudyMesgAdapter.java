/*
 * Binds each study message to a swipeable row showing its type, content, time bucket, an unread
 * dot and an optional occupation badge. Two click paths use the presenter set through
 * setPresenter. The swipe menu's delete button asks for confirmation, then stores the item in
 * delStudyMesgResponse and asks the presenter to delete it by message key, so the host can later
 * read getDelStudyMesgResponse to learn which row was removed. Tapping the row body opens the
 * message link in a web screen, first marking an unread message as read both locally and through
 * the presenter.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseQuickAdapter;
import com.ixtero.virtuegarden_android.control.model.home.mesg.StudyMesgResponse;
import com.ixtero.virtuegarden_android.mvp.mesg.presenter.MesgPresenter;
import com.ixtero.virtuegarden_android.ui.teaching_center.activity.TeachingCenterCommonWebActivity;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.dialog.DialogUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ninetripods.sydialoglib.IDialog;

public class StudyMesgAdapter extends CommonBaseQuickAdapter<StudyMesgResponse, BaseViewHolder> {


    /**
     * While this is null, the delete button opens no dialog and opening a row does not mark it
     * read.
     */
    MesgPresenter mPresenter;

    public void setPresenter(MesgPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public StudyMesgAdapter() {
        super(R.layout.item_home_study_mesg_list_layout);
    }

   /**
    * Set when a delete is confirmed and cleared when it is cancelled; a later confirmation
    * overwrites it.
    */
   volatile  StudyMesgResponse delStudyMesgResponse;

   /**
    * Returns the item from the last confirmed delete, or null after a cancel or before any delete.
    */
   public StudyMesgResponse getDelStudyMesgResponse(){
       return delStudyMesgResponse;
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyMesgResponse item) {
        SwipeMenuLayout item_swipeMenuLayout = holder.getView(R.id.item_swipeMenuLayout);
        ShapeTextView tv_read = holder.getView(R.id.tv_unread_mesg_point);

        ShapeTextView tv_point = holder.getView(R.id.tv_point);

        holder.setText(R.id.tv_mesg_title, item.getMessageType());
        holder.setText(R.id.tv_mesg_content, item.getMessageContent());
        holder.setText(R.id.tv_createtime, item.getTimeBucket());
        // Only a read count of exactly 0 shows the dot, so once a row is opened and set to 1 the
        // dot hides on rebind.
        tv_read.setVisibility(item.getReadCount()==0 ? View.VISIBLE : View.GONE);

        // Visibility is set in both branches because recycled row views may still show the badge
        // from an earlier item.
        if(TextUtils.isEmpty(item.getOccupation())){
            tv_point.setVisibility(View.GONE);
        }else {
            tv_point.setVisibility(View.VISIBLE);
            tv_point.setText(item.getOccupation());
        }

        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a presenter the tap does nothing, since the delete request could not be
                // sent.
                if(null!=mPresenter){
                    DialogUtil.createDefaultDailog2(getContext(), "提示", "确定删除吗", "确定",
                            new IDialog.OnClickListener() {
                                @Override
                                public void onClick(IDialog dialog) {
                                    // Closes the swipe menu so the row is not left open while the
                                    // delete is pending.
                                    item_swipeMenuLayout.quickClose();
                                    dialog.dismiss();
                                    // Recorded before the request goes out, so the item is already
                                    // stored when the presenter's result is handled.
                                    delStudyMesgResponse=item;
                                    mPresenter.delUserMessageInfo(item.getMessageKey());
                                }
                            }

                            , "取消", new IDialog.OnClickListener() {
                                @Override
                                public void onClick(IDialog dialog) {
                                      delStudyMesgResponse=null;
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });

        holder.getView(R.id.ll_swipeMenu_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("linkUrl",String.valueOf(item.getLinkUrl()));
                // A null or empty link shows the not-online reminder and skips both marking as
                // read and navigation.
                if(TextUtils.isEmpty(item.getLinkUrl())){
                     DialogUtil.showNotOnlineFeatureReminderDialog(getContext());
                }else {

                    // For example, a row with read count 0 is set to 1 in the list, rebound so the
                    // dot hides, then reported to the server; rows already read skip all three
                    // steps.
                    if(null!=mPresenter&&item.getReadCount()==0){
                        getData().get(holder.getLayoutPosition()).setReadCount(1);
                        notifyItemChanged(holder.getLayoutPosition());
                        mPresenter.updateUserMessageRead(item.getMessageKey());
                    }

                    Bundle bundle = new Bundle();
                    // The stored link goes through Constants.getWebServiceUrl to form the page
                    // URL, and the item's extras are passed along unchanged.
                    bundle.putString("URL_KEY", Constants.getWebServiceUrl(item.getLinkUrl()));
                    bundle.putString("extras", item.getExtras());
                    StartActivityUtil.startResultActivity(getContext(),
                            TeachingCenterCommonWebActivity.class, bundle);
                }
            }
        });


    }
}

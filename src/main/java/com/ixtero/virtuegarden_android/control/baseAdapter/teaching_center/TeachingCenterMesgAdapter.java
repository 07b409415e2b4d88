/*
 * Provides an endlessly repeating list of notice titles and times. While data exists, the item
 * count reports Integer.MAX_VALUE, and item and view-type lookups wrap positions back into range
 * with a modulo. Each bind caps the title width at the screen width minus 200dp, a value computed
 * once. A measure-then-resize pair can afterwards set the title to wrap its content or to that
 * cap, using the params saved by the latest bind.
 */
package com.ixtero.virtuegarden_android.control.baseAdapter.teaching_center;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.model.common.UserNoticeResponse;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.weight.interfaces.GlobalLayoutListener;
import com.sollevel.common.commonutils.DisplayUtil;

import java.util.List;

/**
 * @Description 教学中心消息
 */
public class TeachingCenterMesgAdapter extends BaseQuickAdapter<UserNoticeResponse, BaseViewHolder> {

    /**
     * Last measured title width, written from the layout callback.
     */
    volatile int mTvMesgContentWidth = 0;
    int mTvMesgContentMaxWidth;
    /**
     * Params of the title view from the most recent bind; restMesgContentWidth edits them, so a
     * bind must have run first.
     */
    RelativeLayout.LayoutParams mTvMesgContentParams;

    public TeachingCenterMesgAdapter(List<UserNoticeResponse> data) {
        super(R.layout.item_teaching_center_mesg, data);
    }

    @Override
    public UserNoticeResponse getItem(int position) {
        int dataSize = Collection.isListEmpty(getData()) ? 0 : getData().size();
        // Wraps the position: with 3 notices, position 7 gives 7 % 3 = 1. On empty data it returns
        // null without reaching the modulo.
        return Collection.isListEmpty(getData()) ? null : getData().get(position % dataSize);
    }

    @Override
    public int getItemViewType(int position) {
        int dataSize = Collection.isListEmpty(getData()) ? 0 : getData().size();
        int headerSize = getHeaderLayoutCount();
        // Falls back to 1 so the modulo never divides by zero when there is neither data nor a
        // header.
        int realSize = dataSize + headerSize <= 0 ? 1 : dataSize + headerSize;
        return super.getItemViewType(position % realSize);
    }

    @Override
    public int getItemCount() {
        // Reporting the maximum int lets the list scroll almost without end while getItem repeats
        // the data.
        int length = Integer.MAX_VALUE;
        if (Collection.isListEmpty(getData())) {
            // Empty data falls back to the base count instead of an endless list.
            return super.getItemCount();
        }
        return length;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserNoticeResponse item) {
        AppCompatTextView mTvMesgTime = holder.getView(R.id.tv_mesg_time);
        AppCompatTextView mTvMesgContent = holder.getView(R.id.tv_mesg_content);
        mTvMesgContentParams = (RelativeLayout.LayoutParams) mTvMesgContent.getLayoutParams();
        if (mTvMesgContentMaxWidth == 0) {
            // Screen width minus 200dp; for example, 1080px on a 3x density display leaves 1080 -
            // 600 = 480px.
            mTvMesgContentMaxWidth = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(200);
        }
        mTvMesgContent.setMaxWidth(mTvMesgContentMaxWidth);
        mTvMesgContent.setText("·" + item.getNoticeTitle());
        mTvMesgTime.setText(item.getCreateTime());
    }

    void measurevMesgContentWidht(AppCompatTextView mTvMesgContent) {
        CommonViewUtil.mesaureViewWidthAndHeight(mTvMesgContent, new GlobalLayoutListener() {
            @Override
            public void onGlobalLayout(View view) {
                mTvMesgContentWidth = view.getWidth();
                //重设View width
                restMesgContentWidth(mTvMesgContent);
            }
        });
    }

    //重设 mesg Width
    void restMesgContentWidth(AppCompatTextView mTvMesgContent) {
        // A title narrower than the cap wraps its content; otherwise it is pinned to the cap
        // width.
        if (mTvMesgContentWidth < mTvMesgContentMaxWidth) {
            mTvMesgContentParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            mTvMesgContentParams.width = mTvMesgContentMaxWidth;
        }
        mTvMesgContent.setLayoutParams(mTvMesgContentParams);
    }

}

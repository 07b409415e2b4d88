/*
 * Shows a two-item share panel for WeChat friends and WeChat Moments and hands the chosen target
 * to UmengShare. Every constructor goes through the five-argument init, which stores the flags and
 * the share content and then sets the layout from getLayoutId. onViewCreated builds the grid with
 * its fixed entries. A tap maps the entry's code to a platform number, runs executeShare and
 * dismisses the panel. The ShareBean can be given later through setShareBean; without it, a tap
 * only closes the panel.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseRVAdapter;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBean;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareCodeBean;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.UmengShare;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class SharePopwindow extends BasePopupWindow {
    /**
     * Codes that link each grid entry to its click branch; they must equal the case labels in
     * onItemClick.
     */
    private static final String WE_CHAT = "wechat";
    private static final String WEIXIN_CIRCLE = "wechat_circle";
    /**
     * Kept for executeShare, which needs it both to build UmengShare and to call it.
     */
    private Context mContext;
    private ShareBean mShareBean;
    private boolean mTouchable = true;
    private boolean mOutSideDismiss = true;
    private boolean isShowCancle = false;
    RecyclerView mRecyclerView;
    CommonBaseRVAdapter<ShareCodeBean> adapter;

    /**
     * Uses the default flags: touchable, dismissed by an outside tap, and no cancel button.
     */
    public SharePopwindow(Context context, ShareBean shareBean) {
        super(context);
        init(context, shareBean);
    }

    /**
     * Same as the defaults, except that whether the cancel button shows is chosen by the caller.
     */
    public SharePopwindow(Context context, ShareBean shareBean, boolean isShowCancle) {
        super(context);
        init(context, true, true, isShowCancle, shareBean);
    }

    public SharePopwindow(Context context, boolean touchable, boolean outSideDismiss,
                          boolean isShowCancle, ShareBean shareBean) {
        super(context);
        init(context, touchable, outSideDismiss, isShowCancle, shareBean);
    }

    /**
     * Starts without share content, so setShareBean must be called before a tap can share
     * anything.
     */
    public SharePopwindow(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, ShareBean shareBean) {
        init(context, true, true, false, shareBean);
    }

    /**
     * setContentView is called last here so that the fields are set before the content view is
     * created, and it goes through the overridable getLayoutId.
     */
    private void init(Context context, boolean touchable, boolean outSideDismiss,
                      boolean isShowCancle, ShareBean shareBean) {
        this.mContext = context;
        this.mShareBean = shareBean;
        this.mTouchable = touchable;
        this.mOutSideDismiss = outSideDismiss;
        this.isShowCancle = isShowCancle;
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setContentView(getLayoutId());
    }

    /**
     * Public and overridable; init reads it while the object is still being constructed, so an
     * override must not rely on fields of its own class.
     */
    public int getLayoutId() {
        return R.layout.datamoudle_share_popwindow;
    }

    /**
     * True makes the popup slide in from the right (landscape player) instead of from the bottom.
     */
    public boolean isDirection() {
        return false;
    }

    /**
     * Plain factories that each return a new instance; nothing is cached or shared between calls.
     */
    public static SharePopwindow getInstance(Context context) {
        SharePopwindow pw = new SharePopwindow(context);
        return pw;
    }

    public static SharePopwindow getInstance(Context context, ShareBean shareBean) {
        SharePopwindow pw = new SharePopwindow(context, shareBean);
        return pw;
    }

    public void setShareBean(ShareBean shareBean) {
        this.mShareBean = shareBean;
    }

    /**
     * Returns null until onViewCreated has built the adapter.
     */
    public CommonBaseRVAdapter<ShareCodeBean> getAdapter() {
        return adapter;
    }

    @Override
    public void onViewCreated(View contentView) {
        LinearLayout layout_content = contentView.findViewById(R.id.layout_content);
        AppCompatTextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        layout_content.setBackgroundResource(R.drawable.common_share_bg);
        mRecyclerView = contentView.findViewById(R.id.recyclerview);
        // Two columns, so the two share entries sit side by side in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The cancel button is hidden (GONE) by default; only the constructors that take
        // isShowCancle can show it.
        tv_cancle.setVisibility(isShowCancle ? View.VISIBLE : View.GONE);
        // Finds the same view as mRecyclerView; the layout manager is set through one reference
        // and the adapter through the other.
        RecyclerView recyclerview = contentView.findViewById(R.id.recyclerview);
        List<ShareCodeBean> data = new ArrayList<>();
        data.add(new ShareCodeBean(WE_CHAT, R.drawable.we_chat, "微信好友"));
        data.add(new ShareCodeBean(WEIXIN_CIRCLE, R.drawable.we_chat_circle, "微信朋友圈"));
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        adapter = new CommonBaseRVAdapter<ShareCodeBean>(R.layout.item_datamoudle_create_file, data) {
            @Override
            protected void convertData(BaseViewHolder holder, ShareCodeBean item) {
                AppCompatImageView img_bg = holder.getView(R.id.img_bg);
                img_bg.setImageResource(item.iconId);
                AppCompatTextView tv_content = holder.getView(R.id.tv_content);
                tv_content.setText(item.name);
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ShareCodeBean allItem = (ShareCodeBean) adapter.getItem(position);
                // WE_CHAT maps to platform 0 and WEIXIN_CIRCLE to platform 1. A code matching
                // neither skips the share but still dismisses.
                switch (allItem.code) {
                    case WE_CHAT:
                        executeShare(0);
                        break;
                    case WEIXIN_CIRCLE:
                        executeShare(1);
                        break;
                }
                // Dismisses after every tap, whether or not the share call ran.
                dismiss();
            }
        });
    }

    public void executeShare(int platform) {
        // Does nothing when no ShareBean was set, as after the one-argument constructor, or when
        // the context is null.
        if (this.mShareBean != null && this.mContext != null) {
            UmengShare share = new UmengShare(mContext);
            share.executeShare(this.mContext, platform, this.mShareBean);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The popup slides in from the bottom (from the right when isDirection) over 200ms.
        Animation asAnimation = AnimationHelper.asAnimation().withTranslation(isDirection() ? TranslationConfig.FROM_RIGHT : TranslationConfig.FROM_BOTTOM).toShow();
        asAnimation.setDuration(200);
        return asAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirrors the show animation, leaving toward the bottom (or the right) over the same
        // 200ms.
        Animation asAnimation = AnimationHelper.asAnimation().withTranslation(isDirection() ? TranslationConfig.TO_RIGHT : TranslationConfig.TO_BOTTOM).toShow();
        asAnimation.setDuration(200);
        return asAnimation;
    }
}

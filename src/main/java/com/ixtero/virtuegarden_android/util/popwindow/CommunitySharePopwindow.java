/*
 * Bottom share sheet for a community post: the constructor takes a ShareBean whose data must be a
 * CommunityShareBean, and onViewCreated fills a card with its avatar, title, name and identity,
 * starts QR encoding of the post link, and lists three targets in a three-column grid. On a grid
 * click the card view is rendered once into shareBitmap and cached. WeChat friends and moments
 * pass it through executeShare to UmengShare with flags 0 and 1; download saves it to storage. The
 * sheet closes after any item, and onDismiss clears the Rx work held in mRxManager.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseRVAdapter;
import com.ixtero.virtuegarden_android.control.model.community.CommunityShareBean;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareBean;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.ShareCodeBean;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.share.UmengShare;
import com.ixtero.virtuegarden_android.util.BitmapUtils;
import com.sollevel.common.baserx.RxManager;
import com.sollevel.common.baserx.RxSchedulers;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.dwonload_img.imge.ImgDonwload;
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * describe：社区分享popwindow
 */
public class CommunitySharePopwindow extends BasePopupWindow {

    /**
     * Kept only for executeShare, which needs a context to build UmengShare.
     */
    private Context mContext;
    /**
     * The same bean that is later sent to UmengShare, with the rendered card placed in its bitmap
     * field.
     */
    private ShareBean mShareBean;
    private CommunityShareBean mCommunityShareBean;
    //标示微信好友
    private static final String WE_CHAT = "wechat";
    //标示微信朋友圈
    private static final String WEIXIN_CIRCLE = "wechat_circle";
    //标示下载图片
    private static final String DOWNLOAD_IMG = "download_img";
    /**
     * Holds the QR-encoding subscription so onDismiss can cancel it.
     */
    private RxManager mRxManager = new RxManager();

    public static CommunitySharePopwindow getInstance(Context context, ShareBean shareBean) {
        return new CommunitySharePopwindow(context, shareBean);
    }

    public CommunitySharePopwindow(Context context, ShareBean shareBean) {
        super(context);
        this.mContext = context;
        this.mShareBean = shareBean;
        // shareBean must be non-null and its data must be a CommunityShareBean, or the constructor
        // throws; refreshShareUI relies on this field being set.
        this.mCommunityShareBean = (CommunityShareBean) shareBean.data;
        // With both off, an outside tap neither reaches the views below nor closes the sheet, so
        // only the cancel text or a grid item closes it.
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);

        // The views looked up in onViewCreated come from this layout.
        setContentView(R.layout.community_share_popwindow);
    }

    RecyclerView mRecyclerView;

    CommonBaseRVAdapter<ShareCodeBean> adapter;

    RoundedImageView mAvatarImg;

    AppCompatTextView mTvShareTitle;
    AppCompatTextView mTvName;
    AppCompatTextView mTvIdengtity;
    AppCompatImageView mImgQrCodeIcon;
    LinearLayout mLlShareIcon;

    /**
     * Decides whether the cancel text is shown; with true it is visible.
     */
    private boolean isShowCancle = true;

    public CommonBaseRVAdapter<ShareCodeBean> getAdapter() {
        return adapter;
    }

    /**
     * Null until the first grid click captures the card; later clicks reuse it, so every share
     * sends the card as it looked at that first capture.
     */
    Bitmap shareBitmap;

    @Override
    public void onViewCreated(View view) {
        LinearLayout layout = view.findViewById(R.id.layout_content);

        //分享控件
        mLlShareIcon = view.findViewById(R.id.ll_share_icon);
        AppCompatTextView tvCancel = view.findViewById(R.id.tv_cancle);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        // Three columns, so the three share targets sit in one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mTvShareTitle = (AppCompatTextView) view.findViewById(R.id.tv_share_title);
        mAvatarImg = (RoundedImageView) view.findViewById(R.id.img_avatar);
        mTvName = (AppCompatTextView) view.findViewById(R.id.tv_name);
        mTvIdengtity = (AppCompatTextView) view.findViewById(R.id.tv_identity);
        mImgQrCodeIcon = (AppCompatImageView) view.findViewById(R.id.img_qr_code);


        tvCancel.setVisibility(isShowCancle ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        // Each item's code is what the click switch matches on, so new targets need a matching
        // case.
        List<ShareCodeBean> list = new ArrayList<>();
        list.add(new ShareCodeBean(WE_CHAT, R.drawable.we_chat, "微信好友"));
        list.add(new ShareCodeBean(WEIXIN_CIRCLE, R.drawable.we_chat_circle, "微信朋友圈"));
        list.add(new ShareCodeBean(DOWNLOAD_IMG, R.drawable.share_download, "下载图片"));

        //刷新分享图片UI
        refreshShareUI();

        tvCancel.setOnClickListener(view1 -> dismiss());
        recyclerView.setAdapter(adapter = new CommonBaseRVAdapter<ShareCodeBean>(R.layout.item_datamoudle_create_file, list) {
            @Override
            protected void convertData(BaseViewHolder holder, ShareCodeBean bean) {
                AppCompatImageView imgBg = holder.getView(R.id.img_bg);
                imgBg.setImageResource(bean.iconId);

                AppCompatTextView tvContent = holder.getView(R.id.tv_content);
                tvContent.setText(bean.name);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Capture is put off until a click, when the sheet is on screen and laid out;
                // before layout the card's width and height would be 0.
                if (shareBitmap == null) shareBitmap = getShareBitmap();
                ShareCodeBean item = (ShareCodeBean) adapter.getItem(position);
                String code = item.code;

                // Codes other than the three known ones do nothing here but still reach the
                // dismiss below.
                switch (code) {
                    case WEIXIN_CIRCLE:
                        if (shareBitmap != null) {
                            // Flag 1 is passed for moments and 0 for friends; UmengShare receives
                            // the flag unchanged.
                            executeShare(1);
                        } else {
                            ToastUitl.showShort("分享失败");
                        }
                        break;
                    case WE_CHAT:
                        if (shareBitmap != null) {
                            executeShare(0);
                        } else {
                            ToastUitl.showShort("分享失败");
                        }
                        break;
                    case DOWNLOAD_IMG:
                        if (shareBitmap != null) {
                            ImgDonwload.saveBitmapToSDCard(getContext(), shareBitmap);
                        } else {
                            ToastUitl.showShort("保存失败");
                        }
                        break;
                }
                // Runs for every item, also when capture failed, and dismissal also clears
                // mRxManager.
                dismiss();

            }
        });
    }

    /**
     * 刷新分享UI控件
     */
    private void refreshShareUI() {
        //显示头像
        ImageLoaderUtils.display(getContext(), mAvatarImg, mCommunityShareBean.getPictureShots());
        //标题
        mTvShareTitle.setText(mCommunityShareBean.getTitle());
        //名称
        mTvName.setText(mCommunityShareBean.getUserName());
        //身份
        mTvIdengtity.setText(mCommunityShareBean.getPostTitleName());
        // A null or empty href is filtered out, so no QR code is made, the image view keeps
        // whatever the layout gives it, and no toast is shown.
        String href = mCommunityShareBean.getHref();
        mRxManager.add(Observable.just(href).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return !TextUtils.isEmpty(s);
            }
        }).flatMap(new Func1<String, Observable<Bitmap>>() {
            @Override
            public Observable<Bitmap> call(String s) {
                // Encodes the link into a square image 75 dp wide, converted to pixels for the
                // screen.
                return Observable.just(QRCodeEncoder.syncEncodeQRCode(s, DisplayUtil.dip2px(75.0F)));
            }
        }).compose(RxSchedulers.io_main()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                // A null result from the encoder gets the same toast as a thrown error.
                if (null != bitmap) {
                    mImgQrCodeIcon.setImageBitmap(bitmap);
                } else {
                    ToastUitl.showShort("二维码生成失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUitl.showShort("二维码生成失败");
            }
        }));


    }

    /**
     * 获取控件的bitmap
     *
     * @return 返回bitmap
     */
    private Bitmap getShareBitmap() {
        // The card is drawn at its current on-screen size; once set, the cached bitmap is kept
        // even if the card changes.
        if (shareBitmap == null) {
            shareBitmap = BitmapUtils.createBitmap(mLlShareIcon, mLlShareIcon.getWidth(), mLlShareIcon.getHeight());
        }
        Log.d("getShareBitmap", "shareBitmap====" + shareBitmap);
        return shareBitmap;
    }

    /**
     * 处理分享
     */
    public void executeShare(int flag) {
        // If the bean or context is null the call does nothing, with no message.
        if ((mShareBean != null) && (mContext != null)) {
            // Callers inside this class only get here with a non-null bitmap; an outside call
            // before any grid click would send null.
            this.mShareBean.bitmap = shareBitmap;
            UmengShare mUmengShare = new UmengShare(mContext);
            mUmengShare.executeShare(mContext, flag, this.mShareBean);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
        // Slides in from the bottom over 200 ms.
        animation.setDuration(200L);
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toShow();
        animation.setDuration(200L);
        return animation;
    }


    @Override
    public void onDismiss() {
        // Clearing stops a QR encoding still in flight from updating the image or showing a toast
        // after the sheet is gone.
        super.onDismiss();
        if (mRxManager != null) {
            mRxManager.clear();
        }
    }
}

/*
 * Performs one share through the SDK's ShareAction. Each instance builds a fixed list of five
 * platforms, getShare_media picks one by index into share_media, and a share method for the
 * requested media form builds the payload and sends it. A single UMShareListener shows a loading
 * dialog on start, dismisses it on result, error or cancel, and forwards the outcome to the
 * ShareListener copied from the bean. executeShare ties these steps together on a fresh instance
 * for each call.
 */
package com.ixtero.virtuegarden_android.control.third_sdk.umeng.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.SocializeUtils;
import com.sollevel.common.commonwidget.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 注：
 * 调用分享时需要文件读写权限，权限申请在业务层面进行。
 */

public class UmengShare {
    /**
     * Values of ShareBean.shareContentType, read by the switch in executeShare.
     */
    public static final int SHARE_H5 = 0;
    public static final int SHARE_TEXT = 1;   //分享文本
    public static final int SHARE_NETWORK_IMG = 2; //网络图片
    public static final int SHARE_NETWORK_VIDEO = 3;//网络视频
    public static final int SHARE_LOCALE_IMG = 4; //本地图片
    public static final int SHARE_LOCALE_VIDEO = 5; //本地视频
    public static final int SHARE_NETWORK_FILE= 6;//分享文件

    // 微信好友
    public static final int WEIXIN = 0;
    // 微信朋友圈
    public static final int WEIXIN_CIRCLE = 1;
    // 新浪微博
    public static final int SINA = 2;
    // QQ
    public static final int QQ = 3;
    // QQZONE
    public static final int QZONE = 4;

    /**
     * Loading dialog created in onStart and dismissed by whichever terminal callback fires.
     */
    private Dialog dialog;
    /**
     * Listener of the bean being shared. Each share method replaces it, so on one instance only
     * the latest bean's listener hears results.
     */
    private ShareListener mListener;
    private String TAG = "UmengShare";
    private Context mContext;
    /**
     * The same object as mContext, cast to Activity; ShareAction and UMImage are built from it.
     */
    private Activity mActivity;
    /**
     * Target platform, set only by getShare_media and passed to setPlatform by every share method,
     * so getShare_media must run first.
     */
    private  SHARE_MEDIA share_media;


    public ArrayList<SnsPlatform> getPlatforms() {
        return platforms;
    }

    /*要显示的分享平台*/
    public ArrayList<SnsPlatform> platforms = new ArrayList<>();
    /**
     * Indexes follow the initSharePlatforms order and match the WEIXIN to QZONE constants: 0
     * WEIXIN, 1 WEIXIN_CIRCLE, 2 SINA, 3 QQ, 4 QZONE, so getShare_media(3) returns SHARE_MEDIA.QQ.
     * An index outside 0 to 4 makes ArrayList.get throw IndexOutOfBoundsException.
     */
    public SHARE_MEDIA getShare_media(int mPosition) {
        if(platforms==null  ||   platforms.size()==0){
            return null;
        }

        SnsPlatform snsPlatform = platforms.get(mPosition);
        share_media = snsPlatform.mPlatform;
        return share_media;
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. A null context returns
     * early and leaves the platform list empty, so a later getShare_media returns null.
     */
    public UmengShare(Context context) {
        if (context == null) {
            return;
        }
        mContext = context;
        mActivity = (Activity) mContext;

        if (platforms != null&&platforms.size()>0) {
            platforms.clear();
        }
        initSharePlatforms();
    }
    private void initSharePlatforms() {
        //增加微信
        platforms.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
        //微信朋友圈
        platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
        //微博
        platforms.add(SHARE_MEDIA.SINA.toSnsPlatform());
        //QQ
        platforms.add(SHARE_MEDIA.QQ.toSnsPlatform());
        //QQZONE,QZONE
        platforms.add(SHARE_MEDIA.QZONE.toSnsPlatform());
    }
    /**
     * One callback object for all share methods of this instance; it reads dialog and mListener,
     * which the latest share overwrote.
     */
    private UMShareListener shareListener = new UMShareListener() {
        // Shows the loading dialog on the bound Activity and keeps it in dialog so the terminal
        // callbacks can close it.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            dialog = LoadingDialog.getDailog(mActivity, "正在分享中...");

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i(TAG, "分享成功了===========");
            // The null and isShowing checks let this run even when no dialog exists or it is
            // already closed; onError and onCancel use the same guard.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // A bean without a listener simply gets no callback.
            if (mListener != null) {
                mListener.shareSuccess(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i(TAG, "分享失败了==========Throwable===" + t.getMessage());
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (mListener != null) {
                mListener.shareFail(platform);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i(TAG, "分享取消了===========");
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (mListener != null) {
                mListener.shareCancel(platform);
            }
        }
    };

    /**
     * Sets mListener from the bean, so the ShareListener receives the result.
     */
    public void shareText(ShareBean shareBean) {
        mListener = shareBean.listener;
         // Sends only shareDescription as plain text; title, URL and images are not used.
         new ShareAction(mActivity).withText(shareBean.shareDescription)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shares a web page: shareUrl is the link, title and description come from the bean, and the
     * thumbnail is shareImg when non-empty, otherwise defaultThumbRes.
     */
    public void umengShareUrl(ShareBean shareBean) {
        Log.i(TAG, "分享======shareUrl==" + shareBean.shareUrl
                + "=====shareTitle==" + shareBean.shareTitle
                + "<br/>====shareDescription==" + shareBean.shareDescription
                + "====share_media==" + share_media);
        mListener = shareBean.listener;

        UMWeb web = new UMWeb(shareBean.shareUrl);
        web.setTitle(shareBean.shareTitle);//标题
        web.setDescription(shareBean.shareDescription);//描述
        if (TextUtils.isEmpty(shareBean.shareImg)) {
            web.setThumb(new UMImage(mActivity, shareBean.defaultThumbRes));
        } else {
            UMImage thumb = new UMImage(mActivity, shareBean.shareImg);//缩略图
            web.setThumb(thumb);
        }

       new ShareAction(mActivity).withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Always uses defaultThumbRes as the thumbnail and sets mListener from the bean.
     */
    public void shareVideoNet(ShareBean shareBean) {
        mListener = shareBean.listener;
        UMVideo umShareVideo = new UMVideo(shareBean.shareVideo);
        umShareVideo.setThumb(new UMImage(mActivity, shareBean.defaultThumbRes));
        umShareVideo.setTitle(shareBean.shareTitle);
        umShareVideo.setDescription(shareBean.shareDescription);  //描述信息
        new ShareAction(mActivity).withMedia(umShareVideo)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Shares shareBean.bitmap as the image and, when it is non-null, also as its thumbnail; a null
     * bitmap falls back to defaultThumbRes for the thumbnail only.
     */
    public void shareImageLocal(ShareBean shareBean) {
        mListener = shareBean.listener;
        UMImage umImage = new UMImage(mActivity, shareBean.bitmap);
        if (shareBean.bitmap != null) {
            umImage.setThumb(new UMImage(mActivity, shareBean.bitmap));
        } else {
            umImage.setThumb(new UMImage(mActivity, shareBean.defaultThumbRes));
        }
        umImage.setTitle(shareBean.shareTitle);
        umImage.setDescription(shareBean.shareDescription);

        new ShareAction(mActivity).withMedia(umImage)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 分享网络图片，无图片地址时使用默认缩略图
     * @param shareBean
     */
    public void shareImageNet(ShareBean shareBean) {
        mListener = shareBean.listener;

        // The main image is built from shareImg even when it is empty; only the thumbnail switches
        // to defaultThumbRes in that case.
        UMImage umImage = new UMImage(mActivity, shareBean.shareImg);
        if (!TextUtils.isEmpty(shareBean.shareImg)) {
            umImage.setThumb(new UMImage(mActivity, shareBean.shareImg));
        } else {
            umImage.setThumb(new UMImage(mActivity, shareBean.defaultThumbRes));
        }
        umImage.setTitle(shareBean.shareTitle);
        umImage.setDescription(shareBean.shareDescription);
        new ShareAction(mActivity).withMedia(umImage)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Treats shareUrl as a local file path, not a URL. A missing file is created empty, and an
     * empty or unreadable file gets a short default text written into it. The share runs only if
     * the file then exists, with the description as text and the title as subject.
     */
    public void shareFileNet(ShareBean shareBean) {
        Log.d("shareFileNet","shareUrl===="+shareBean.shareUrl);
        Log.d("shareFileNet","exists===="+new File(shareBean.shareUrl).exists());
        File file=new File(shareBean.shareUrl);
        Log.d("shareFileNet","file===="+file);
        Log.d("shareFileNet","file.exists===="+file.exists());
        if(!file.exists()){
            try {
                // createNewFile failures are only printed; the exists check before sharing decides
                // whether anything is sent.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] arrays=SocializeUtils.File2byte(file);
        Log.d("shareFileNet","arrays===="+arrays);
        // 文件为空时写入默认内容
        if(arrays==null||arrays.length<=0){
            // getBytes() encodes this default text with the platform's default charset.
            byte[] sb_byte = "分享".getBytes();

            try {
                FileOutputStream out = new FileOutputStream(file);
                out.write(sb_byte);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Log.d("UmengShare","准备分享文件====="+file.getAbsolutePath());

        // If creating the file failed, it still does not exist here, and the method ends without
        // calling the listener.
        if(file.exists()){
            Log.d("UmengShare","开始分享文件");
            new ShareAction(mActivity)
                    .withFile(file)
                    .withText(shareBean.shareDescription)
                    .withSubject(shareBean.shareTitle)
                    .setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();

        }

    }

    /**
     * @apiNote 分享测试文件，文件为空时写入默认内容
     */
    public void shareFile() {

        // Uses test.txt in the app's private files directory with fixed text and subject. No bean
        // is passed, so no ShareListener is set here and mListener keeps whatever an earlier share
        // stored.
        File file = new File(mActivity.getFilesDir(), "test.txt");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(SocializeUtils.File2byte(file).length<=0){
            byte[] sb_byte = "U-share分享".getBytes();
            try {
                FileOutputStream out = new FileOutputStream(file);
                out.write(sb_byte);
                out.flush();
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        new ShareAction(mActivity)
                .withFile(file)
                .withText("测试分享文件内容")
                .withSubject("测试分享文件内容11111111")
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }


    /**
     *
     * @apiNote 按分享平台下标和分享内容类型执行分享
     */
    public  void executeShare(Context context,int indexManageSharePlateform ,ShareBean shareBean){
        //执行分享的方法
        if(shareBean==null||context ==null){
            return;
        }
        Log.d("UmengShare",shareBean.toString());
        // The work runs on a new UmengShare built from context, not on this instance, so that
        // object's platform list, share_media and listener are used, and the receiver's fields
        // stay untouched.
        UmengShare umengShare = new UmengShare(context);
        // Selects the platform before dispatch because every share method sends to share_media;
        // for example, index 1 selects WEIXIN_CIRCLE, and a content type of 2 then calls
        // shareImageNet.
        umengShare.getShare_media(indexManageSharePlateform);
        // SHARE_LOCALE_VIDEO (5) and unknown values match no case, so nothing is shared and no
        // callback fires.
        switch(shareBean.shareContentType){
            case UmengShare.SHARE_H5:
                umengShare.umengShareUrl(shareBean);
                break;
            case UmengShare.SHARE_TEXT:
                umengShare.shareText(shareBean);
                break;
            case UmengShare.SHARE_NETWORK_IMG:
                umengShare.shareImageNet(shareBean);
                break;
            case UmengShare.SHARE_NETWORK_VIDEO:
                umengShare.shareVideoNet(shareBean);
                break;
            case UmengShare.SHARE_LOCALE_IMG:
                umengShare.shareImageLocal(shareBean);
                break;
            case UmengShare.SHARE_NETWORK_FILE:
                umengShare.shareFileNet(shareBean);
                break;
        }

    }


}

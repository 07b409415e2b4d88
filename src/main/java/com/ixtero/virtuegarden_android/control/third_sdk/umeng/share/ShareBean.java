/*
 * Mutable carrier for one share request: content fields, a thumbnail fallback, a result listener,
 * and two integers that pick the popup (shareType) and the media form (shareContentType). Both
 * default to 0, which the share code reads as the data-module popup and web-page sharing.
 */
package com.ixtero.virtuegarden_android.control.third_sdk.umeng.share;

import android.graphics.Bitmap;

import com.ixtero.virtuegarden_android.R;

public class ShareBean {
    public int id;// 分享 id
    public String shareUrl;// 分享的url
    public String shareTitle;//分享标题
    public String shareDescription;//描述
    public String shareImg;//分享图标
    public String shareVideo;//视频连接
    /**
     * Used as the thumbnail whenever no image URL or bitmap is supplied; createDataMoudleShare
     * swaps in a file-type icon for documents.
     */
    public int defaultThumbRes = R.mipmap.ic_launcher;//默认图标
    public ShareListener listener;//分享回调监听
    public Bitmap bitmap;
    public int shareContentType;//分享内容的类 图片 视频等等
    public int shareType;//分享类型包括数据模块分享，可其他的分享类型
    public Object data;
    /**
     * Never assigned, so it holds 0, which matches ShareBusinessUtil.SHARE_DATAMOUDLE_TYPE in the
     * dispatch switch.
     */
    public static int SHARE_DATAMOUDLE_TYPE;//资料分享
    public static int SHARE_KNOWLEDGE_COMMUNITY_TYPE=1;//知识社区分享

    public ShareBean(Object data){
        this.data = data;
    }
    public ShareBean(){

    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    public String toString() {
        return "ShareBean{" +
                "id=" + id +
                ", shareUrl='" + shareUrl + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareDescription='" + shareDescription + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", shareVideo='" + shareVideo + '\'' +
                ", defaultThumb=" + defaultThumbRes +
                ", listener=" + listener +
                ", bitmap=" + bitmap +
                ", shareContentType=" + shareContentType +
                ", shareType=" + shareType +
                '}';
    }
}

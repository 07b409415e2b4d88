/*
 * Turns share requests into popups. A JSON string from a web page is parsed into a ShareBean,
 * storage permissions are requested, and the bean's shareType selects which popup window opens.
 * executeShare(Context, ShareBean) and executeLiveShare both ask for read and write external
 * storage first, and show nothing if the grant is refused. createDataMoudleShare builds the bean
 * for a file-module item, choosing web-page sharing and a thumbnail by file type.
 */
package com.ixtero.virtuegarden_android.control.third_sdk.umeng.share;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.PermissionsManager;
import com.ixtero.virtuegarden_android.control.model.community.CommunityShareBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.util.FileUtils;
import com.ixtero.virtuegarden_android.util.popwindow.CommunitySharePopwindow;
import com.ixtero.virtuegarden_android.util.popwindow.LiveVideoShare;
import com.ixtero.virtuegarden_android.util.popwindow.SharePopwindow;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBusinessUtil {
    public static final int SHARE_DATAMOUDLE_TYPE = 0;//资料分享 SharePopwindow
    public static final int SHARE_KNOWLEDGE_COMMUNITY_TYPE = 1;//知识社区分享 CommunitySharePopwindow

    /**
     *通过web传递进应用的分享数据进行分享操作
     */
    public static void executeShare(Context context,String shareData){
        if(TextUtils.isEmpty(shareData)){
            return;
        }
        try {
            JSONObject dataJson = new JSONObject(shareData);
            String sourceTitle = dataJson.getString("source");
            String contentData = dataJson.getString("data");

            if(TextUtils.isEmpty(sourceTitle)||TextUtils.isEmpty(contentData)){
                return;
            }
            ShareBean shareBean=new ShareBean();
            switch (sourceTitle){
                case "KnowledgeCommunity"://knowledgeCommunity
                    // contentData is parsed with fastjson into CommunityShareBean. Its title
                    // becomes the share title, and the whole object travels in data for the
                    // community popup, with the content marked as a local image.
                    CommunityShareBean shareData1 = JSON.parseObject(contentData, CommunityShareBean.class);
                    shareBean.shareTitle = shareData1.getTitle();
                    shareBean.shareType = ShareBean.SHARE_KNOWLEDGE_COMMUNITY_TYPE;
                    shareBean.shareContentType=UmengShare.SHARE_LOCALE_IMG;
                    shareBean.data=shareData1;
                    executeShare(context,shareBean);
                    break;

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
 /**
 * 默认都是H5的分享内容类型，若需特别指定请shareBean.shareContentType赋值
 */
    public static void executeShare(Context context,ShareBean shareBean){
        // Sharing continues only when the callback reports true; a refusal or failure leaves the
        // user with no popup and no message.
        PermissionsManager.requestPermission(context, new PermissionsManager.PermissionCallBack() {
            @Override
            public void onPermissionSucess(boolean resultCode) {
                if(resultCode){
                    shareingTypeExecutionShareingModult(context,shareBean);
                }
            }

            @Override
            public void onPermisssionFaile() {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

   }

    //直播分享, LiveVideoShare 弹窗
    public static void executeLiveShare(Context context,ShareBean shareBean){
        PermissionsManager.requestPermission(context, new PermissionsManager.PermissionCallBack() {
            @Override
            public void onPermissionSucess(boolean resultCode) {
                if(resultCode){
                    // Live shares bypass the shareType dispatch and always use the LiveVideoShare
                    // popup.
                    new LiveVideoShare(context, shareBean).showPopupWindow();
                }
            }

            @Override
            public void onPermisssionFaile() {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

   //分享操作入口,根据分享类型指定对应的操作模块
    public static void shareingTypeExecutionShareingModult(Context context,ShareBean shareBean){
        // shareType 0 opens SharePopwindow and 1 opens CommunitySharePopwindow; any other value
        // shows nothing. A new ShareBean defaults to 0.
        switch (shareBean.shareType){
            case SHARE_DATAMOUDLE_TYPE:
                SharePopwindow.getInstance(context, shareBean).showPopupWindow();
                break;
            case SHARE_KNOWLEDGE_COMMUNITY_TYPE:
                CommunitySharePopwindow.getInstance(context, shareBean).showPopupWindow();
                break;

        }
    }

    //创建一个资料分享所需的参数
    public static ShareBean createDataMoudleShare(FileInfoResponse fileInfoResponseiNfo) {
        // The content type is web page and the file URL is the link, so recipients open the file
        // online; shareType stays 0, the data-module popup.
        ShareBean shareBean = new ShareBean();
        shareBean.shareTitle = fileInfoResponseiNfo.getTitle();
        shareBean.shareDescription="资料分享";
        shareBean.shareUrl = fileInfoResponseiNfo.getFileUrl();
        shareBean.shareContentType = UmengShare.SHARE_H5;//资料分享，网页分享的形式

        // fileType must not be null, since a String switch on null throws NullPointerException.
        // Unknown types keep the launcher icon and no image URL.
        String fileType = fileInfoResponseiNfo.getFileType();
        //"document":"文档", "image":"图片", "video":"视频"
        switch (fileType) {
            case "document":
                String fileSuffix = fileInfoResponseiNfo.getFileSuffix();
                // Suffix checks run in order: empty gives the archive icon, then pdf (any case, so
                // "PDF" matches), Word, PPT and Excel icons, and anything else the archive icon.
                if (TextUtils.isEmpty(fileSuffix)) {
                    shareBean.defaultThumbRes = R.drawable.datamoudle_archive_icon;
                } else if ("pdf".equalsIgnoreCase(fileSuffix)) {
                    shareBean.defaultThumbRes = R.drawable.datamoudle_pdf_file_icon;
                } else if (FileUtils.isWordFile(fileSuffix)) {
                    shareBean.defaultThumbRes = R.drawable.datamoudle_word_file_icon;
                } else if (FileUtils.isPptFile(fileSuffix)) {
                    shareBean.defaultThumbRes = R.drawable.datamoudle_ppt_file_icon;
                } else if (FileUtils.isExcelFile(fileSuffix)) {
                    shareBean.defaultThumbRes = R.drawable.datamoudle_excel_file_icon;
                } else {
                    shareBean.defaultThumbRes = R.drawable.datamoudle_archive_icon;
                }
                break;
            case "video":
            case "image":
                // Media files use the server thumbnail URL, which umengShareUrl prefers over
                // defaultThumbRes.
                shareBean.shareContentType = UmengShare.SHARE_H5;
                shareBean.shareImg = fileInfoResponseiNfo.getThumbnailUrl();
                break;
        }

        return shareBean;
    }

}

/*
 * Exposes a JavaScript-callable method that lets web content open native screens. openLibrary
 * parses a JSON message holding a type and a data field and maps the type to an index. It then
 * starts the matching activity through the inherited mContext, passing data fields in a Bundle
 * where the target screen needs them. An unknown type opens nothing, and malformed JSON is only
 * logged.
 */
package com.ixtero.virtuegarden_android.ui.knowledge_community.webJavaInterface;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.ixtero.virtuegarden_android.control.model.datamoudle.PickerLibraryBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.ixtero.virtuegarden_android.ui.common.js_interfaces.WebBackPageInterface;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMouduleMainActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity.DataMoudleFileTypeActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.activity.KnowledgeLibraryFileTypeActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.knowledge_library.activity.KnowledgeLibraryProfileActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.approval.activity.ApprovalActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.share.activity.ShareApprovalActivity;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeCommunityJavaInterface extends WebBackPageInterface {

    private String TAG = "KnowledgeCommunityJavaInterface";

    public KnowledgeCommunityJavaInterface(Context context) {
        super(context);
    }

    /**
     * Called by page script with a message such as {"type":"plate","data":{"key":"k","name":"n"}};
     * null or empty input is ignored, and a missing type or data field throws JSONException.
     */
    @JavascriptInterface
    public void openLibrary(String json) {
        Log.d(TAG, "josn===============" + json);
        if (TextUtils.isEmpty(json))
            return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.getString("type");
            String data = jsonObject.getString("data");
            // The data field is read as text and parsed again, so it can be a nested object or a
            // string holding one; because this runs for every type, non-object data stops even the
            // types that never read it.
            JSONObject dataObj = new JSONObject(data);
            Bundle bundle = new Bundle();
            // -1 matches no case in the second switch, so an unknown type ends without opening a
            // screen.
            int index = -1;
            switch (type) {
                case "plate":
                    index = 0;
                    break;
                case "library":
                    index = 1;
                    break;
                case "shared_workorders":
                    index = 2;
                    break;
                case "approval_workorders":
                    index = 3;
                    break;
                case "picker":
                    index = 4;
                    break;
            }
            switch (index) {
                //跳转到版块
                case 0:
                    // A missing key or name throws JSONException here, and no screen opens.
                    String itemKey = dataObj.getString("key");
                    String name = dataObj.getString("name");
                    StarPlateResponse response = new StarPlateResponse();
                    response.setKey(itemKey);
                    response.setName(name);
                    // The board is sent as a StarPlateResponse under item_key, together with
                    // common_data_type set to 1.
                    bundle.putSerializable("item_key", response);
                    bundle.putSerializable("common_data_type", 1);
                    StartActivityUtil.startResultActivity(mContext, DataMoudleFileTypeActivity.class, bundle);
                    break;
                //跳转到资料库
                case 1:
                    StartActivityUtil.startResultActivity(mContext, DataMouduleMainActivity.class);
                    break;
                //跳转到分享
                case 2:
                    StartActivityUtil.startResultActivity(mContext, ShareApprovalActivity.class);
                    break;
                //跳转到审核
                case 3:
                    StartActivityUtil.startResultActivity(mContext, ApprovalActivity.class);
                    break;
                //跳转到库
                case 4:
                    // This branch binds the raw data text to PickerLibraryBean with fastjson
                    // instead of reading dataObj; a null result returns without opening a screen.
                    PickerLibraryBean libraryBean = JSON.parseObject(data, PickerLibraryBean.class);
                    if (libraryBean == null)
                        return;
                    Bundle pickerBundle = new Bundle();
                    pickerBundle.putSerializable("obj", libraryBean);
                    // The isProfile flag picks the target: true opens the profile screen with the
                    // bean alone, while false opens the file-type screen with common_data_type 0
                    // added.
                    if (libraryBean.getIsProfile()) {
                        //跳转到库
                        StartActivityUtil.startResultActivity(mContext, KnowledgeLibraryProfileActivity.class, pickerBundle);
                    } else {
                        //跳转到文件夹
                        pickerBundle.putInt("common_data_type", 0);
                        StartActivityUtil.startResultActivity(mContext, KnowledgeLibraryFileTypeActivity.class, pickerBundle);
                    }
                    break;
            }

        } catch (JSONException e) {
            // Parse errors are only printed, and the web page gets no result back.
            e.printStackTrace();
        }
    }
}

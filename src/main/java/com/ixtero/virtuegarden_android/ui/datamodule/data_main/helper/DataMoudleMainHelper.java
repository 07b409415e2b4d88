/*
 * Supplies fixed menu and tab data for the data-module screens and merges local download state
 * into a server file list. createDataMoudleTypeData returns six category entries that share one
 * drawable. getUserListTypeData and getPersonDataType return parallel lists in which each tab
 * label lines up by index with its type value. parseMaterialResultData looks up each file in the
 * local download task store by key and copies the stored state onto the file.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.data_main.helper;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.DataMoudleTypeResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.util.Collection;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料库数据解析与创建
 */

public class DataMoudleMainHelper {

    /**
     * 设置菜单
     */
    public static ArrayList<DataMoudleTypeResponse> createDataMoudleTypeData() {
        ArrayList<DataMoudleTypeResponse> list = new ArrayList<>();
        list.add(new DataMoudleTypeResponse(R.drawable.teaching_center_schedule, "中医古籍"));
        list.add(new DataMoudleTypeResponse(R.drawable.teaching_center_schedule, "管理"));
        list.add(new DataMoudleTypeResponse(R.drawable.teaching_center_schedule, "新员工"));
        list.add(new DataMoudleTypeResponse(R.drawable.teaching_center_schedule, "新生"));
        list.add(new DataMoudleTypeResponse(R.drawable.teaching_center_schedule, "临床"));
        list.add(new DataMoudleTypeResponse(R.drawable.teaching_center_schedule, "科研"));

        return list;
    }


    //用户列表的类型标签
    public static ArrayList<String> getUserListTypeData() {
        // Tab labels. Index i must match index i of getPersonDataType, so the two lists have to
        // change together.
        ArrayList<String> types = new ArrayList<>();
        types.add("全部");
        types.add("图片");
        types.add("视频");
        types.add("文档");
        types.add("收藏");
        return types;
    }


    public static ArrayList<String> getPersonDataType() {
        ArrayList<String> types = new ArrayList<>();
        // Index 0 pairs with the "全部" tab and holds null rather than a type string.
        types.add(null);
        types.add("image");
        types.add("video");
        types.add("document");
        types.add("collection");
        return types;
    }


    //转换列表数据
    private CommonListResponse<FileInfoResponse> parseMaterialResultData(CommonListResponse<FileInfoResponse> result) {
        boolean isOK = false;
        // When Collection.isListEmpty reports the list empty, result is returned unchanged and no
        // store lookups are made.
        if (Collection.isListEmpty(result.getList())) {
            return result;
        }

        //更新下载的状态
        List<FileInfoResponse> learningMaterialDataModeList = result.getList();

        // Makes one store query per item, by key; items with no download task keep their current
        // state.
        for (int i = 0; i < learningMaterialDataModeList.size(); i++) {
            final FileInfoResponse inforeasponse = learningMaterialDataModeList.get(i);
            //查询下载任务的状态
            DownloaderFileTaskDb downloaderFileTaskDb = DownLoaderFileTaskManager.getInstance().queryKeyDownloaderFileTaskDbData(inforeasponse.getKey());
            if (downloaderFileTaskDb != null) {
                inforeasponse.setState(downloaderFileTaskDb.getState());//更新状态
                // The item was changed in place, so this set and the later setList put back the
                // same objects. isOK only records that at least one item had a task.
                learningMaterialDataModeList.set(i, inforeasponse);
                isOK = true;
            }
        }

        if (isOK)
            result.setList(learningMaterialDataModeList);

        return result;
    }


}

/*
 * Marks each file in a list response with its local download state, looked up by file key in the
 * download-task store.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.helper;

import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.DownLoaderFileTaskManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.DownloaderFileTaskDb;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.util.Collection;

import java.util.ArrayList;
import java.util.List;

public class CommonDataMoudleHelper {
    public static  CommonListResponse<FileInfoResponse> parseMaterialResultData(CommonListResponse<FileInfoResponse> data) {
        // An empty list returns the response unchanged, with no store lookups.
        if (Collection.isListEmpty(data.getList()))
            return data;
        List<FileInfoResponse> temp_list = new ArrayList<>();
        List<FileInfoResponse> list = data.getList();
        for (int j = 0; j < list.size(); j++) {
            FileInfoResponse temp = list.get(j);
            // One store lookup per row, keyed by the file's key.
            DownloaderFileTaskDb downloaderFileTaskDb = DownLoaderFileTaskManager.getInstance().queryKeyDownloaderFileTaskDbData(temp.getKey());
            if (downloaderFileTaskDb != null) { //有下载记录，沿用记录中的状态
                temp.setState(downloaderFileTaskDb.getState());
            } else { //表示未下载
                // 7 is the state given to files that have no download record.
                temp.setState(7);
            }
            temp_list.add(temp);
        }
        // The rows are the same objects, updated in place and kept in their original order. The
        // passed response itself is returned.
        data.setList(temp_list);
        return  data;
    }
}

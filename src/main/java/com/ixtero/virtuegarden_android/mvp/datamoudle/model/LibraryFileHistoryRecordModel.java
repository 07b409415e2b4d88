/*
 * Fetches a library file's history records from the data module service obtained through
 * ApiManager. The result is composed with RxHelper.handleResult for the presenter to subscribe to.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.model;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.history_record.HistoryRecordResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.LibraryFileHistoryRecordContract;
import com.sollevel.common.baserx.RxHelper;

import java.util.Map;

import rx.Observable;

public class LibraryFileHistoryRecordModel implements LibraryFileHistoryRecordContract.Model {

    @Override
    public Observable<CommonListResponse<HistoryRecordResponse>> libraryFileHistoryRecord(String url, Map<String, Object> requestBody) {
        // handleResult keeps the element type HistoryRecordResponse, which the presenter then
        // narrows to a raw CommonListResponse.
        return ApiManager.getInstance().getDataMoudleService().libraryFileHistoryRecord(url, requestBody)
                .compose(RxHelper.handleResult());
    }

}

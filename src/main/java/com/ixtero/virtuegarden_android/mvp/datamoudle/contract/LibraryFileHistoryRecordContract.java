/*
 * Contract for loading a library file's history records: the Presenter subscribes to the Model's
 * Observable and hands the result to the View's single success callback.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.history_record.HistoryRecordResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.Map;

import rx.Observable;

public interface LibraryFileHistoryRecordContract {
    interface View extends BaseView {
        /**
         * Receives a raw CommonListResponse even though the Model emits HistoryRecordResponse
         * items, so implementers cast the list items themselves.
         */
        void onLibraryFileHistoryRecordSucess(CommonListResponse response);
    }

    interface Model extends BaseModel {
        Observable<CommonListResponse<HistoryRecordResponse>> libraryFileHistoryRecord (String url, Map<String, Object> requestBody);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void libraryFileHistoryRecord(String url, Map<String, Object> requestBody);
    }
}

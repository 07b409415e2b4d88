package com.ixtero.virtuegarden_android.mvp.home.model;

import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.common.ReleaseListTodoResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.control.network.service.common.CommonApiService;
import com.ixtero.virtuegarden_android.mvp.home.contract.ToDoListContract;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.commonutils.JsonUtils;

import java.util.Map;

import rx.Observable;

/**
 * Calls the same endpoint as HomeMainModel.queryNeedDealtPageList. JsonUtils.getRequestBody
 * converts the map into a request body before sending, so the two must change together.
 */
public class ToDoListModel implements ToDoListContract.Model {

    @Override
    public Observable<CommonListResponse<ReleaseListTodoResponse>> queryNeedDealtPageList(Map<String, Object> paramenters) {
        return ApiManager
                .getInstance()
                .getApiService(CommonApiService.class)
                .queryNeedDealtPageList(Constants.getUrl("common/blend/queryNeedDealtPageList"),
                        JsonUtils.getRequestBody(paramenters))
                .compose(RxHelper.handleResult());
    }
}

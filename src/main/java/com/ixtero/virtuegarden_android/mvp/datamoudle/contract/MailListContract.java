/*
 * Declares the address book fetch. A prebuilt RequestBody goes to the Model, whose Observable
 * yields a CommonListResponse of MailListResponse. The View's onFindMailUserListSucess receives
 * that same wrapper type.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.MailListResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Describe: 通讯录
 **/

public interface MailListContract {

    interface View extends BaseView {
        //获取通讯录成功
        void onFindMailUserListSucess(CommonListResponse<MailListResponse> responE);
    }

    /**
     * The result keeps the CommonListResponse wrapper, where the group list contract returns a
     * bare List.
     */
    interface Model extends BaseModel {
        //获取通讯录
        Observable<CommonListResponse<MailListResponse>> findMailUserList(RequestBody requestBody);
    }

    abstract class Presenter extends BasePresenter<MailListContract.View, MailListContract.Model> {
        //获取通讯录
        public abstract void findMailUserList(RequestBody requestBody);
    }
}

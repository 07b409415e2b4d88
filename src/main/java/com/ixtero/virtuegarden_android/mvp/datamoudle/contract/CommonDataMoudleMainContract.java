/*
 * Declares the save-folder flow of the common data module. The Model's saveFolder returns an
 * Observable of CreateFolderResponse, and the View's onSaveFolderSucess takes that same type. The
 * folder parameters travel as a key-value map.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.CreateFolderResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.Map;

import rx.Observable;

/**
 * Describe: 公共模块
 **/

public interface CommonDataMoudleMainContract {

    interface View extends BaseView {
        //保存文件夹成功
        void onSaveFolderSucess(CreateFolderResponse data);
    }

    interface Model extends BaseModel {
        //保存文件夹
        Observable<CreateFolderResponse> saveFolder(Map<String, Object> maps);
    }

    abstract class Presenter extends BasePresenter<CommonDataMoudleMainContract.View, CommonDataMoudleMainContract.Model> {
        //保存文件夹
        public abstract void saveFolder(Map<String, Object> maps);
    }
}

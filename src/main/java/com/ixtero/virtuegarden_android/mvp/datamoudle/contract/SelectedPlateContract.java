/*
 * Declares the two loads of the section picker: the top-level classes, and the second-level
 * classes under a parentId. Both come as Observables of a StarPlateResponse list, each fed to a
 * matching View callback.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * Describe: 板块选择
 **/

public interface SelectedPlateContract {

    interface View extends BaseView {
        //获取资料大分类
        void onMogamiClassifySucess(List<StarPlateResponse> data);

        //获取二级分类
        void onSecondClassifySucess(List<StarPlateResponse> data);
    }

    interface Model extends BaseModel {
        Observable<List<StarPlateResponse>> getMogamiClassify();

        /**
         * Both Model calls return the same List of StarPlateResponse type, and only this one takes
         * an argument.
         */
        Observable<List<StarPlateResponse>> getSecondClassify(String parentId);
    }

    abstract class Presenter extends BasePresenter<SelectedPlateContract.View, SelectedPlateContract.Model> {
        //获取资料大分类
        public abstract void getMogamiClassify();

        //获取二级分类
        public abstract void getSecondClassify(String parentId);
    }
}

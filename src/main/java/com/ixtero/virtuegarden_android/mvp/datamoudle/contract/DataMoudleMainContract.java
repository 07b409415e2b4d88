/*
 * Declares the five loads of the data module home page. Each is a no-argument Model call that
 * returns an Observable whose element type matches one View callback. The five are excellent
 * authors, the top-level classes, the star classes, the four-section file list and a merged
 * home-page response. The Presenter mirrors the five calls by name, also without arguments, and
 * BasePresenter ties it to this View and Model.
 */
package com.ixtero.virtuegarden_android.mvp.datamoudle.contract;

import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.DataMoudleListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.ExcellentAuthorResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.sollevel.common.base.BaseModel;
import com.sollevel.common.base.BasePresenter;
import com.sollevel.common.base.BaseView;

import java.util.List;

import rx.Observable;

/**
 * Describe: 资料主页
 **/

public interface DataMoudleMainContract {

    interface View extends BaseView {
        //获取精品作者
        void onExcellentAuthorSucess(List<ExcellentAuthorResponse> data);

        //获取资料大分类
        void onMogamiClassifySucess(List<StarPlateResponse> data);

        //获取星级分类
        void onStarClassifySucess(List<StarPlateResponse> data);

        //获取四大板块
        void onFourMaterialListSucess(List<FileInfoResponse> data);

        //获取资料主页合并数据
        void onMergeDataMoudleHomeSucess(DataMoudleListResponse data);
    }

    interface Model extends BaseModel {
        Observable<List<ExcellentAuthorResponse>> getExcellentAuthor();

        /**
         * getMogamiClassify and getStarClassify share the StarPlateResponse list type. Their
         * results are told apart only by which View callback receives them.
         */
        Observable<List<StarPlateResponse>> getMogamiClassify();

        Observable<List<StarPlateResponse>> getStarClassify();

        Observable<List<FileInfoResponse>> getFourMaterialList();

        /**
         * Unlike the four list calls, this one returns a single DataMoudleListResponse rather than
         * a List.
         */
        Observable<DataMoudleListResponse> getMergeDataMoudleHome();
    }

    abstract class Presenter extends BasePresenter<DataMoudleMainContract.View, DataMoudleMainContract.Model> {
        //获取精品作者
        public abstract void getExcellentAuthor();

        //获取资料大分类
        public abstract void getMogamiClassify();

        //获取星级分类
        public abstract void getStarClassify();

        //获取四大板块
        public abstract void getFourMaterialList();

        //获取资料主页合并数据
        public abstract void getMergeDataMoudleHome();
    }
}

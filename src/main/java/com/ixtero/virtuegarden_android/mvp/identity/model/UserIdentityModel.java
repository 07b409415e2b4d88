/*
 * Fetches the user's identities from the common API service, reshapes them into category groups
 * for display, and posts role changes to the same service. The list stream goes through result
 * handling, drops empty results, groups on the identity code and then applies
 * RxSchedulers.io_main(). Grouping is therefore finished before the presenter receives anything.
 */
package com.ixtero.virtuegarden_android.mvp.identity.model;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.model.teaching_center.UserIdentityParentBean;
import com.ixtero.virtuegarden_android.control.model.teaching_center.UserIdentityResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.mvp.identity.contract.UserIdentityContract;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonDataUtil;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class UserIdentityModel implements UserIdentityContract.Model {

    @Override
    public Observable<List<UserIdentityParentBean>> getUserIdentityList() {
        return ApiManager.getInstance().getCommonApiService()
                .getUserIdentityList(Constants.getBaseUrl() + Constants.Common.GET_USER_IDENTITY_LIST)
                .compose(RxHelper.handleResult())
                .filter(new Func1<List<UserIdentityResponse>, Boolean>() {
                    @Override
                    public Boolean call(List<UserIdentityResponse> userIdentityResponse) {
                        return !Collection.isListEmpty(userIdentityResponse);
                    }
                })
                .map(new Func1<List<UserIdentityResponse>, List<UserIdentityParentBean>>() {
                    @Override
                    public List<UserIdentityParentBean> call(List<UserIdentityResponse> userIdentityResponse) {
                        return createGroupIdentitiyData(userIdentityResponse);
                    }
                }).compose(RxSchedulers.io_main());
    }


    /**
     * 创建用户角色数据
     **/
    List<UserIdentityParentBean> createGroupIdentitiyData(List<UserIdentityResponse> identityResponse) {
        // Buckets responses by identity code, then emits one parent bean per known code in the
        // fixed order M, B, D, R, T, S, W, V. Each bean has a one-character label and a color
        // resource. Missing or empty groups are skipped, and codes outside these eight are
        // dropped. For example, codes T, M, T, X give two beans: M with one item, then T with two.
        // X disappears, and input order has no effect on the result.
        Map<String, List<UserIdentityResponse>> groupmap = CommonDataUtil.group(identityResponse, new CommonDataUtil.GroupBy<String>() {
            @Override
            public String groupby(Object obj) {
                // The cast holds because every element of the typed input list is a
                // UserIdentityResponse.
                UserIdentityResponse d = (UserIdentityResponse) obj;
                return d.getIdentityCode();
            }
        });

        // To add a category, add a branch below; the branch's position in this sequence sets the
        // category's position in the returned list.
        List<UserIdentityParentBean> userIdentityParentBeans = new ArrayList<>();
        /****************管******************/
        if (Collection.isListNotEmpty(groupmap.get("M")))
            userIdentityParentBeans.add(new UserIdentityParentBean("管", R.color.colorPrimary, groupmap.get("M")));

        /***************基*********************/
        if (Collection.isListNotEmpty(groupmap.get("B")))
            userIdentityParentBeans.add(new UserIdentityParentBean("基", R.color.color_FFBF71, groupmap.get("B")));
        /***************科*********************/
        if (Collection.isListNotEmpty(groupmap.get("D")))
            userIdentityParentBeans.add(new UserIdentityParentBean("科", R.color.color_FF8D71, groupmap.get("D")));
        /***************研*********************/
        if (Collection.isListNotEmpty(groupmap.get("R")))
            userIdentityParentBeans.add(new UserIdentityParentBean("研", R.color.color_75C8FF, groupmap.get("R")));
        /***************师*********************/
        if (Collection.isListNotEmpty(groupmap.get("T")))
            userIdentityParentBeans.add(new UserIdentityParentBean("师", R.color.color_4052F2, groupmap.get("T")));
        /***************学*********************/
        if (Collection.isListNotEmpty(groupmap.get("S")))
            userIdentityParentBeans.add(new UserIdentityParentBean("学", R.color.color_FFA2C7, groupmap.get("S")));
        /***************职*********************/
        if (Collection.isListNotEmpty(groupmap.get("W")))
            userIdentityParentBeans.add(new UserIdentityParentBean("职", R.color.color_F94A4A, groupmap.get("W")));

        if (Collection.isListNotEmpty(groupmap.get("V")))
            userIdentityParentBeans.add(new UserIdentityParentBean("访", R.color.color_AE3DFF, groupmap.get("V")));
        return userIdentityParentBeans;
    }

    /**
     * The BaseResponse from RxHelper.defalutHandleResult() is returned directly, without the
     * filtering or grouping used for the identity list.
     */
    @Override
    public Observable<BaseResponse> changeUserRole(Map<String, Object> params) {
        return ApiManager.getInstance().getCommonApiService()
                .changeUserRole(Constants.getBaseUrl() + Constants.Common.CHANGE_URSER_ROLE, params)
                .compose(RxHelper.defalutHandleResult());
    }
}

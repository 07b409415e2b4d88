/*
 * Wraps two data-module requests, scoring configuration for a module type and material integral
 * for a user. Each comes in two forms: an Observable already passed through
 * RxHelper.handleResult(), and an overload that subscribes itself and hands a successful result to
 * a listener. In the listener overloads the _onError bodies are empty, so the listener hears only
 * of success.
 */
package com.ixtero.virtuegarden_android.app;

import android.content.Context;

import com.ixtero.virtuegarden_android.control.model.datamoudle.MaterialIntegralResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.ScoringConfigurationResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.weight.interfaces.MaterialIntegralListener;
import com.ixtero.virtuegarden_android.weight.interfaces.ScoringConfigurationListener;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxSubscriber;

import java.util.List;

import rx.Observable;

public class CommonRequestHelper {

    /**
     * The module type goes out as its decimal string, so 3 becomes "3". It is sent with the
     * knowledge-score dictionary URL that Constants.getUrl builds.
     */
    public static Observable<List<ScoringConfigurationResponse>> getScoringConfiguration(int moudleType){
        return ApiManager.getInstance().getDataMoudleService()
                .getScoringConfiguration(
                        Constants.getUrl(Constants.DataMoudle.KNOWLEDGE_SCORE_DICT_URL),""+moudleType)
                .compose(RxHelper.handleResult());
    }

    /**
     * Uses the application context from App rather than a caller's context. With a null listener
     * the request still runs and its result is discarded.
     */
    public static void getScoringConfiguration(int moudleType, ScoringConfigurationListener listener){
        getScoringConfiguration(moudleType).subscribe(new RxSubscriber<List<ScoringConfigurationResponse>>(App.getInstance().getApplicationContext(),false) {
            @Override
            protected void _onNext(List<ScoringConfigurationResponse> datas) {
                if (listener != null) {
                    listener.onScoringConfiguration(datas);
                }
            }

            // A failure is not passed on to the listener.
            @Override
            protected void _onError(String message) {

            }
        });
    }
    /**
     * Nothing is sent until a caller subscribes. The request carries only the user id, sent to the
     * material-integral URL.
     */
    public static Observable<MaterialIntegralResponse> getMaterialIntegral(Context context, String userId){
        return ApiManager.getInstance().getDataMoudleService()
                .addAppraiseIntegral(Constants.getUrl(Constants.DataMoudle.GET_MATERIAL_INTEGRAL_URL),userId)
                .compose(RxHelper.handleResult());
    }

    /**
     * Builds the same request chain inline instead of calling the Observable overload, and gives
     * the caller's context to RxSubscriber.
     */
    public static void getMaterialIntegral(Context context, String userId, MaterialIntegralListener listener){
        ApiManager.getInstance().getDataMoudleService()
                .addAppraiseIntegral(Constants.getUrl(Constants.DataMoudle.GET_MATERIAL_INTEGRAL_URL),userId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MaterialIntegralResponse>(context,false) {
                    @Override
                    protected void _onNext(MaterialIntegralResponse response) {
                        if (listener != null) {
                            listener.onMaerialIntegralInfo(response);
                        }
                    }

                    // A failure is not passed on to the listener.
                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}

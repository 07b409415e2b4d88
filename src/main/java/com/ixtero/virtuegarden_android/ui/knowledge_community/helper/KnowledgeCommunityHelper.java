/*
 * Reports a share of a knowledge item by sending its id to the share-count endpoint, whose URL
 * comes from Constants. When the call succeeds, an optional listener is told so.
 */
package com.ixtero.virtuegarden_android.ui.knowledge_community.helper;

import com.ixtero.virtuegarden_android.app.App;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxSubscriber;

public class KnowledgeCommunityHelper {

    public void shareCount(String id, final KnowledgeShareListener listener) {
        String url = Constants.getUrl(Constants.DataMoudle.KNOWLEDGE_CONTENT_SHARE_URL);
        ApiManager.getInstance().getDataMoudleService().knowledgeShareNum(url, id)
                .compose(RxHelper.defalutHandleResult())
                .subscribe(new RxSubscriber<BaseResponse>(App.getInstance(), false) {
                    @Override
                    protected void _onNext(BaseResponse responseDataBaseResponse) {
                        // The listener only ever receives true; when the request fails, _onError
                        // does nothing and the listener is not called.
                        if (listener != null)
                            listener.onShareResultCallBack(true);
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    public interface KnowledgeShareListener {
        //分享后结果的回调
        void onShareResultCallBack(boolean isSuccess);
    }
}

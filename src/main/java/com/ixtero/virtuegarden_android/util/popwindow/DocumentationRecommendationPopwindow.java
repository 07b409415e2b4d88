/*
 * Shows a bottom-anchored popup where the user picks a recommendation level for a document and
 * submits it. Construction builds the views, then asynchronously loads scoring options of type 2
 * into the list. The tapped position and its item are kept in shared fields and drive three
 * things: which rows show as filled, the label text, and whether the commit button is enabled.
 * Submitting posts the document key with the chosen option's key. On success the popup dismisses
 * itself and then notifies the registered listener.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.CommonRequestHelper;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseRVAdapter;
import com.ixtero.virtuegarden_android.control.model.datamoudle.ScoringConfigurationResponse;
import com.ixtero.virtuegarden_android.control.network.api.ApiManager;
import com.ixtero.virtuegarden_android.weight.interfaces.ScoringConfigurationListener;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.baserx.RxHelper;
import com.sollevel.common.baserx.RxSubscriber;
import com.sollevel.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class DocumentationRecommendationPopwindow extends BasePopupWindow {
    /**
     * Called only after a successful submit, and after the popup has already been dismissed.
     */
    public OnCommitResultListener onCommitResultListener;
    RecyclerView mRecyclerView;
    TextView tv_evaluate_resource;
    TextView tv_des;
    ShapeTextView tv_commit;
    public static final int GENERALLY_LEVEL = 0;
    CommonBaseRVAdapter<ScoringConfigurationResponse> adapter;
    private String mEvaluateResource;
    /**
     * A value of -1 means nothing is selected; addAppraiseIntegral refuses to send while it stays
     * -1.
     */
    private int currentPosition = -1;
    /**
     * Document key sent as "key" in the submit request.
     */
    private String key;
    private ScoringConfigurationResponse currentScoringConfigurationResponse;

    public void setOnCommitResultListener(OnCommitResultListener onCommitResultListener) {
        this.onCommitResultListener = onCommitResultListener;
    }

    /**
     * Passes null to init, so the heading always falls back to the default text.
     */
    public DocumentationRecommendationPopwindow(Context context, String key) {
        super(context);
        this.key = key;
        init(null);
    }


    /**
     * The content view must be set before initView, because its findViewById lookups resolve
     * against that layout.
     */
    private void init(String evaluateResource) {
        if (TextUtils.isEmpty(evaluateResource)){
            evaluateResource="文档推荐";
        }
        this.mEvaluateResource=evaluateResource;
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setContentView(R.layout.file_recommendation_popwindow);
        initView();
        initData();
    }

    private void initView() {
        tv_evaluate_resource = findViewById(R.id.tv_evaluate_resource);
        tv_commit = findViewById(R.id.tv_commit);
        tv_des = findViewById(R.id.tv_des);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        tv_commit.setOnClickListener(v -> {
            addAppraiseIntegral();
        });
        (adapter = new CommonBaseRVAdapter<ScoringConfigurationResponse>(R.layout.item_tuijian_layout, new ArrayList<>()) {
            @Override
            protected void convertData(BaseViewHolder helper, ScoringConfigurationResponse item) {
                ImageView img = helper.getView(R.id.img);
                img.setImageResource(item.isEvaluateEnable() ? R.drawable.database_rting_selected_icon : R.drawable.database_ring_unselected_icon);
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // Tapping a row makes it the current choice. The rest() call then marks it and every
            // earlier row as filled, like a rating bar, and the button state is refreshed.
            currentScoringConfigurationResponse = (ScoringConfigurationResponse) adapter.getItem(position);
            currentPosition = position;
            tv_des.setText(currentScoringConfigurationResponse.getName());
            rest();
            upateButtomViewState();
        });
        mRecyclerView.setAdapter(adapter);
        // Nothing is selected yet at this point, so the commit button starts disabled and grey.
        upateButtomViewState();
    }

    private void upateButtomViewState() {
        // The button is enabled exactly when an option is selected. intoBackground is called to
        // apply the newly set solid color.
        boolean isenable=currentScoringConfigurationResponse!=null;
        tv_commit.setEnabled(isenable);
        tv_commit.setSolidColor(ContextCompat.getColor(getContext(),isenable?R.color.colorPrimary:R.color.color_D8D8D8));
        tv_commit.intoBackground();
    }

    private void initData() {
        tv_evaluate_resource.setText(mEvaluateResource);
        //documentation recommend[2]
        CommonRequestHelper.getScoringConfiguration(2, new ScoringConfigurationListener() {
            @Override
            public void onScoringConfiguration(List<ScoringConfigurationResponse> scoringConfigurationResponses) {
                if (scoringConfigurationResponses != null && scoringConfigurationResponses.size() > 0) {
                    // The default choice is the last option; for example, with 5 options it is
                    // position 4. Marking every row filled matches what rest() would do for that
                    // position.
                    currentPosition = scoringConfigurationResponses.size() - 1;
                    currentScoringConfigurationResponse = scoringConfigurationResponses.get(currentPosition);
                    tv_des.setText(currentScoringConfigurationResponse.getName());
                    restaLL(true, scoringConfigurationResponses);
                    upateButtomViewState();
                }
            }
        });
    }

    /**
     * Fills rows 0 through currentPosition and clears the rest. For example, with currentPosition
     * 2 of 5 rows, rows 0 to 2 show selected and rows 3 and 4 do not.
     */
    private void rest() {
        List<ScoringConfigurationResponse> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ScoringConfigurationResponse scoringConfigurationResponse = data.get(i);
            if (i <= currentPosition)
                scoringConfigurationResponse.setEvaluateEnable(true);
            else
                scoringConfigurationResponse.setEvaluateEnable(false);
        }
        adapter.setList(data);
    }

    /**
     * Gives every item the same flag, then makes this list the adapter's data.
     */
    private void restaLL(boolean isCheck, List<ScoringConfigurationResponse> scoringConfigurationResponses) {
        for (int i = 0; i < scoringConfigurationResponses.size(); i++) {
            scoringConfigurationResponses.get(i).setEvaluateEnable(isCheck);
        }
        adapter.setList(scoringConfigurationResponses);
    }

    private void addAppraiseIntegral() {
        // Guards against a tap before any option has been chosen.
        if (currentScoringConfigurationResponse == null || currentPosition == -1)
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("scoreDictKey", currentScoringConfigurationResponse.getKey());
        ApiManager.getInstance().getDataMoudleService().addAppraiseIntegral(Constants.getUrl(Constants.DataMoudle.ADD_SHARE_INTEGRAL_URL), map)
                .compose(RxHelper.defalutHandleResult()).subscribe(new RxSubscriber<BaseResponse>(getContext(), true) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                // A response that is not successful leaves the popup open and shows no message.
                if (baseResponse.isSuccess()) {
                    ToastUitl.showShort(baseResponse.message);
                    DocumentationRecommendationPopwindow.this.dismiss();
                    if (onCommitResultListener != null) {
                        onCommitResultListener.onCommit();
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the popup up from the bottom over 250 ms.
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
        animation.setDuration(250);
        return animation;

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides the popup back down over 250 ms, mirroring the show animation.
        Animation animation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toShow();
        animation.setDuration(250);
        return animation;

    }

    /**
     * Implemented by the host to react once the recommendation has been submitted.
     */
    public interface OnCommitResultListener {
        void onCommit();
    }
}

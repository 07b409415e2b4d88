/*
 * A bottom popup lets the user pick one scoring level for the item identified by key and submit
 * it. The constructor stores key and calls init(null), so the title is always the default. init
 * inflates the layout, binds views and requests the scoring configuration asynchronously. When a
 * non-empty result arrives, the last level is preselected, the adapter is built over the shared
 * list and the commit button is enabled. Commit posts key and the chosen level's key. On success
 * it shows the server message, dismisses the popup and notifies the listener.
 */
package com.ixtero.virtuegarden_android.util.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.sollevel.common.commonutils.glidutil.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class DocumentationCommontsPopwindow extends BasePopupWindow {
    public static final int GENERALLY_LEVEL=0;
    TextView tv_evaluate_resource;
    RecyclerView recyclerview;
    ShapeTextView tv_commit;
    private String mEvaluateResource;
    /**
     * The adapter is built over this same instance, so the entries' flags set here and by rest are
     * exactly what the rows display.
     */
    List<ScoringConfigurationResponse> list=new ArrayList<>();
    /**
     * The chosen level; while it is null, the commit button stays disabled and addAppraiseIntegral
     * returns early.
     */
    private ScoringConfigurationResponse currentScoringConfigurationResponse;
    CommonBaseRVAdapter<ScoringConfigurationResponse> adapter;
    public DocumentationCommontsPopwindow(Context context, String key) {
        super(context);
        this.key=key;
        init(null);
    }
    private String key;

    public interface OnCommitResultListener{
        void onCommit();
    }

    public OnCommitResultListener onCommitResultListener;
    public void setOnCommitResultListener(OnCommitResultListener onCommitResultListener){
        this.onCommitResultListener=onCommitResultListener;
    }

    private void init(String evaluateResource){
        // A null or empty argument falls back to the default title.
        mEvaluateResource= TextUtils.isEmpty(evaluateResource)?"文档点评":evaluateResource;
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR);
        setContentView(R.layout.file_evaluate_popwindow);
        initView();
        initData();
    }

    private void initView(){
        tv_evaluate_resource=findViewById(R.id.tv_evaluate_resource);
        recyclerview=findViewById(R.id.recyclerview);
        tv_commit=findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addAppraiseIntegral();
            }
        });
        // Runs before any data loads, so the button starts disabled and gray.
        upateButtomViewState();
    }

    private void upateButtomViewState(){
        boolean enable=false;
        if (currentScoringConfigurationResponse!=null){
            enable=true;
        }
        tv_commit.setEnabled(enable);
        // The button is primary-colored when enabled and gray when disabled; intoBackground
        // follows setSolidColor so the new color reaches the background.
        tv_commit.setSolidColor(ContextCompat.getColor(getContext(),enable?R.color.colorPrimary:R.color.color_D8D8D8));
        tv_commit.intoBackground();
    }

    private void initData(){
        tv_evaluate_resource.setText(mEvaluateResource);
        CommonRequestHelper.getScoringConfiguration(1, new ScoringConfigurationListener() {
            @Override
            public void onScoringConfiguration(List<ScoringConfigurationResponse> scoringConfigurationResponses) {
                // A null or empty result leaves the list, adapter and button untouched, so the
                // popup shows no levels and cannot commit.
                if (scoringConfigurationResponses!=null&&scoringConfigurationResponses.size()>0){
                    list.clear();
                    list.addAll(scoringConfigurationResponses);
                    // Preselects the last level; for example, with three levels, index 2 is
                    // flagged enabled and becomes current.
                    currentScoringConfigurationResponse=scoringConfigurationResponses.get(scoringConfigurationResponses.size()-1);
                    currentScoringConfigurationResponse.setEvaluateEnable(true);
                    list.set(scoringConfigurationResponses.size()-1,currentScoringConfigurationResponse);
                    // The adapter is created only here, after data exists, so it stays null until
                    // a non-empty load completes.
                    registerAdapter();
                    upateButtomViewState();
                }
            }
        });
    }

    /**
     * Clearing every flag before a tap's toggle keeps at most one level selected.
     */
    private void rest(){
        for (ScoringConfigurationResponse con:list){
            con.setEvaluateEnable(false);
        }
    }

    private void rest(boolean isEvaluateEnable){
        for (ScoringConfigurationResponse con:list){
            con.setEvaluateEnable(isEvaluateEnable);
        }
    }

    private void registerAdapter(){
        adapter=new CommonBaseRVAdapter<ScoringConfigurationResponse>(R.layout.item_evaluate_content_layout,list) {
            @Override
            protected void convertData(BaseViewHolder helper, ScoringConfigurationResponse item) {
                ImageView img=helper.getView(R.id.img);
                TextView tv_content=helper.getView(R.id.tv_content);
                // The icon URL depends on the flag: getyIconUrl for the selected level and
                // getNoIconUrl for the others.
                ImageLoaderUtils.display(getContext(),img,item.isEvaluateEnable()?item.getyIconUrl():item.getNoIconUrl());
                tv_content.setText(item.getName());
                tv_content.setTextColor(ContextCompat.getColor(getContext(),item.isEvaluateEnable()?R.color.colorPrimary:R.color.color_73333333));
            }
        };
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                rest();
                ScoringConfigurationResponse item= (ScoringConfigurationResponse) adapter.getItem(position);
                // After rest, every flag is false, so the toggle always sets the tapped level on.
                // Tapping index 0 while index 2 is selected leaves only index 0 enabled.
                item.setEvaluateEnable(!item.isEvaluateEnable());
                currentScoringConfigurationResponse=item;
                // A full refresh is used because both the old and the new selected rows change.
                adapter.notifyDataSetChanged();
                upateButtomViewState();
            }
        });
    }

    private void addAppraiseIntegral(){
        if (currentScoringConfigurationResponse==null){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The request body carries the item key and the selected level's key under "scoreDictKey".
        map.put("key", key);
        map.put("scoreDictKey", currentScoringConfigurationResponse.getKey());
        ApiManager.getInstance().getDataMoudleService()
                .addAppraiseIntegral(Constants.getUrl(Constants.DataMoudle.ADD_APPRAISE_INTEGRAL_URL),
                        map)
                .compose(RxHelper.defalutHandleResult())
                .subscribe(new RxSubscriber<BaseResponse >(getContext(),true){

                    @Override
                    protected void _onNext(BaseResponse o) {
                        // A response reaching here without success leaves the popup open and shows
                        // nothing.
                        if (o.isSuccess()){
                            ToastUitl.showShort(o.message);
                            // The popup is dismissed before the listener runs.
                            DocumentationCommontsPopwindow.this.dismiss();
                            if (onCommitResultListener!=null){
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
       // Slides in from the bottom over 250 ms.
       Animation model= AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
       model.setDuration(250);
       return model;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation model= AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toShow();
        model.setDuration(250);
        return model;
    }
}

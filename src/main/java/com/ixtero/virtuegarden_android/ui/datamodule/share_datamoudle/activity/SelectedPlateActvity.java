/*
 * Lets the user pick a two-level plate. The first-level list loads on start, choosing one of its
 * entries fetches and fills the second-level list, and choosing a second-level entry returns both
 * keys and names to the caller and closes. The presenter reports each list through
 * onMogamiClassifySucess and onSecondClassifySucess. The four key and name fields hold the shared
 * selection: click handlers write them, and those callbacks read them to highlight entries.
 * Incoming extras can preset the selection, so a previous choice and its second level are restored
 * on open.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.SelectedPlateAdapter;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.SelectedPlateContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.SelectedPlateModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.SelectedPlatePresenter;
import com.ixtero.virtuegarden_android.util.Collection;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.List;

public class SelectedPlateActvity  extends BaseActivity<SelectedPlatePresenter,SelectedPlateModel> implements SelectedPlateContract.View, LoadingTip.onReloadListener {

    @BindView(R.id.one_plateKey_rv)
     RecyclerView mOnePlateKeyRv;

    @BindView(R.id.two_plateKey_rv)
     RecyclerView mTwoPlateKeyRV;


    /**
     * mLoadingTip covers the first-level list and mLoadingTip2 the second, so each level shows its
     * own loading, empty or error state.
     */
    @BindView(R.id.mLoadingTip)
     LoadingTip mLoadingTip;


    @BindView(R.id.mLoadingTip2)
    LoadingTip mLoadingTip2;


    SelectedPlateAdapter  mOnePlateAdapter;
    SelectedPlateAdapter   mTwoPlateAdapter;

    /**
     * A null or empty onePlateKey means no first level is chosen; twoPlateKey is cleared whenever
     * the first level changes, so a stale second key is not returned.
     */
    private volatile    String  onePlateKey ;
    private volatile    String  twoPlateKey ;

    private volatile    String  onePlateName ;
    private volatile    String  twoPlateName ;


    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model so its results come back through the
        // View callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Missing extras leave these fields null, which onMogamiClassifySucess treats as nothing
        // chosen.
        onePlateKey=getIntent().getExtras().getString("onePlateKey");
        twoPlateKey=getIntent().getExtras().getString("twoPlateKey");

        onePlateName=getIntent().getExtras().getString("onePlateName");
        twoPlateName=getIntent().getExtras().getString("twoPlateName");

        mLoadingTip.setCheckErrorAndLoading();
        mLoadingTip.setOnReloadListener(this);

        // Retrying the second level uses the current onePlateKey, which may differ from the one
        // passed in the intent.
        mLoadingTip2.setOnReloadListener(()->{
            getSecondClassify(onePlateKey);
        });

        mOnePlateAdapter=new SelectedPlateAdapter(new ArrayList< StarPlateResponse>());
        mOnePlateAdapter.setEdit(true);
        mOnePlateKeyRv.setAdapter( mOnePlateAdapter);
        mTwoPlateAdapter=new SelectedPlateAdapter(new ArrayList< StarPlateResponse>());
        mTwoPlateAdapter.setEdit(false);
        mTwoPlateKeyRV.setAdapter(mTwoPlateAdapter);
        mOnePlateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {

                // Resets the second-level choice, re-highlights the first list with a full
                // refresh, then loads the matching second level.
                StarPlateResponse starPlateResponse=  ( StarPlateResponse) mOnePlateAdapter.getItem(i);
                onePlateKey=starPlateResponse.getKey();
                onePlateName=starPlateResponse.getName();
                twoPlateKey=null;
                twoPlateName=null;

                mOnePlateAdapter.setTopKey(onePlateKey);
                mOnePlateAdapter.notifyDataSetChanged();

                getSecondClassify(onePlateKey);
            }
        });

        mTwoPlateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {

                // Completes the selection: the caller gets result code 1001 with all four values
                // under the same keys as the incoming extras.
                StarPlateResponse starPlateResponse=  ( StarPlateResponse) mTwoPlateAdapter.getItem(i);
                twoPlateKey=starPlateResponse.getKey();
                twoPlateName=starPlateResponse.getName();
                mTwoPlateAdapter.setTopKey(twoPlateKey);
                mTwoPlateAdapter.notifyDataSetChanged();
                Intent  intent =new Intent();
                intent.putExtra("onePlateKey",onePlateKey);
                intent.putExtra("twoPlateKey",twoPlateKey);
                intent.putExtra("onePlateName",onePlateName);
                intent.putExtra("twoPlateName",twoPlateName);
                setResult(1001,intent);
                finish();
            }
        });

    }

    @Override
    public void initData() {
        this.mPresenter.getMogamiClassify();

    }

    /**
     * The click handler, the retry lambda and the first-level callback all load the second level
     * through this one path.
     */
    public void  getSecondClassify(String  starCode){
        this.mPresenter.getSecondClassify(starCode);
    }



    @Override
    public void onMogamiClassifySucess(List< StarPlateResponse> data) {
        // The tip is set to finish first and then switched to empty when no items arrive.
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        if (Collection.isListEmpty(data)) {
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        } else {
            // The highlight key is set before setList so the new rows draw the restored choice;
            // with a preset key the second level loads at once.
            mOnePlateAdapter.setTopKey(  onePlateKey);
            mOnePlateAdapter.setList(data);
            if(!TextUtils.isEmpty(onePlateKey)){
                  getSecondClassify(onePlateKey);
            }else {
                //未选择一级板块，第二板块显示为空
                mLoadingTip2.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
        }
    }

    @Override
    public void onSecondClassifySucess(List< StarPlateResponse> data) {

        mLoadingTip2.setLoadingTip(LoadingTip.LoadStatus.finish);
        if (Collection.isListEmpty(data)) {
            // Clears old entries so items from a previously chosen first level do not stay
            // visible.
            mTwoPlateAdapter.setList(new ArrayList<>());
            mLoadingTip2.setLoadingTip(LoadingTip.LoadStatus.empty);
        } else {
            // twoPlateKey is null right after a first-level click, so nothing is highlighted then;
            // on open it marks the restored choice.
            mTwoPlateAdapter.setTopKey(  twoPlateKey);
            mTwoPlateAdapter.setList(data);
        }

    }

    @Override
    public void reload() {
        // Refetches the first level only; its success callback then reloads the second level if a
        // key is set.
        initData();
    }


    /**
     * Resource ids the base activity uses for the title bar, layout and toolbar.
     */
    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }


    @Override
    public int getLayoutId() {
        return R.layout.datamoudle_selected_plate_activity;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }
}

/*
 * Drives the resource-center search screen: a text field, a history list loaded from
 * FileHistoricalRecordsManager, and a container that hosts a FileSeacherResultFragment. A search
 * can start from the keyboard action or from a tapped history row. It stores the query, hides the
 * history scroll view and swaps in a new result fragment built from the query and the optional
 * shared-scope extra. Clearing the field, including through the back button while results show,
 * reverses this and reloads history from the store. isShowSeacherResultView alone switches between
 * the two containers, so only one of them is visible at a time.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.FileHistoricalRecordsAdapter;
import com.ixtero.virtuegarden_android.control.db.manager.datamoudle.FileHistoricalRecordsManager;
import com.ixtero.virtuegarden_android.control.db.model.datamoudle.FileHistoricalRecordsDb;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.fragment.FileSeacherResultFragment;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonutils.KeyBordUtil;

import java.util.ArrayList;

/**
 * 资源中心搜索页面
 * */
public class FileSeacherActivity extends BaseActivity {

    @BindView(R.id.et_content)
    AppCompatEditText mEtContent;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.recyclerview)
    RecyclerView mHistoricalRecyclerView;
    @BindView(R.id.tv_del_history)
    AppCompatTextView mTvDelHistory;
    @BindView(R.id.framelayout_content)
    FrameLayout mFrameLayoutContent;
    FileHistoricalRecordsAdapter mHistoricalRecordsAdapter;
    FileSeacherResultFragment fileSeacherResultFragment;
    /**
     * Read from the "sharedScope_key" extra in initView and passed unchanged to each result
     * fragment; it stays null when the intent carries no extras.
     */
    private String shareScopeContent;
    @Override
    public int getLayoutId() {
        return R.layout.datamoudle_file_seacher_layout;
    }

    @Override
    public int getTtitleBarView() {
        return 0;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent().getExtras() != null){
            shareScopeContent = getIntent().getExtras().getString("sharedScope_key");
        }
        CommonViewUtil.setNestedScrollViewRecyclerView(mHistoricalRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mHistoricalRecyclerView,0);
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索功能
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the unspecified and search actions with non-empty text start a search,
                    // so an empty query is never stored or searched; the listener still returns
                    // true for every action, consuming it.
                    if (!TextUtils.isEmpty(mEtContent.getText().toString())){
                        //隐藏软键盘
                        KeyBordUtil.hideSoftKeyboard(v);
                        //保存搜索记录
                        saveSeacherHistoricalRecords();
                        //显示结果
                        isShowSeacherResultView(true);
                    }
                }
                return true;
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reacts only when the text becomes empty, as after the back button clears it;
                // typing non-empty text never starts a search by itself.
                if (TextUtils.isEmpty(s.toString()))
                    isShowSeacherResultView(false);
            }
        });

        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        mEtContent.requestFocus();
        // The keyboard is opened from a task posted 150 ms after the focus request, not directly
        // inside initView.
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBordUtil.showSoftKeyboard(mEtContent);
            }
        },150);
        // The adapter starts with an empty list, and initData dereferences it, so initData has to
        // run after this line.
        mHistoricalRecyclerView.setAdapter(mHistoricalRecordsAdapter = new FileHistoricalRecordsAdapter(new ArrayList<>()));
        mHistoricalRecordsAdapter.setObservableListener(new FileHistoricalRecordsAdapter.ObservableListener() {
            @Override
            public void onDel(FileHistoricalRecordsDb fileHistoricalRecordsDb, int position) {
                // The row leaves the adapter list first so the screen updates at once, and
                // showDelAllView hides the clear-all text if that was the last row; only then is
                // the stored record deleted by its id.
                mHistoricalRecordsAdapter.getData().remove(fileHistoricalRecordsDb);
                mHistoricalRecordsAdapter.notifyDataSetChanged();
                showDelAllView();

                FileHistoricalRecordsManager.getInstance().delete(fileHistoricalRecordsDb.getId());
            }

            @Override
            public void onItemClickListener(FileHistoricalRecordsDb fileHistoricalRecordsDb, int position) {
                // setText fires afterTextChanged with non-empty text, which does nothing, so the
                // search is started by the calls below; the cursor moves to the end, e.g. index 5
                // for a 5-character name.
                mEtContent.setText(fileHistoricalRecordsDb.getName());
                mEtContent.setSelection(fileHistoricalRecordsDb.getName().length());
                KeyBordUtil.hideSoftKeyboard(mEtContent);
                saveSeacherHistoricalRecords();
                isShowSeacherResultView(true);
            }
        });
    }

    @Override
    public void initData() {
        mHistoricalRecordsAdapter.setList(FileHistoricalRecordsManager.getInstance().queryData());
        showDelAllView();
    }

    @OnClick({R.id.title_left_container,R.id.tv_del_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_container:
                // While results are visible, back only clears the field, and afterTextChanged then
                // returns to history; otherwise it hides the keyboard and closes the screen.
                if (mFrameLayoutContent.getVisibility()==View.VISIBLE){
                    mEtContent.setText("");
                }else{
                    KeyBordUtil.hideSoftKeyboard(view);
                    StartActivityUtil.finshActivity(this);
                }
                break;
            case R.id.tv_del_history:
                // After the store is emptied, initData reloads an empty list, which also hides
                // this clear-all text.
                FileHistoricalRecordsManager.getInstance().deleteAll();
                initData();
                break;
        }
    }

    void saveSeacherHistoricalRecords(){
        // Stores whatever the field holds at this moment, so the field must already contain the
        // query, as in onItemClickListener where setText comes first.
        FileHistoricalRecordsManager.getInstance().insertData(mEtContent.getText().toString());
    }

    void showDelAllView(){
        mTvDelHistory.setVisibility(Collection.isListEmpty(mHistoricalRecordsAdapter.getData())?View.GONE:View.VISIBLE);
    }

    void showSeacherResultDataView(){
        // Each search builds a new result fragment for the current query, and the previous
        // instance is reset first; commitAllowingStateLoss lets the replace go through even after
        // the activity saved its state, though that transaction may then not be restored.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fileSeacherResultFragment!=null) fileSeacherResultFragment.resetFragmentData();
        transaction.replace(R.id.framelayout_content, fileSeacherResultFragment = FileSeacherResultFragment.getInstance(mEtContent.getText().toString(),shareScopeContent));
        transaction.commitAllowingStateLoss();
    }

    void isShowSeacherResultView(boolean editIsNoEmpty){
        // true shows results and hides history; false does the reverse and reloads history, so a
        // query saved during the search is listed on return.
        mFrameLayoutContent.setVisibility(editIsNoEmpty?View.VISIBLE:View.GONE);
        mNestedScrollView.setVisibility(editIsNoEmpty?View.GONE:View.VISIBLE);
        if (editIsNoEmpty){
            showSeacherResultDataView();
        }else{
            initData();
        }
    }
}

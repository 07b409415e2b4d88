/*
 * Hosts a search box whose query is shown in one of two result fragments, chosen by the
 * seacherAction extra: address-book contacts or groups. The first search creates the matching
 * fragment, and later searches refresh it with the new query in the content frame. The confirm
 * button takes the selection from the fragment's adapter, or else from the AppHelper search maps.
 * It then returns to ShareDataMoudleActivity and posts the result on the event bus. The confirm
 * label shows the count held in AppHelper.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.GroupListResponse;
import com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.fragment.DataModuleSeacherAdressBookFragment;
import com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.fragment.DataModuleSeacherGroupFragment;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.commonutils.KeyBordUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;

import java.util.HashMap;
import java.util.Map;

public class SeacherAdressBookActivity extends BaseActivity {

    /**
     * Values expected in the seacherAction extra; each switch below acts only on these two.
     */
    private static final String DATAMOUDLE_ADDRESS_BOOK_ACTION = "datamoudle_address_book_action";//通讯录
    private static final String DATAMOUDLE_GROUP_ACTION = "datamoudle_group_action";//群组
    /**
     * 搜索控件
     */
    @BindView(R.id.seacher_layout)
    LinearLayout mSeacherLayout;
    @BindView(R.id.et_content)
    AppCompatEditText mEtContent;
    @BindView(R.id.framelayout_content)
    FrameLayout mFrameLayoutContent;
    @BindView(R.id.tv_confirm)
    AppCompatTextView mTvConfirm;
    /**
     * Holds whichever result fragment the current action uses. Its real class depends on
     * seacherAction, so every cast below assumes the action matches the one it was created for.
     */
    Fragment fragment;

    /**
     * Read from the intent in initView; the confirm and search handlers switch on it.
     */
    private String seacherAction;


    @Override
    public int getLayoutId() {
        return R.layout.datamoudle_seacher_adress_book_activity;

    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;

    }

    @Override
    public int getTtitleBarView() {
        return 0;

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast requires the search bar's parent to be a RelativeLayout. The right margin is
        // zeroed to remove whatever margin the layout gives it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSeacherLayout.getLayoutParams();
        layoutParams.rightMargin = 0;
        mSeacherLayout.setLayoutParams(layoutParams);
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or IME_NULL, as from an Enter key. An
                // empty query does nothing, yet the event is still reported as handled by
                // returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    if (!TextUtils.isEmpty(mEtContent.getText().toString())) {
                        KeyBordUtil.hideSoftKeyboard(v);
                        executeTargetFragment();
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
            }
        });

        // The field is made focusable and focused, then the soft keyboard is shown 150 ms later
        // through postDelayed, after the view has had a chance to take focus.
        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        mEtContent.requestFocus();
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBordUtil.showSoftKeyboard(mEtContent);
            }
        }, 150);

        // The back area hides the keyboard before finishing, so the keyboard does not stay open
        // over the previous screen.
        findViewById(R.id.title_left_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBordUtil.hideSoftKeyboard(v);
                StartActivityUtil.finshActivity(SeacherAdressBookActivity.this);
            }
        });

        // View.findViewById returns the view itself when its own id matches, so this attaches the
        // listener to mTvConfirm.
        mTvConfirm.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (seacherAction) {
                    case DATAMOUDLE_ADDRESS_BOOK_ACTION://数据模板-通讯录
                        // Starts empty and is filled from AppHelper only when the fragment has no
                        // selection. If AppHelper also has none, a toast asks the user to pick
                        // contacts and nothing is sent.
                        Map<String, String> map1 = new HashMap<>();
                        if (fragment == null || ((DataModuleSeacherAdressBookFragment) fragment).getAdapter() == null || ((DataModuleSeacherAdressBookFragment) fragment).getAdapter().getSeletedMap().size() == 0) {
                            if (AppHelper.getInstance().getSeacherAdressBookMap() == null || AppHelper.getInstance().getSeacherAdressBookMap().size() == 0) {
                                ToastUitl.showShort("请选择通讯录好友");
                                return;
                            }
                            map1 = AppHelper.getInstance().getSeacherAdressBookMap();

                        }
                        // An empty map here means the fragment's adapter had a selection, so that
                        // map is used. Two contacts ticked in the results give a two-entry map. No
                        // ticks in the results but three stored contacts send the stored three.
                        map1 = map1.size() == 0 ? ((DataModuleSeacherAdressBookFragment) fragment).getAdapter().getSeletedMap() : map1;

                        //通讯录好友列表页面选定的发送好友后信息
                        AppManager.getAppManager().returnToActivity(ShareDataMoudleActivity.class);
                        EvenBusUtil.instance().postEventMesage(new EventMessage("VISABLE_VALUE_NOTIFACTION_ACTION%%%", map1));
                        break;
                    case DATAMOUDLE_GROUP_ACTION://数据模板-群组
                        Map<String, GroupListResponse> map = new HashMap<>();
                        // Same rule as the contact branch: the fragment's group selection wins,
                        // AppHelper's group map is the fallback, and with neither a toast asks for
                        // a group.
                        if (fragment == null || ((DataModuleSeacherGroupFragment) fragment).getAdapter() == null || ((DataModuleSeacherGroupFragment) fragment).getAdapter().getSeletedMap().size() == 0) {
                            if (AppHelper.getInstance().getSeacherGroupMap() == null || AppHelper.getInstance().getSeacherGroupMap().size() == 0) {
                                ToastUitl.showShort("请选择群组");
                                return;
                            }
                            map = AppHelper.getInstance().getSeacherGroupMap();
                        }
                        map = map.size() == 0 ? ((DataModuleSeacherGroupFragment) fragment).getAdapter().getSeletedMap() : map;
                        AppManager.getAppManager().returnToActivity(ShareDataMoudleActivity.class);
                        // Group selections are posted under their own
                        // GROUP_VALUE_NOTIFACTION_ACTION%%% key, separate from contacts.
                        EvenBusUtil.instance().postEventMesage(new EventMessage("GROUP_VALUE_NOTIFACTION_ACTION%%%", map));
                        break;
                }

            }
        });
        Bundle bundle = getIntent().getExtras();
        // The confirm button is shown only when an action is given, and its label starts with the
        // stored selection count for that action.
        if (null != bundle && bundle.containsKey("seacherAction")) {
            seacherAction = bundle.getString("seacherAction");
            mTvConfirm.setVisibility(View.VISIBLE);
            switch (seacherAction) {
                case DATAMOUDLE_ADDRESS_BOOK_ACTION://数据模板-通讯录
                    refreshDataModleAdressBookSelectedNumUI();
                    break;
                case DATAMOUDLE_GROUP_ACTION://数据模板-群组
                    refreshDataModleGroupSelectedNumUI();
                    break;
            }
        }

    }

    @Override
    public void initData() {

    }

    //数据模板模块群组选择刷新UI
    public void refreshDataModleGroupSelectedNumUI() {
        Map<String, GroupListResponse> map = AppHelper.getInstance().getSeacherGroupMap();
        // A null or empty map gives the plain label; otherwise the count is appended, so 3 stored
        // groups show 确定(3).
        if (null == map || (null != map && map.size() == 0)) {
            mTvConfirm.setText("确定");
            return;
        }
        mTvConfirm.setText("确定(" + map.size() + ")");
    }

    //数据模板模块通讯录选择刷新UI
    public void refreshDataModleAdressBookSelectedNumUI() {
        Map<String, String> map = AppHelper.getInstance().getSeacherAdressBookMap();
        if (null == map || (null != map && map.size() == 0)) {
            mTvConfirm.setText("确定");
            return;
        }
        mTvConfirm.setText("确定(" + map.size() + ")");
    }

    private void executeTargetFragment() {
        String seacherType = mEtContent.getText().toString();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (seacherAction) {
            case DATAMOUDLE_ADDRESS_BOOK_ACTION://数据模板-通讯录
                // The first search creates the fragment with the query. Later ones reuse it and
                // call onRefreshUI, so the activity keeps a single result fragment.
                if (fragment == null)
                    fragment = DataModuleSeacherAdressBookFragment.getInstance(seacherType);
                else {
                    ((DataModuleSeacherAdressBookFragment) fragment).onRefreshUI(seacherType);
                }
                break;
            case DATAMOUDLE_GROUP_ACTION://数据模板-群组
                if (fragment == null)
                    fragment = DataModuleSeacherGroupFragment.getInstance(seacherType);
                else {
                    ((DataModuleSeacherGroupFragment) fragment).onRefreshUI(seacherType);
                }
                break;
        }
        // Replace runs on every search, even when the fragment is already shown.
        // commitAllowingStateLoss lets the commit go through after the activity state is saved, at
        // the cost of that change being lost on restore.
        transaction.replace(R.id.framelayout_content, fragment);
        // 如果允许提交状态丢失情况下，可以调用commitAllowingStateLoss
        // 否则使用commit方法
        transaction.commitAllowingStateLoss();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragment = null;//回收Fragment对象
    }

}

/*
 * Lets the signed-in user pick one of their identities (roles) from a list and submit it as their
 * active role. initView reads the cached user from AppHelper, seeds the selected role key and
 * label from it, and wires the list adapter, its header and the tap listener that updates the
 * selection. initData asks the presenter for the identity list, which arrives in
 * onUserIdentityListSucess. The commit button sends the selected role key through the presenter,
 * and onChangeUserRole copies the chosen identity into the cached user, saves it, closes the
 * screen and posts a notice event. Both callbacks rely on the adapter and user fields that
 * initView sets.
 */
package com.ixtero.virtuegarden_android.ui.identity.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.baseAdapter.teaching_center.SwitchUserIdentityAdapter;
import com.ixtero.virtuegarden_android.control.model.teaching_center.UserIdentityParentBean;
import com.ixtero.virtuegarden_android.control.model.teaching_center.UserIdentityResponse;
import com.ixtero.virtuegarden_android.control.model.user.UserResponse;
import com.ixtero.virtuegarden_android.mvp.identity.contract.UserIdentityContract;
import com.ixtero.virtuegarden_android.mvp.identity.model.UserIdentityModel;
import com.ixtero.virtuegarden_android.mvp.identity.presenter.UserIdentitiyPresenter;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchUserIdentityActivity extends BaseActivity<UserIdentitiyPresenter, UserIdentityModel> implements UserIdentityContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_identity)
    AppCompatTextView mTvIdentity;
    SwitchUserIdentityAdapter mUserIdentityAdapter;
    /**
     * Starts as the current user's role key and is replaced on every tap; it is the only value the
     * commit request sends.
     */
    String mSelectedRoleKey;

    /**
     * Stays null until a list item is tapped, so the role fields of the cached user are
     * overwritten only after an explicit pick.
     */
    UserIdentityResponse mSelecteUserIdentityResponse;
    /**
     * Cached user read in initView; after a successful change it is mutated in place and saved
     * back.
     */
    UserResponse mUserResponse;

    @Override
    public int getLayoutId() {
        return R.layout.teaching_center_switch_user_identity;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setRefreshLayoutState(mRefreshLayout, false, false);
        mUserResponse = AppHelper.getInstance().getUser();
        mSelectedRoleKey = mUserResponse.getRoleKey();
        mTvIdentity.setText(mUserResponse.getRoleName());
        mUserIdentityAdapter = new SwitchUserIdentityAdapter(new ArrayList<>());
        // At this point the label holds the user's current role name, so the adapter receives that
        // text as its selected identity.
        mUserIdentityAdapter.setSelectedIdentityString(mTvIdentity.getText().toString());
        mUserIdentityAdapter.addHeaderView(createHeaderView());
        mRecyclerView.setAdapter(mUserIdentityAdapter);
        mUserIdentityAdapter.setIdentityClickListener(new SwitchUserIdentityAdapter.IdentityClickListener() {
            @Override
            public void onIdentitiyClickListener(int position, UserIdentityResponse stringBean) {
                // All three selection pieces change together so the label, the key sent on commit
                // and the fields copied on success always describe the same identity.
                mSelecteUserIdentityResponse = stringBean;
                mSelectedRoleKey = stringBean.getRoleKey();
                mTvIdentity.setText(stringBean.getRoleName());
            }
        });
        findViewById(R.id.bt_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitIdentityInfoRequest();
            }
        });
        mCommTitleBarView.setLeftOnClickListener(new CommonTitleLayoutManger.LeftOnClickListener() {
            @Override
            public void onLeftClickListener(View view) {
                finish();
                // Passing 0 for the enter animation leaves only activity_top_out to play as this
                // screen leaves.
                overridePendingTransition(0, R.anim.activity_top_out);
            }
        });
    }
    View createHeaderView() {
        AppCompatTextView headerView = new AppCompatTextView(this);
        // 12dp is converted to pixels once and used on all four sides.
        int padding = DisplayUtil.dip2px(12);
        headerView.setPadding(padding, padding, padding, padding);
        headerView.setText("身份选择");
        headerView.setTextSize(18);
        headerView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        return headerView;
    }

    void commitIdentityInfoRequest() {
        // Either an empty label or an empty key blocks the request; for example, a user with no
        // current role key who taps nothing only sees the toast.
        if(TextUtils.isEmpty(mTvIdentity.getText().toString())||TextUtils.isEmpty(mSelectedRoleKey)){
            ToastUitl.showShort("请选择身份");
            return;
        }
        // The request body holds a single entry, "roleKey".
        Map<String,Object> maps=new HashMap<>();
        maps.put("roleKey",mSelectedRoleKey);
        mPresenter.changeUserRole(maps);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initData() {
        mPresenter.getUserIdentityList();
    }

    @Override
    public void onUserIdentityListSucess(List<UserIdentityParentBean> identityList) {
        // When the list is empty the adapter keeps its current content, initially the empty list
        // from initView.
        if (Collection.isListNotEmpty(identityList)) {
            mUserIdentityAdapter.setList(identityList);

        }

    }

    @Override
    public void onChangeUserRole(BaseResponse response) {
        // On failure nothing happens and the screen stays open for another try.
        if(response.isSuccess()){
            // If the user committed without tapping an item, the cached user is left as is, but
            // the screen still finishes and the event is still posted.
            if(mSelecteUserIdentityResponse!=null){
                mUserResponse.setIdentityCode(mSelecteUserIdentityResponse.getIdentityCode());
                mUserResponse.setRoleKey(mSelecteUserIdentityResponse.getRoleKey());
                mUserResponse.setRoleName(mSelecteUserIdentityResponse.getRoleName());
                mUserResponse.setRoleCode(mSelecteUserIdentityResponse.getRoleCode());
                AppHelper.getInstance().saveUser(mUserResponse);
            }
            finish();
            // finish() only schedules destruction, so this post still runs and lets subscribers to
            // "switch_user_identity_notice" react to the new role.
            EvenBusUtil.instance().postEventMesage(new EventMessage("switch_user_identity_notice"));

        }
    }
}

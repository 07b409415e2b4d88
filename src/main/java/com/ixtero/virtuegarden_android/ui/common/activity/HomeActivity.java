/*
 * Main screen: a bottom navigation bar switches among four tab fragments (portal, knowledge
 * community, teaching center, my) kept in one list and shown or hidden in a single container.
 * initData fills the list, reusing fragments the manager restored under the tag
 * "home_tab_<position>", and replaseFragment swaps tabs by hiding the previous one and showing the
 * chosen one. Storage permissions are requested during view setup, and startup tasks run only when
 * they are granted. An EventBus message refreshes two tabs after the user identity changes. Back
 * presses go to a registered web fragment first, then the back stack, then a press-twice-to-exit
 * check.
 */
package com.ixtero.virtuegarden_android.ui.common.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.app.PermissionsManager;
import com.ixtero.virtuegarden_android.app.TbsX5Helper;
import com.ixtero.virtuegarden_android.control.checkversion.UpdateChecker;
import com.ixtero.virtuegarden_android.ui.common.fragment.BaseAgentWebFragment;
import com.ixtero.virtuegarden_android.ui.knowledge_community.fragment.KnowledgeCommunityFragment;
import com.ixtero.virtuegarden_android.ui.my.fragment.MyFragment;
import com.ixtero.virtuegarden_android.ui.portal.fragment.PortalMainFragment;
import com.ixtero.virtuegarden_android.ui.teaching_center.fragment.TeachingCenterFragment;
import com.ixtero.virtuegarden_android.weight.interfaces.BackHandledInterface;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.message.EventMessage;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:应用主界面
 */
public class HomeActivity extends BaseActivity implements BackHandledInterface{

    /**
     * Assigned by HomeActivity_ViewBinding.
     */
    @BindView(R.id.bottomNavigationView)
    BottomNavigationViewEx mBottomNavigationView;
    PortalMainFragment mPortalMainFragment;
    KnowledgeCommunityFragment mKnowledgeCommunityFragment;
    TeachingCenterFragment mTeachingCenterFragment;
    MyFragment mMyFragment;
    ArrayList<Fragment> mFragments;
    /**
     * Position in mFragments of the tab currently shown; replaseFragment hides it before showing
     * the new one.
     */
    int mLastIndex = 0;
    /**
     * Set through setSelectedFragment; gets the first chance at each back press.
     */
    BaseAgentWebFragment mBackHandedFragment;
    /**
     * Time in ms of the last back press that showed the exit toast; 0 means no press is pending.
     */
    private long mLastPressTime;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    public int getToolBar() {
        return 0;
    }

    @Override
    public int getTtitleBarView() {
        return 0;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle saveInstanceState) {

        // Turns off the library's animation and shifting so the items keep fixed positions.
        mBottomNavigationView.enableAnimation(false);
        mBottomNavigationView.enableShiftingMode(false);
        mBottomNavigationView.enableItemShiftingMode(false);
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Positions must match the order in which initData fills mFragments: 0 portal, 1
                // knowledge community, 2 teaching center, 3 my. Returning true keeps the item
                // shown as selected.
                switch (item.getItemId()) {
                    case R.id.menu_portal:
                        replaseFragment(0);
                        break;
                    case R.id.menu_knowledge_community:
                        replaseFragment(1);
                        break;
                    case R.id.menu_teaching_center:
                        replaseFragment(2);
                        break;
                    case R.id.menu_my:
                        replaseFragment(3);
                        break;
                }
                return true;
            }
        });

        // Update checks and app tasks are started only from the permission callback, not here.
        getPermissions();
    }

    @Override
    public void initData() {
        // The add order defines each tab's position.
        mFragments = new ArrayList<>();
        // findTab reuses a restored fragment so a second copy is not stacked in the container
        // after recreation.
        mFragments.add(mPortalMainFragment = (PortalMainFragment) findTab(0, new PortalMainFragment()));
        mFragments.add(mKnowledgeCommunityFragment = (KnowledgeCommunityFragment) findTab(1, new KnowledgeCommunityFragment()));
        mFragments.add(mTeachingCenterFragment = (TeachingCenterFragment) findTab(2, new TeachingCenterFragment()));
        mFragments.add(mMyFragment = (MyFragment) findTab(3, new MyFragment()));
        // After a restore, the tab that was visible must be hidden by the first switch below.
        for (int i = 0; i < mFragments.size(); i++) {
            if (mFragments.get(i).isAdded() && !mFragments.get(i).isHidden()) {
                mLastIndex = i;
            }
        }

        // The app always opens on the portal tab, even after a restore. Example: if tab 2 was
        // visible, mLastIndex is 2, so tab 2 is hidden and tab 0 shown.
        replaseFragment(0);


    }

    /**
     * Returns the tab fragment the fragment manager restored for position, or created if none.
     */
    private Fragment findTab(int position, Fragment created) {
        // The tag must match the one used when replaseFragment adds the fragment, or restored tabs
        // are not found and duplicates get added.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("home_tab_" + position);
        return restored != null ? restored : created;
    }

    /**
     * Requires mFragments from initData and a position from 0 to 3. Reselecting the current tab
     * hides and shows the same fragment in one transaction, so it stays visible.
     */
    void replaseFragment(int position) {


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment currentFragment = mFragments.get(position);
        Fragment lastFragment;

        // The old index must be read before it is overwritten, otherwise the fragment about to be
        // shown would be hidden.
        lastFragment = mFragments.get(mLastIndex);
        mLastIndex = position;

        transaction.hide(lastFragment);
        // A fragment is added to the container on its first visit only; later visits just show it.
        if (!currentFragment.isAdded()) {
            transaction.add(R.id.framelayout_content, currentFragment, "home_tab_" + position);
        }
        transaction.show(currentFragment);
        // Allows switching after the state was saved without IllegalStateException, at the cost
        // that such a switch may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * GONE also frees the bar's layout space, unlike INVISIBLE.
     */
    public void updateBottomViewVisable(boolean show) {
        mBottomNavigationView.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void getPermissions() {
        // Asks for read and write storage access; the three startup tasks run only when success is
        // true, and a failure does nothing.
        PermissionsManager.requestPermission(this, new PermissionsManager.PermissionCallBack() {
            @Override
            public void onPermissionSucess(boolean success) {
                if (success) {
                    UpdateChecker.checkForDialog(HomeActivity.this);       //检测App更新
                    TbsX5Helper.getInstance().initTbsSettings();
                    AppHelper.getInstance().initAllTask();                 //开启一些常用任务与监听
                }
            }

            @Override
            public void onPermisssionFaile() {

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Delivered on the main thread; only "switch_user_identity_notice" is handled and other
     * actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMesg(EventMessage message) {
        switch (message.getAction()) {
            case "switch_user_identity_notice":
                //通知TeachingCenterFragment与MyFragment 刷新数据
                if (null != mTeachingCenterFragment && mTeachingCenterFragment.isAdded()) {
                    mTeachingCenterFragment.onRefresh();
                }

                if (null != mMyFragment && mMyFragment.isAdded()) {
                    mMyFragment.onRefresh();
                }
                break;
        }

    }

    @Override
    public void setSelectedFragment(BaseAgentWebFragment selectedFragment) {
        this.mBackHandedFragment=selectedFragment;
    }


    @Override
    public void onBackPressed() {
        // Any exception raised while handling the press is swallowed, so the press then does
        // nothing.
        try {
            BaseAgentWebFragment baseWebFragment = mBackHandedFragment;
            if (baseWebFragment == null || !baseWebFragment.onBackPressed()) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    long currentPressTime = System.currentTimeMillis();
                    // Example: a press at 10000 ms shows the toast and stores 10000; a press at
                    // 11200 (1200 < 1500) exits, while one at 12000 (2000) shows the toast again
                    // and restarts the window.
                    if (currentPressTime - mLastPressTime < 1500) {
                        mLastPressTime = 0L;
                        super.onBackPressed();
                    } else {
                        mLastPressTime = currentPressTime;
                        ToastUitl.showShort("再按一次退出应用");
                    }
                } else {
                    // Back-stack entries are popped before any exit check.
                    getSupportFragmentManager().popBackStack();
                }
            }
        } catch (Exception e) {

        }
    }
}

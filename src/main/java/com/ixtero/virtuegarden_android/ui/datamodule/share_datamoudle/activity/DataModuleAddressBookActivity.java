/*
 * A contact picker screen that loads the user's address book, groups the contacts by initial, and
 * lets the user tick contacts into the adapter's selected map. initData sends an empty
 * FindMailUserListRequest through the presenter. The result comes back in
 * onFindMailUserListSucess, and groupUserInitial regroups it in an Rx chain. Its subscriber
 * refills mContactList, rebuilds mHeaderList through preOperation, and refreshes the adapter and
 * the index bar. mHeaderList drives both the floating letter headers and index-bar scrolling.
 * Confirming finishes the screen and posts the selected map on the event bus.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.MailListAdapter;
import com.ixtero.virtuegarden_android.control.model.CommonListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.MailListResponse;
import com.ixtero.virtuegarden_android.control.model.request.FindMailUserListRequest;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.MailListContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.MailListModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.MailListPresenter;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonDataUtil;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.weight.contacts.FloatingBarItemDecoration;
import com.ixtero.virtuegarden_android.weight.contacts.IndexBar;
import com.ixtero.virtuegarden_android.weight.view.RecycleViewDivider;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.baserx.RxSchedulers;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.message.EvenBusUtil;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Acts as the view side of MailListContract, and as the LoadingTip reload target, which re-sends
 * the list request.
 */
public class DataModuleAddressBookActivity extends BaseActivity<MailListPresenter, MailListModel> implements MailListContract.View, LoadingTip.onReloadListener {
    @BindView(R.id.fl_seacher)
    FrameLayout mFlSeacher;
    @BindView(R.id.seacher_layout)
    LinearLayout mSeacherLayout;
    @BindView(R.id.tv_seacher)
    AppCompatTextView mTvSeacher;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    @BindView(R.id.selected_frinds_rv)
    RecyclerView mSelectedFrindsRv;
    @BindView(R.id.share_add_contact_sidebar)
    IndexBar mIndexBar;
    /**
     * This view and the popup below are created together on the first showLetterHintDialog call
     * and reused afterwards.
     */
    private View mLetterHintView;
    private PopupWindow mOperationInfoDialog;

    /**
     * Maps the adapter position of the first contact of each initial to that initial, for example
     * {0:"A", 3:"B"}. Keys are inserted in ascending order. The map starts empty and is filled
     * only by preOperation after data arrives.
     */
    private LinkedHashMap<Integer, String> mHeaderList = new LinkedHashMap<>();
    private LinearLayoutManager mLayoutManager;
    private MailListAdapter mAdapter;
    /**
     * The adapter is built on this list. It is cleared and refilled in place, and preOperation
     * reads it to find header positions.
     */
    private ArrayList<MailListResponse> mContactList = new ArrayList<>();

    @Override
    public void initPresenter() {
        // Connects this view and the model to the presenter, so its results arrive in
        // onFindMailUserListSucess.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvSeacher.setText("搜索");
        mSeacherLayout.setBackgroundResource(R.drawable.common_seacher_layout_f2f2f2_17_shape);
        CommonViewUtil.cancleRecyclerViewAnimation(mRecyclerView);
        CommonViewUtil.setDefaultRecyclerViewItemDecoration(mRecyclerView);
        CommonViewUtil.setRefreshLayoutState(mRefreshLayout, false, false);
        mLoadingTip.setOnReloadListener(this);
        mLoadingTip.setCheckErrorAndLoading();

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //分割线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(0.5f), getResources().getColor(R.color.color_F2F2F2)));
        // Gets mHeaderList while it is still empty. Its contents are filled later by preOperation.
        mRecyclerView.addItemDecoration(new FloatingBarItemDecoration(this, mHeaderList));
        //通讯录列表
        mAdapter = new MailListAdapter(mContactList);
        mRecyclerView.setAdapter(mAdapter);
        //回显选中的数据
        if (null != AppHelper.getInstance().getShareMap() && AppHelper.getInstance().getShareMap().size() > 0) {
            mAdapter.setSeletedMap(AppHelper.getInstance().getShareMap());
        }
        //事件处理逻辑
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MailListResponse item = (MailListResponse) adapter.getItem(position);
                // Toggles by userKey, storing the key as both key and value. Only the tapped row
                // is redrawn before the title count is updated.
                if (mAdapter.isChecked(item.getUserKey())) {
                    mAdapter.getSeletedMap().remove(item.getUserKey());
                } else {
                    mAdapter.getSeletedMap().put(item.getUserKey(), item.getUserKey());
                }
                mAdapter.notifyItemChanged(position);
                refresgSelectedFrindNumUI();
            }
        });

        mCommTitleBarView.setRightOnClickListener(new CommonTitleLayoutManger.RightOnClickListener() {
            @Override
            public void onRightClickListener(View view) {
                // With nothing selected the confirm tap does nothing. Otherwise the screen
                // finishes and the whole selected map is posted under the event key.
                if (mAdapter.getSeletedMap().size() == 0) return;
                StartActivityUtil.finshActivity(DataModuleAddressBookActivity.this);
                EvenBusUtil.instance().postEventMesage(new EventMessage("VISABLE_VALUE_NOTIFACTION_ACTION%%%", mAdapter.getSeletedMap()));
            }
        });

        //点击搜索
        mFlSeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the current selection into AppHelper before opening the search screen.
                // seacherAction tells that screen it is in address-book mode.
                AppHelper.getInstance().setSeacherAdressBookMap(mAdapter.getSeletedMap());
                Bundle bundle = new Bundle();
                bundle.putString("seacherAction", "datamoudle_address_book_action");
                StartActivityUtil.startActivity(mContext, SeacherAdressBookActivity.class, bundle);
            }
        });

        /**
         * 构造索引数据
         */
        mIndexBar = findViewById(R.id.share_add_contact_sidebar);
        //设置右侧触摸监听
        mIndexBar.setNavigators(new ArrayList<>(mHeaderList.values()));
        mIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                showLetterHintDialog(s);
                // Header positions are scanned in ascending order, and the first one whose initial
                // equals the touched letter is scrolled to the top. With {0:"A", 3:"B"}, touching
                // "B" scrolls position 3 to offset 0. A letter with no contacts leaves the list
                // where it is.
                for (Integer position : mHeaderList.keySet()) {
                    if (mHeaderList.get(position).equals(s)) {
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                        return;
                    }
                }
            }

            @Override
            public void onTouchingStart(String s) {
                showLetterHintDialog(s);
            }

            @Override
            public void onTouchingEnd(String s) {
                hideLetterHintDialog();
            }
        });
    }

    private void refresgSelectedFrindNumUI() {
        // A null adapter or an empty selection shows the bare title. Three selections show
        // "确定(3)".
        if (null == mAdapter || mAdapter.getSeletedMap().size() == 0) {
            mCommTitleBarView.setRightTitle("确定");
        } else mCommTitleBarView.setRightTitle("确定(" + mAdapter.getSeletedMap().size() + ")");
    }

    /**
     * 显示字母提示布局
     */
    private void showLetterHintDialog(String letter) {
        // The popup is not focusable (the last argument is false) and is centred over the content
        // view each time it is shown.
        if (mOperationInfoDialog == null) {
            mLetterHintView = getLayoutInflater().inflate(R.layout.datamoudle_dialog_letter_hint, null);
            mOperationInfoDialog = new PopupWindow(mLetterHintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mOperationInfoDialog.setOutsideTouchable(true);
        }
        TextView tvLetter = mLetterHintView.findViewById(R.id.dialog_letter_hint_textview);
        tvLetter.setText(letter);
        // Showing is posted to the decor view's queue, so it runs after the current touch callback
        // returns rather than inside it.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                mOperationInfoDialog.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * 隐藏字母提示布局
     */
    private void hideLetterHintDialog() {
        mOperationInfoDialog.dismiss();
    }

    /**
     * Rebuilds the header map from scratch. The first contact always starts a header, and each
     * later contact whose initial differs from the previous one, ignoring case, starts another.
     * Initials A, a, B give {0:"A", 2:"B"}. An empty list leaves the map empty. Contacts sharing
     * an initial must be adjacent, otherwise that letter gets a second header and index scrolling
     * stops at the first one.
     */
    private void preOperation() {
        mHeaderList.clear();
        if (mContactList.size() == 0) {
            return;
        }
        addHeaderToList(0, mContactList.get(0).getInitial());
        for (int i = 1; i < mContactList.size(); i++) {
            if (!mContactList.get(i - 1).getInitial().equalsIgnoreCase(
                    mContactList.get(i).getInitial())) {
                //与前一个元素不相同，为新字母开头
                addHeaderToList(i, mContactList.get(i).getInitial());
            }
        }
    }

    /**
     * @param position 出现位置
     * @param tag      分类tag
     */
    private void addHeaderToList(int position, String tag) {
        // Positions are distinct within one preOperation pass, so no entry is overwritten.
        mHeaderList.put(position, tag);
    }

    @Override
    public void initData() {
        // A request with its default field values is serialized to a JSON request body.
        FindMailUserListRequest request = new FindMailUserListRequest();
        RequestBody jsonString = JsonUtils.getRequestBody(request);
        mPresenter.findMailUserList(jsonString);
    }

    @Override
    public void reload() {
        initData();
    }

    @Override
    public void onFindMailUserListSucess(CommonListResponse<MailListResponse> result) {
        // A null result or an empty list shows the empty state and leaves the current list and
        // headers untouched.
        if (null == result || Collection.isListEmpty(result.getList())) {
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            return;
        }
        groupUserInitial(result);
    }

    /**
     * 按名字首字母分组
     *
     * @param result
     */
    private void groupUserInitial(CommonListResponse<MailListResponse> result) {
        //按首字母分类
        mRxManager.add(Observable.just(result.getList()).concatMap(new Func1<List<MailListResponse>, Observable<List<MailListResponse>>>() {
            @Override
            public Observable<List<MailListResponse>> call(List<MailListResponse> mailListResponses) {
                // Buckets contacts by getUserInitial through CommonDataUtil.group.
                Map<String, List<MailListResponse>> userMap = CommonDataUtil.group(mailListResponses, new CommonDataUtil.GroupBy<String>() {

                    @Override
                    public String groupby(Object obj) {
                        MailListResponse dInfo = (MailListResponse) obj;
                        return dInfo.getUserInitial();
                    }
                });

                // Flattens the buckets in the map's iteration order. Contacts with the same
                // initial therefore end up next to each other, which preOperation relies on, and
                // the order of the letters follows the map.
                List<MailListResponse> downloadList = new ArrayList<>();
                Iterator<Map.Entry<String, List<MailListResponse>>> it = userMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, List<MailListResponse>> entry = it.next();
                    downloadList.addAll(entry.getValue());
                }
                return Observable.just(downloadList);
            }
        }).compose(RxSchedulers.<List<MailListResponse>>io_main()).subscribe(new Action1<List<MailListResponse>>() {
            @Override
            public void call(List<MailListResponse> downloadList) {
                // The search bar stays hidden until a non-empty result has been grouped.
                mFlSeacher.setVisibility(View.VISIBLE);
                refresgSelectedFrindNumUI();
                // mContactList must be refilled before preOperation runs, because preOperation
                // reads it to compute header positions.
                mContactList.clear();
                mContactList.addAll(downloadList);
                preOperation();
                mAdapter.setList(mContactList);
                // The index bar letters come from the rebuilt headers, in ascending position
                // order.
                mIndexBar.setNavigators(new ArrayList<>(mHeaderList.values()));
                mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            }
        }));

    }

    private void refreshSelectedFrindsUI() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_customers;
    }

    @Override
    public int getToolBar() {
        return R.id.titleToolBar;
    }

    @Override
    public int getTtitleBarView() {
        return R.id.common_title_layout;
    }
}

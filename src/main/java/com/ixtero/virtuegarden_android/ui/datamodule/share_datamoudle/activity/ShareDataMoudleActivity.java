/*
 * Shows the sharing settings for one data item. It loads the item's share detail using the key
 * passed in the intent, lays out titled option groups in a grid, and lets the user pick options, a
 * plate, and either contacts or groups before submitting. Option picks live in mSelectedMaps,
 * keyed by option id. Chosen contacts and groups live in mVisableMap and mGroupMap: these are
 * filled first from the loaded detail and later replaced by EventBus messages from the picker
 * screens. commitShare turns these maps, plus the plate keys held in shareDetail, into a
 * ShareDateRequest for the presenter, and onShareSucess closes the screen.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.share_datamoudle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonMulptBaseRVAdapter;
import com.ixtero.virtuegarden_android.control.model.MultiItemType;
import com.ixtero.virtuegarden_android.control.model.datamoudle.local.ShareFilterBean;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.GroupListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.share.ShareDetailResponse;
import com.ixtero.virtuegarden_android.control.model.request.ShareDateRequest;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.ShareDataMoudleContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.ShareDataMoudleModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.ShareDetailPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.helper.DataMoudleFileFilterHelper;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.basebean.BaseResponse;
import com.sollevel.common.commonutils.DisplayUtil;
import com.sollevel.common.commonutils.JsonUtils;
import com.sollevel.common.commonutils.ToastUitl;
import com.sollevel.common.commonutils.message.EventMessage;
import com.sollevel.common.commonwidget.LoadingTip;
import com.sollevel.common.commonwidget.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  单个数据共享界面
 */
public class ShareDataMoudleActivity extends BaseActivity<ShareDetailPresenter, ShareDataMoudleModel> implements LoadingTip.onReloadListener, ShareDataMoudleContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_banquan_leixing)
    LinearLayout mLlBanQuanLeiXing;
    @BindView(R.id.mLoadingTip)
    LoadingTip mLoadingTip;
    @BindView(R.id.tv_bankuai)
    ShapeTextView mTvBanKuaiType;
    @BindView(R.id.bt_commit)
    ShapeTextView mBtCommit;
    /**
     * Item key read from the intent extra item_key; it stays null when the intent has no extras
     * and is passed to the detail request as it is.
     */
    private String key;
    /**
     * Null until onShareDetailSucess runs; the plate button, commitShare and onActivityResult all
     * depend on it, and plate edits are written back into it.
     */
    ShareDetailResponse shareDetail = null;
    CommonMulptBaseRVAdapter adapter;
    /**
     * Selected groups keyed by group key; entries built from the loaded detail carry only the key.
     */
    Map<String, GroupListResponse> mGroupMap = new HashMap<>();
    /**
     * Selected contacts, keyed and valued by the same id; the values are joined into visibleIds on
     * commit.
     */
    Map<String, String> mVisableMap = new HashMap<>();
    /**
     * Selected options keyed by option id; removeSameTypeData keeps single-choice options to one
     * per title.
     */
    Map<Integer, ShareFilterBean> mSelectedMaps = new HashMap<>();
    private String onePlateKey;
    private String twoPlateKey;
    private String onePlateName;
    private String twoPlateName;
    /**
     * Request code for the plate picker; onActivityResult compares the returned result code
     * against this value.
     */
    private static final int requestCodeAction = 1001;
    ShareDetailResponse shareDetailResponse;
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getIntent().getExtras() != null) {
            key = getIntent().getExtras().getString("item_key");
        }
        // The commit button stays hidden until the detail has loaded.
        mBtCommit.setVisibility(View.GONE);
        mLoadingTip.setCheckErrorAndLoading();
        CommonViewUtil.initRecyclerGridLayoutManager(this, mRecyclerView, 1, 3);
        mBtCommit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                commitShare();
            }
        });

        mTvBanKuaiType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens before the detail has loaded; the picker is seeded with the
                // current plate keys and names.
                if (shareDetail == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("onePlateKey", shareDetail.getOnePlateKey());
                bundle.putString("twoPlateKey", shareDetail.getTwoPlateKey());

                bundle.putString("onePlateName", shareDetail.getOnePlateName());
                bundle.putString("twoPlateName", shareDetail.getTwoPlateName());
                StartActivityUtil.startActivityForResult(mContext, SelectedPlateActvity.class, bundle, requestCodeAction);
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommonMulptBaseRVAdapter<ShareFilterBean>(new ArrayList<>(),
                new MultiItemType(0, R.layout.common_type_title_layout),
                new MultiItemType(1, R.layout.common_type_content_layout)
        ) {
            @Override
            protected void convertData(BaseViewHolder baseViewHolder, ShareFilterBean entity) {
                // Type 0 rows are group titles and type 1 rows are selectable options.
                switch (entity.getType()) {
                    case 0:
                        LinearLayout rootLayout = baseViewHolder.getView(R.id.title_root);
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootLayout.getLayoutParams();
                        // The first row gets a 6dp top margin and every later title gets 12dp,
                        // which adds space between groups.
                        layoutParams.topMargin = DisplayUtil.dip2px(baseViewHolder.getLayoutPosition() == 0 ? 6 : 12);
                        rootLayout.setLayoutParams(layoutParams);
                        baseViewHolder.setText(R.id.tv_title, entity.getTitle());
                        break;
                    case 1:
                        ShapeTextView mTvContent = baseViewHolder.getView(R.id.tv_content);
                        mTvContent.setText(entity.getContent());
                        // The option colour follows whether its id is in mSelectedMaps, so it
                        // updates on every rebind.
                        updateTextViewContentSeletedState(mTvContent, entity);
                        break;
                    default:

                        break;
                }


            }
        };
        adapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // Titles take 3 spans and options take 1. With a span count of 3, this puts each
                // title on its own row and up to three options on each row below it.
                return viewType == 0 ? 3 : 1;
            }
        });
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                ShareFilterBean item = (ShareFilterBean) baseQuickAdapter.getItem(position);
                //多选
                if (item.isMultipleChoices) {
                    if (mSelectedMaps.get(item.getId()) != null) {
                        mSelectedMaps.remove(item.getId());
                    } else {
                        mSelectedMaps.put(item.getId(), item);
                    }
                } else {
                    // An unselected single-choice option replaces any selected option with the
                    // same title; for example, picking id 8 while 9 is selected drops 9. The
                    // ll_banquan_leixing row is hidden when 9 is picked and becomes visible
                    // whenever 9 is no longer selected after the pick.
                    if (mSelectedMaps.get(item.getId()) == null) {
                        if (9 == item.getId()) {
                            mLlBanQuanLeiXing.setVisibility(View.GONE);
                        }
                        removeSameTypeData(item);
                        mSelectedMaps.put(item.getId(), item);
                        if (mSelectedMaps.get(9) == null) {
                            mLlBanQuanLeiXing.setVisibility(View.VISIBLE);
                        }
                        startReslutActivity(item);
                    } else {
                        startReslutActivity(item);
                    }
                }
                // A full refresh is needed because the pick can change the colour or label of
                // several rows.
                baseQuickAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Ids 10 and 11 open the contact or group picker, and ids 8 and 9 reset both picker labels to
     * their defaults. Adapter positions 10 and 11 are read as the contact and group entries, so
     * the list must keep them at those positions.
     */
    private void startReslutActivity(ShareFilterBean item) {
        if (item.getId() == 10) {
            startMailListActivity();
        } else if (item.getId() == 11) {
            startGroupListActivity();
        } else if (item.getId() == 8 || item.getId() == 9) {
            ShareFilterBean visableItem = (ShareFilterBean) adapter.getItem(10);
            ShareFilterBean groupItem = (ShareFilterBean) adapter.getItem(11);
            visableItem.setContent("从通讯录选择");
            groupItem.setContent("从群组选择");
            adapter.getData().set(10, visableItem);
            adapter.getData().set(11, groupItem);
        }
    }


    /**
     * Relabels positions 10 and 11 for the active picker. The chosen one shows its count (three
     * contacts give 通讯录选中(3)) or its default label when empty, and the other reverts to its
     * default; the maps themselves are not changed.
     */
    void restSeletedVisableAndGroup(int id) {
        if (id == 10) {
            ShareFilterBean item = (ShareFilterBean) adapter.getItem(10);
            ShareFilterBean groupItem = (ShareFilterBean) adapter.getItem(11);
            if (mVisableMap.size() == 0) {
                item.setContent("从通讯录选择");
            } else {
                item.setContent("通讯录选中(" + mVisableMap.size() + ")");
            }
            groupItem.setContent("从群组选择");
            adapter.getData().set(10, item);
            adapter.getData().set(11, groupItem);
        } else if (id == 11) {
            ShareFilterBean item = (ShareFilterBean) adapter.getItem(10);
            ShareFilterBean groupItem = (ShareFilterBean) adapter.getItem(11);
            if (mGroupMap.size() == 0) {
                groupItem.setContent("从群组选择");
            } else {
                groupItem.setContent("群组选中(" + mGroupMap.size() + ")");
            }
            item.setContent("从通讯录选择");
            adapter.getData().set(10, item);
            adapter.getData().set(11, groupItem);
        }
    }

    /**
     * Stores a non-empty contact choice in AppHelper, then opens the address book; the new choice
     * comes back through onEventMessage.
     */
    private void startMailListActivity() {
        restSeletedVisableAndGroup(10);
        if (mVisableMap.size() > 0) {
            AppHelper.getInstance().setShareMap(mVisableMap);
        }
        StartActivityUtil.startResultActivity(mContext, DataModuleAddressBookActivity.class);
    }

    /**
     * Same flow for groups, using the group map and the group picker.
     */
    private void startGroupListActivity() {
        restSeletedVisableAndGroup(11);
        if (mGroupMap.size() > 0) {
            AppHelper.getInstance().setGroupMap(mGroupMap);
        }
        StartActivityUtil.startResultActivity(mContext, DataModuleGroupActivity.class);
    }

    /**
     * Drops every selected option whose title equals the given one. Removing through the iterator
     * avoids the ConcurrentModificationException that calling map.remove inside the loop would
     * raise.
     */
    public void removeSameTypeData(ShareFilterBean item) {
        if (mSelectedMaps.size() == 0) return;
        Iterator<Map.Entry<Integer, ShareFilterBean>> it = mSelectedMaps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, ShareFilterBean> next = it.next();
            if (next.getValue().getTitle().equals(item.getTitle())) {
                it.remove();
            }
        }
    }


    /**
     * An option counts as checked when its id is a key in mSelectedMaps.
     */
    public boolean isChecked(ShareFilterBean item) {
        if (mSelectedMaps.size() == 0) return false;
        return mSelectedMaps.get(item.getId()) != null;
    }

    public void updateTextViewContentSeletedState(ShapeTextView mTvContent, ShareFilterBean item) {

        boolean checked = isChecked(item);

        // Checked options get the 0DC4B9 fill with white text; unchecked ones get E6E6E6 with
        // 666666 text.
        int solidcolor = getResources().getColor(checked ? R.color.color_base_0DC4B9 : R.color.color_E6E6E6);
        int textColor = getResources().getColor(checked ? R.color.white : R.color.color_666666);

        mTvContent.setSolidColor(solidcolor);
        mTvContent.setTextColor(textColor);
        mTvContent.intoBackground();
    }

    /**
     * Uses the same colouring as above but takes an explicit flag; the plate button uses it.
     */
    public void updateTextViewState(ShapeTextView mTvContent, boolean checked) {

        int solidcolor = getResources().getColor(checked ? R.color.color_base_0DC4B9 : R.color.color_E6E6E6);
        int textColor = getResources().getColor(checked ? R.color.white : R.color.color_666666);

        mTvContent.setSolidColor(solidcolor);
        mTvContent.setTextColor(textColor);
        mTvContent.intoBackground();
    }


    @Override
    public void initData() {
        // Requests the detail for key; the result arrives in onShareDetailSucess, and reload calls
        // this again.
        mPresenter.shareDetail(key);

    }

    /**
     * Builds the request from every selected option. Ids 8, 10 and 11 need a second-level plate
     * key, and 10 or 11 also need a non-empty contact or group choice. If a check fails, a toast
     * is shown and the method returns without sending anything.
     */
    private void commitShare() {
        if (shareDetail == null) return;
        ShareDateRequest request = new ShareDateRequest();
        request.setKey(shareDetail.getKey());
        // The plate key stays empty unless a scope of 8, 10 or 11 sets it.
        request.setPlateKey("");
        // Flags are only ever set to 1 here, for ids 4, 5 and 6; unselected ones keep the object's
        // defaults.
        ShareDateRequest.OperationAuth operationAuth = new ShareDateRequest.OperationAuth();
        request.setOperationAuth(operationAuth);

        Iterator<Map.Entry<Integer, ShareFilterBean>> it = mSelectedMaps.entrySet().iterator();
        while (it.hasNext()) {
            // HashMap iteration order is unspecified, so the selected ids are handled in no fixed
            // order.
            switch (it.next().getValue().getId()) {

                case 1:
                    request.setCopyrightType("1");
                    break;
                case 2:
                    request.setCopyrightType("0");
                    break;
                case 4:
                    request.getOperationAuth().setIs_down(1);
                    break;
                case 5:
                    request.getOperationAuth().setIs_share(1);
                    break;
                case 6:
                    request.getOperationAuth().setIs_collection(1);
                    break;
                case 8://共享者
                    request.setSharedScope("A");
                    if (TextUtils.isEmpty(shareDetail.getTwoPlateKey())) {
                        ToastUitl.showShort("请选择共享板块");
                        return;
                    }
                    request.setPlateKey(shareDetail.getTwoPlateKey());
                    break;
                case 9://公开
                    request.setSharedScope("B");
                    break;
                case 10://指定好友
                    request.setSharedScope("C");
                    if (mVisableMap.size() == 0) {
                        ToastUitl.showShort("请选择通讯录好友");
                        return;
                    }

                    // Values a and b give a,b, and the substring cuts off the trailing comma to
                    // leave a,b.
                    StringBuffer visableStringBuffer = new StringBuffer();
                    for (Map.Entry<String, String> entry : mVisableMap.entrySet()) {
                        visableStringBuffer.append(entry.getValue());
                        visableStringBuffer.append(",");
                    }
                    request.setVisibleIds(!TextUtils.isEmpty((visableStringBuffer.toString())) ? visableStringBuffer.substring(0, visableStringBuffer.toString().length() - 1) : "");
                    // Contact sharing sends no group list, and group sharing below sends no
                    // visible ids.
                    request.setGroupList(null);
                    if (TextUtils.isEmpty(shareDetail.getTwoPlateKey())) {
                        ToastUitl.showShort("请选择共享板块");
                        return;
                    }
                    request.setPlateKey(shareDetail.getTwoPlateKey());
                    break;
                case 11://指定群组
                    request.setSharedScope("C");
                    if (mGroupMap.size() == 0) {
                        ToastUitl.showShort("请选择群组");
                        return;
                    }
                    request.setVisibleIds(null);
                    // Each chosen group is sent with its key, type and name; groups parsed from
                    // the detail have only a key set.
                    List<ShareDateRequest.GroupList> list = new ArrayList<>();
                    for (Map.Entry<String, GroupListResponse> entry : mGroupMap.entrySet()) {
                        GroupListResponse value = entry.getValue();
                        ShareDateRequest.GroupList groupList = new ShareDateRequest.GroupList();
                        groupList.setGroupKey(value.getGroupKey());
                        groupList.setGroupType(value.getGroupType());

                        groupList.setGroupName(value.getGroupName());
                        list.add(groupList);
                    }

                    request.setGroupList(list);
                    if (TextUtils.isEmpty(shareDetail.getTwoPlateKey())) {
                        ToastUitl.showShort("请选择共享板块");
                        return;
                    }
                    request.setPlateKey(shareDetail.getTwoPlateKey());
                    break;
            }
        }
        mPresenter.share(JsonUtils.getRequestBody(request));
    }

    @Override
    public void onShareDetailSucess(ShareDetailResponse shareDetailResponse) {
        // A null detail shows the empty state and leaves the commit button hidden.
        if (shareDetailResponse == null) {
            mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            return;
        }
        shareDetail = shareDetailResponse;
        mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        mBtCommit.setVisibility(View.VISIBLE);

        setShareTypeText();

        // Options already checked in the detail are preselected, and if option 9 is among them the
        // ll_banquan_leixing row is hidden.
        List<ShareFilterBean> dataList = DataMoudleFileFilterHelper.getPersonShareDataMoudleData(shareDetailResponse);
        for (int i = 0; i < dataList.size(); i++) {
            ShareFilterBean item = dataList.get(i);
            if (item.isChecked()) {
                if (9 == item.getId()) {
                    mLlBanQuanLeiXing.setVisibility(View.GONE);
                }
                mSelectedMaps.put(item.getId(), item);
            }
        }
        adapter.setList(dataList);
        // Existing contact and group choices are parsed from the comma-separated keys in the
        // detail.
        getVisableSelecteKeys(shareDetail.getVisibleKeys());
        getGroupSelecteKeys(shareDetail.getGroupKeys());
    }

    @Override
    public void onShareSucess(BaseResponse baseResponse) {
        ToastUitl.showShort("保存成功");
        StartActivityUtil.finshActivity(this);
    }

    private void getSelectedMap(ShareFilterBean item) {
        if (item.getId() == 10) {
            getVisableSelecteKeys(shareDetailResponse.getVisibleKeys());
        } else if (item.getId() == 11) {
            getGroupSelecteKeys(shareDetailResponse.getGroupKeys());
        }
    }

    /**
     * When a plate key is set, shows the first-level name alone or both names (A and B give A/B)
     * in checked colours. With neither key set, it shows the default prompt in unchecked colours.
     */
    private void setShareTypeText() {


        if (shareDetail != null && (!TextUtils.isEmpty(shareDetail.getOnePlateKey()) || !TextUtils.isEmpty(shareDetail.getTwoPlateKey()))) {
            updateTextViewState(mTvBanKuaiType, true);
            if (TextUtils.isEmpty(shareDetail.getTwoPlateKey())){
                mTvBanKuaiType.setText(shareDetail.getOnePlateName());
            }else {
                mTvBanKuaiType.setText(shareDetail.getOnePlateName() + "/" + shareDetail.getTwoPlateName());
            }

        } else {
            mTvBanKuaiType.setText("选择板块");
            updateTextViewState(mTvBanKuaiType, false);
        }

    }

    /**
     * Rebuilds mVisableMap from a comma-separated id string; for example, u1,u2 gives {u1=u1,
     * u2=u2}. Null or empty input leaves the map empty.
     */
    private void getVisableSelecteKeys(String visableKeys) {
        mVisableMap.clear();
        if (!TextUtils.isEmpty(visableKeys)) {
            if (visableKeys.contains(",")) {
                String[] split = visableKeys.split(",");
                for (String visableKey : split) {
                    mVisableMap.put(visableKey, visableKey);
                }
            } else {
                mVisableMap.put(visableKeys, visableKeys);
            }

        }
    }

    /**
     * Same parsing for groups; each entry is a GroupListResponse holding only its key.
     */
    private void getGroupSelecteKeys(String groupKeys) {
        mGroupMap.clear();
        if (!TextUtils.isEmpty(groupKeys)) {
            if (groupKeys.contains(",")) {
                String[] split = groupKeys.split(",");
                for (String groupKey : split) {
                    GroupListResponse groupList = new GroupListResponse();
                    groupList.setGroupKey(groupKey);
                    mGroupMap.put(groupKey, groupList);
                }
            } else {
                GroupListResponse groupList = new GroupListResponse();
                groupList.setGroupKey(groupKeys);
                mGroupMap.put(groupKeys, groupList);
            }

        }
    }

    /**
     * Picker results arrive here on the main thread. Each message replaces the whole contact or
     * group map, then the labels and list are refreshed. Messages with null data, or that arrive
     * before the adapter exists, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        switch (message.getAction()) {
            case "VISABLE_VALUE_NOTIFACTION_ACTION%%%":
                if (message.getData() == null || adapter == null) {
                    return;
                }
                mVisableMap = (Map<String, String>) message.getData();
                restSeletedVisableAndGroup(10);
                adapter.notifyDataSetChanged();
                break;
            case "GROUP_VALUE_NOTIFACTION_ACTION%%%":
                if (message.getData() == null || adapter == null) {
                    return;
                }
                mGroupMap = (Map<String, GroupListResponse>) message.getData();
                restSeletedVisableAndGroup(11);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void reload() {
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when data comes back and the result code equals requestCodeAction; the picked
        // keys and names go into shareDetail, which commitShare reads.
        if (data != null && requestCodeAction == resultCode) {
            onePlateKey = data.getStringExtra("onePlateKey");
            twoPlateKey = data.getStringExtra("twoPlateKey");
            onePlateName = data.getStringExtra("onePlateName");
            twoPlateName = data.getStringExtra("twoPlateName");
            shareDetail.setOnePlateKey(onePlateKey);
            shareDetail.setOnePlateName(onePlateName);
            shareDetail.setTwoPlateKey(twoPlateKey);
            shareDetail.setTwoPlateName(twoPlateName);
            setShareTypeText();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AppHelper.getInstance().getShareMap() != null) {
            AppHelper.getInstance().getShareMap().clear();
            AppHelper.getInstance().setShareMap(null);
        }
        if (AppHelper.getInstance().getGroupMap() != null) {
            AppHelper.getInstance().getGroupMap().clear();
            AppHelper.getInstance().setGroupMap(null);
        }

        if (AppHelper.getInstance().getSeacherAdressBookMap() != null) {
            AppHelper.getInstance().getSeacherAdressBookMap().clear();
            AppHelper.getInstance().setSeacherAdressBookMap(null);
        }
        if (AppHelper.getInstance().getSeacherGroupMap() != null) {
            AppHelper.getInstance().getSeacherGroupMap().clear();
            AppHelper.getInstance().setSeacherGroupMap(null);
        }
    }

    /**
     * The layout, toolbar and title bar ids below are handed to BaseActivity.
     */
    @Override
    public int getLayoutId() {
        return R.layout.datamoudle_share_datamoudle_activity;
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

/*
 * Builds the data module home screen with four lists: type plates, featured files, excellent
 * authors and star plates. Each list gets its own adapter and section container. initData asks the
 * presenter for each list separately, and each success callback fills its adapter and hides its
 * section when the list is empty. Pull-to-refresh and the loading tip's reload both lead back to
 * initData. Item taps open other screens, passing the tapped item in a Bundle; for the
 * featured-files list, the screen depends on the item's file type.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.DataMoudleCenterAdapter;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.DataMoudleExellentAutorAdapter;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.DataMoudleStarPlateAdapter;
import com.ixtero.virtuegarden_android.control.baseAdapter.datamoudle.DataMoudleTypeAdapter;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.DataMoudleListResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.ExcellentAuthorResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.FileInfoResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.StarPlateResponse;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.locale.DataMoudleFileFilterRequest;
import com.ixtero.virtuegarden_android.mvp.datamoudle.contract.DataMoudleMainContract;
import com.ixtero.virtuegarden_android.mvp.datamoudle.model.DataMoudleMainModel;
import com.ixtero.virtuegarden_android.mvp.datamoudle.presenter.DataMoudleMainPresenter;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookDocumentActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookImgFileActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.DataMoudleLookVideoFileAcitivity;
import com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity.FileSeacherActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity.DataMoudleFileTypeActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity.DataMoudleFolderContentActivity;
import com.ixtero.virtuegarden_android.ui.datamodule.user_data.activity.TransmissionListActivity;
import com.ixtero.virtuegarden_android.util.Collection;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sollevel.common.base.BaseFragment;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;
import com.sollevel.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.List;

public class CommonDataMoudleFragment extends BaseFragment<DataMoudleMainPresenter, DataMoudleMainModel> implements DataMoudleMainContract.View, LoadingTip.onReloadListener, OnRefreshListener {
  @BindView(R.id.data_center_recyclerview)
  RecyclerView mDataCenterRecyclerView;
  @BindView(R.id.data_excellent_author_recyclerview)
  RecyclerView mDataExellentAutorRecylerView;
  @BindView(R.id.fl_top_plate)
  FrameLayout mFlTopPlate;
  @BindView(R.id.ll_data_center)
  LinearLayout mLlDataCenter;
  @BindView(R.id.ll_excellent_author)
  LinearLayout mLlExecellentAuthor;
  @BindView(R.id.ll_star_plate)
  LinearLayout mLlStarPlate;
  @BindView(R.id.mLoadingTip)
  LoadingTip mLoadingTip;
  @BindView(R.id.nestedScrollview)
  NestedScrollView mNestScrollView;
  @BindView(R.id.refreshLayout)
  RefreshLayout mRefreshLayout;
  @BindView(R.id.data_star_plate_recyclerview)
  RecyclerView mDataStarPlateRecylerView;
  @BindView(R.id.recyclerview)
  RecyclerView mDataTypeRecyclerView;
  @BindView(R.id.common_title_layout)
  CommonTitleLayoutManger mTitleLayoutManger;
  /**
   * The four adapters are created empty in initView. Until a presenter callback calls setList on
   * them, they show nothing.
   */
  DataMoudleCenterAdapter mDataMoudleCenterAdapter;
  DataMoudleExellentAutorAdapter mDataMoudleExellentAutorAdapter;
  DataMoudleStarPlateAdapter mDataMoudleStarPlateAdapter;
  DataMoudleTypeAdapter mDataMoudleTypeAdapter;

  @Override // com.sollevel.common.base.BaseFragment
  public void initPresenter() {
    // Must run before initData, because the presenter needs this view and the model in order to
    // deliver results.
    this.mPresenter.setVM(this, this.mModel);
  }

  @Override // com.sollevel.common.base.BaseFragment
  protected int getLayoutResource() {
    return R.layout.datamoudle_commondata_fragment;
  }

  @Override // com.sollevel.common.base.BaseFragment
  protected int getToolBar() {
    return R.id.titleToolBar;
  }

  @Override // com.sollevel.common.base.BaseFragment
  protected void initView(View view, ViewGroup mViewGroup, Bundle mSavedInstanceState) {
    // Adjusts all four RecyclerViews to sit inside the shared NestedScrollView.
    CommonViewUtil.setNestedScrollViewRecyclerView(this.mDataTypeRecyclerView, this.mDataCenterRecyclerView, this.mDataExellentAutorRecylerView, this.mDataStarPlateRecylerView);
    // This fragment is passed as the refresh listener, so a pull on mRefreshLayout calls
    // onRefresh.
    CommonViewUtil.initDefaultRefreshLayout(this.mRefreshLayout, true, false, this, null);
    this.mDataMoudleTypeAdapter = new DataMoudleTypeAdapter(new ArrayList<>());
    this.mDataTypeRecyclerView.setAdapter(this.mDataMoudleTypeAdapter);
    this.mDataMoudleCenterAdapter = new DataMoudleCenterAdapter(new ArrayList<>());
    this.mDataCenterRecyclerView.setAdapter(this.mDataMoudleCenterAdapter);
    this.mDataMoudleExellentAutorAdapter = new DataMoudleExellentAutorAdapter(new ArrayList<>());
    this.mDataExellentAutorRecylerView.setAdapter(this.mDataMoudleExellentAutorAdapter);
    this.mDataMoudleStarPlateAdapter = new DataMoudleStarPlateAdapter(new ArrayList<>());
    this.mDataStarPlateRecylerView.setAdapter(this.mDataMoudleStarPlateAdapter);
    this.mTitleLayoutManger.setRightOnClickListener(new CommonTitleLayoutManger.RightOnClickListener() {
      @Override // com.sollevel.common.commonwidget.CommonTitleLayoutManger.RightOnClickListener
      public void onRightClickListener(View v) {
        // The right button of the title bar opens the transmission list screen.
        StartActivityUtil.startResultActivity(CommonDataMoudleFragment.this.mActivity, TransmissionListActivity.class);
      }
    });
    this.mDataMoudleTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override // com.chad.library.adapter.base.listener.OnItemClickListener
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemView, int i) {
        // Passes the tapped position, the item itself and a type marker of 1 to the file type
        // screen. The star-plate list below sends the same three values.
        Bundle bundle = new Bundle();
        bundle.putInt("common_data_index", i);
        bundle.putSerializable("item_key", CommonDataMoudleFragment.this.mDataMoudleTypeAdapter.getItem(i));
        // The int 1 is autoboxed to an Integer and stored as a Serializable, not with putInt. A
        // reader must fetch it with getSerializable.
        bundle.putSerializable("common_data_type", 1);
        StartActivityUtil.startResultActivity(CommonDataMoudleFragment.this.mActivity, DataMoudleFileTypeActivity.class, bundle);
      }
    });
    this.mDataMoudleCenterAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override // com.chad.library.adapter.base.listener.OnItemClickListener
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemView, int i) {
        Bundle bundle = new Bundle();
        // Maps the file type string to a state code: "folder" is 3, "image" 2, "video" 1,
        // "document" 0, and anything else -1, which opens nothing.
        FileInfoResponse fileInfo = (FileInfoResponse) adapter.getItem(i);
        int fileState;
        String fileType = fileInfo.getFileType();
        switch (fileType) {
          case "folder":
            fileState = 3;
            break;
          case "image":
            fileState = 2;
            break;
          case "video":
            fileState = 1;
            break;
          case "document":
            fileState = 0;
            break;
          default:
            fileState = -1;
            break;
        }
        if (fileState == 0) {
          // Only the document and video paths use the bundle. Folders and images are launched
          // through their own launch methods.
          bundle.putSerializable("item_key", fileInfo);
          StartActivityUtil.startResultActivity(CommonDataMoudleFragment.this.mActivity, DataMoudleLookDocumentActivity.class, bundle);
        } else if (fileState != 1) {
          if (fileState != 2) {
            if (fileState == 3) {
              // For a folder, a fresh filter request carries the folder title, which the folder
              // screen then shows as its title.
              DataMoudleFileFilterRequest filterRequest = new DataMoudleFileFilterRequest();
              filterRequest.setFileName(fileInfo.getTitle());
              // The folder's key is passed as both topKey and folderId.
              DataMoudleFolderContentActivity.launch(CommonDataMoudleFragment.this.mActivity, fileInfo.getKey(), fileInfo.getKey(), filterRequest);
              return;
            }
            return;
          }
          // The tapped item view goes to the image viewer along with the file and index 0, for
          // example a tapped "image" item with state 2.
          DataMoudleLookImgFileActivity.launch((AppCompatActivity) CommonDataMoudleFragment.this.getLifecycleActivity(), itemView, fileInfo, 0);
        } else {
          bundle.putSerializable("item_key", fileInfo);
          StartActivityUtil.startResultActivity(CommonDataMoudleFragment.this.mActivity, DataMoudleLookVideoFileAcitivity.class, bundle);
        }
      }
    });
    this.mDataMoudleStarPlateAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override // com.chad.library.adapter.base.listener.OnItemClickListener
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View itemView, int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("common_data_index", i);
        bundle.putSerializable("item_key", CommonDataMoudleFragment.this.mDataMoudleStarPlateAdapter.getItem(i));
        bundle.putSerializable("common_data_type", 1);
        StartActivityUtil.startResultActivity(CommonDataMoudleFragment.this.mActivity, DataMoudleFileTypeActivity.class, bundle);
      }
    });
    this.mLoadingTip.setOnReloadListener(this);
    this.mLoadingTip.setCheckErrorAndLoading();
  }

  @OnClick(R.id.seacher_layout)
  public void onClick(View v) {
    // The id check keeps the handler acting only on the search layout, even though it takes any
    // view.
    if (v.getId() == R.id.seacher_layout) {
      Bundle argument = new Bundle();
      // Opens the file search screen with a sharedScope_key of "A".
      argument.putString("sharedScope_key", "A");
      StartActivityUtil.startResultActivity(this.mActivity, FileSeacherActivity.class, argument);
    }
  }

  @Override // com.sollevel.common.base.BaseFragment
  protected void initData() {
    this.mPresenter.getMogamiClassify();
    this.mPresenter.getFourMaterialList();
    this.mPresenter.getExcellentAuthor();
    this.mPresenter.getStarClassify();
  }

  @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
  public void onRefresh(final RefreshLayout refreshLayout) {
    // Reloads after a 100 ms delay. finishRefresh runs right after the requests are sent, not
    // after their results come back.
    refreshLayout.getLayout().postDelayed(new Runnable() {
      @Override // java.lang.Runnable
      public void run() {
        CommonDataMoudleFragment.this.initData();
        refreshLayout.finishRefresh();
      }
    }, 100L);
  }

  @Override // com.sollevel.common.commonwidget.LoadingTip.onReloadListener
  public void reload() {
    // Starts the refresh layout's auto-refresh, which leads to onRefresh and then initData.
    this.mRefreshLayout.autoRefresh();
  }

  @Override // com.ixtero.virtuegarden_android.mvp.datamoudle.contract.DataMoudleMainContract.View
  public void onMogamiClassifySucess(List<StarPlateResponse> starPlateList) {
    this.mDataMoudleTypeAdapter.setList(starPlateList);
    // 8 and 0 are View.GONE and View.VISIBLE. For example, a null or empty list from
    // Collection.isListEmpty hides the top plate area.
    this.mFlTopPlate.setVisibility(Collection.isListEmpty(starPlateList) ? 8 : 0);
  }

  @Override // com.ixtero.virtuegarden_android.mvp.datamoudle.contract.DataMoudleMainContract.View
  public void onFourMaterialListSucess(List<FileInfoResponse> fileList) {
    this.mDataMoudleCenterAdapter.setList(fileList);
    this.mLlDataCenter.setVisibility(Collection.isListEmpty(fileList) ? 8 : 0);
  }

  @Override // com.ixtero.virtuegarden_android.mvp.datamoudle.contract.DataMoudleMainContract.View
  public void onExcellentAuthorSucess(List<ExcellentAuthorResponse> authorList) {
    this.mDataMoudleExellentAutorAdapter.setList(authorList);
    this.mLlExecellentAuthor.setVisibility(Collection.isListEmpty(authorList) ? 8 : 0);
  }

  @Override // com.ixtero.virtuegarden_android.mvp.datamoudle.contract.DataMoudleMainContract.View
  public void onStarClassifySucess(List<StarPlateResponse> starPlateList) {
    this.mDataMoudleStarPlateAdapter.setList(starPlateList);
    this.mLlStarPlate.setVisibility(Collection.isListEmpty(starPlateList) ? 8 : 0);
    // Of the four separate callbacks, only this one marks loading as finished. So the tip clears
    // when star plates arrive, whether or not the other lists have loaded.
    this.mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
  }

  @Override // com.ixtero.virtuegarden_android.mvp.datamoudle.contract.DataMoudleMainContract.View
  public void onMergeDataMoudleHomeSucess(DataMoudleListResponse dataMoudleListResponse) {
    if (dataMoudleListResponse == null) {
      this.mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.empty);
      return;
    }
    this.mDataMoudleTypeAdapter.setList(dataMoudleListResponse.getMogamiClassifyList());
    this.mDataMoudleCenterAdapter.setList(dataMoudleListResponse.getFourMaterialList());
    this.mDataMoudleExellentAutorAdapter.setList(dataMoudleListResponse.getGexcellentAuthorList());
    this.mDataMoudleStarPlateAdapter.setList(dataMoudleListResponse.getStarClassifyList());
    this.mLoadingTip.setLoadingTip(LoadingTip.LoadStatus.finish);
  }
}

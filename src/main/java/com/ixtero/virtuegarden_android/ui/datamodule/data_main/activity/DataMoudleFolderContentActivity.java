/*
 * Shows the contents of one folder by hosting a DataMoudleFileTypeFragment and holding the filter
 * request that fragment reads. launch packs topKey, folderId and a serialized filter request into
 * the start bundle, and initView unpacks them and sets the title from the request's file name. The
 * title bar's right button opens a lazily built filter popup. Picks from that popup are written
 * into the same fileFilterRequest object, and the fragment is then refreshed. The fragment reaches
 * that shared request through the changeFilter callback.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.data_main.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.AppHelper;
import com.ixtero.virtuegarden_android.control.model.datamoudle.common_information.locale.DataMoudleFileFilterRequest;
import com.ixtero.virtuegarden_android.control.model.datamoudle.local.DataMoudleFileFilterBean;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment.DataMoudleFileTypeFragment;
import com.ixtero.virtuegarden_android.ui.datamodule.data_main.helper.DataMoudleFileFilterHelper;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.util.popwindow.FileFilterPopwindow;
import com.sollevel.common.base.BaseActivity;
import com.sollevel.common.commonwidget.CommonTitleLayoutManger;

import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public class DataMoudleFolderContentActivity extends BaseActivity implements DataMoudleFileTypeFragment.FragmentListener {
  private DataMoudleFileTypeFragment dataMoudleFileTypeFragment;
  /**
   * Built once on the first filter tap and reused after that, so the popup's selection state
   * survives between openings.
   */
  FileFilterPopwindow fileFilterPopwindow;
  String folderId;
  String topKey;
  public static final String TOP_KEY = "topKey";
  public static final String FOLDER_ID = "folderId";
  public static final String FILE_FILTER_REQUEST = "fileFilterRequest";
  /**
   * Replaced in initView by the request taken from the intent. Until then it is an empty default.
   */
  public DataMoudleFileFilterRequest fileFilterRequest = new DataMoudleFileFilterRequest();

  /**
   * Bundle keys must match what initView reads. The request is serialized, so the receiving
   * activity works on its own copy.
   */
  public static void launch(Context context, String topKey, String folderId, DataMoudleFileFilterRequest fileFilterRequest) {
    Bundle bundle = new Bundle();
    bundle.putString(TOP_KEY, topKey);
    bundle.putString(FOLDER_ID, folderId);
    bundle.putSerializable(FILE_FILTER_REQUEST, fileFilterRequest);
    StartActivityUtil.startResultActivity(context, DataMoudleFolderContentActivity.class, bundle);
  }

  @Override // com.sollevel.common.base.BaseActivity
  public void initPresenter() {
  }

  @Override // com.sollevel.common.base.BaseActivity
  public int getLayoutId() {
    return R.layout.datamoudle_folder_content_layout;
  }

  @Override // com.sollevel.common.base.BaseActivity
  public int getToolBar() {
    return R.id.titleToolBar;
  }

  @Override // com.sollevel.common.base.BaseActivity
  public int getTtitleBarView() {
    return R.id.common_title_layout;
  }

  @Override // com.sollevel.common.base.BaseActivity
  public void initView(Bundle savedInstanceState) {
    // Without extras, no title, listener or fragment is set up, and the screen stays empty.
    if (getIntent() == null || getIntent().getExtras() == null) {
      return;
    }
    Bundle bundle = getIntent().getExtras();
    this.topKey = bundle.getString(TOP_KEY);
    this.folderId = bundle.getString(FOLDER_ID);
    this.fileFilterRequest = (DataMoudleFileFilterRequest) bundle.getSerializable(FILE_FILTER_REQUEST);
    // The folder id from the bundle overrides any folder id already present in the passed request.
    this.fileFilterRequest.setFolderId(this.folderId);
    this.mCommTitleBarView.setCenterTitle(this.fileFilterRequest.getFileName());
    this.mCommTitleBarView.setRightOnClickListener(new CommonTitleLayoutManger.RightOnClickListener() {
      @Override // com.sollevel.common.commonwidget.CommonTitleLayoutManger.RightOnClickListener
      public void onRightClickListener(View v) {
        DataMoudleFolderContentActivity.this.updateFileFilterImgState(true);
        DataMoudleFolderContentActivity.this.showFileFilterPopwindow();
      }
    });
    // The fragment is keyed by topKey. It gets its filter later by calling changeFilter on this
    // activity.
    this.dataMoudleFileTypeFragment = DataMoudleFileTypeFragment.getInstance(this.topKey);
    getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_content, this.dataMoudleFileTypeFragment).commitAllowingStateLoss();
  }

  @Override // com.sollevel.common.base.BaseActivity
  public void initData() {
  }

  /**
   * Builds the popup only on the first call. Later calls just show the existing instance, anchored
   * below the title bar.
   */
  private void showFileFilterPopwindow() {
    if (this.fileFilterPopwindow == null) {
      List<DataMoudleFileFilterBean> data = DataMoudleFileFilterHelper.getFileTypeFilterData();
      // Initial selections come from the app-wide stored filter data, matched against the full
      // list of filter options.
      this.fileFilterPopwindow = new FileFilterPopwindow(this, data, DataMoudleFileFilterHelper.getSelectedFilterData(data, AppHelper.getInstance().getSelectedFilterData()));
      // Offsets the popup's mask by the title bar height so the bar stays uncovered.
      this.fileFilterPopwindow.setMaskOffsetY(this.mCommTitleBarView.getHeight());
      this.fileFilterPopwindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
        @Override // razerdp.basepopup.BasePopupWindow.OnDismissListener
        public void onDismiss() {
          // Restores the unselected filter icon on any dismissal, including one with no result.
          DataMoudleFolderContentActivity.this.updateFileFilterImgState(false);
        }
      });
      this.fileFilterPopwindow.setResultCallBack(new FileFilterPopwindow.ResultCallBack() {
        @Override // com.ixtero.virtuegarden_android.util.popwindow.FileFilterPopwindow.ResultCallBack
        public void onResultCallBack(boolean isReset, Set<DataMoudleFileFilterBean> result) {
          // Each selected bean updates one request field, chosen by its group title. The hash
          // checks only narrow the candidates before the exact equals.
          for (DataMoudleFileFilterBean bean : result) {
            String str = bean.getTitle();
            // 65535 is the "no match" marker. A bean whose title matches none of the three groups
            // leaves the request unchanged.
            char c = 65535;
            int hashCode = str.hashCode();
            if (hashCode != 848843) {
              if (hashCode != 794733823) {
                // Maps the 版权类型 group to classificationId, 文件类型 to fileType, and 来源 to
                // sharedScope. Each takes the bean's dataType.
                if (hashCode == 897979819 && str.equals("版权类型")) {
                  c = 0;
                }
              } else if (str.equals("文件类型")) {
                c = 1;
              }
            } else if (str.equals("来源")) {
              c = 2;
            }
            if (c != 0) {
              if (c != 1) {
                if (c == 2) {
                  DataMoudleFolderContentActivity.this.fileFilterRequest.setSharedScope(bean.getDataType());
                }
              } else {
                DataMoudleFolderContentActivity.this.fileFilterRequest.setFileType(bean.getDataType());
              }
            } else {
              DataMoudleFolderContentActivity.this.fileFilterRequest.setClassificationId(bean.getDataType());
            }
          }
          // Refreshes after every bean has been applied, so the fragment reloads once with all the
          // changes together.
          DataMoudleFolderContentActivity.this.restFragmentData();
        }
      });
    }
    this.fileFilterPopwindow.showPopupWindow(this.mCommTitleBarView);
  }

  /**
   * Called with true when the popup opens and with false from the dismiss listener, keeping the
   * icon in step with the popup.
   */
  private void updateFileFilterImgState(boolean isSelected) {
    this.mCommTitleBarView.setRightImgResId(isSelected ? R.drawable.datamoudle_file_type_shaixuan_seleted : R.drawable.datamoudle_file_type_shaixuan);
  }

  /**
   * Null check covers a result arriving when initView returned early and no fragment was created.
   */
  private void restFragmentData() {
    if (this.dataMoudleFileTypeFragment != null) {
      this.dataMoudleFileTypeFragment.onRefresh();
    }
  }

  @Override // com.ixtero.virtuegarden_android.ui.datamodule.data_main.fragment.DataMoudleFileTypeFragment.FragmentListener
  public DataMoudleFileFilterRequest changeFilter() {
    return this.fileFilterRequest;
  }
}

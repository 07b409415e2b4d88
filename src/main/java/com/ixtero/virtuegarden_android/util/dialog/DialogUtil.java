/*
 * Static factories for the app's SYDialog pop-ups: bottom sheets for data-module file actions,
 * confirm/cancel prompts, the user agreement and a hospital code input. Most prompts funnel into
 * createDefaultDailog, which applies the shared layout, style and non-cancelable settings and adds
 * only the buttons whose listeners are non-null. The wrapper listeners call the caller's
 * DialogCallBack first and dismiss afterwards. The two data-module factories return the shown
 * dialog so callers can keep it.
 */
package com.ixtero.virtuegarden_android.util.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeEditText;
import com.ixtero.virtuegarden_android.R;
import com.ixtero.virtuegarden_android.app.Constants;
import com.ixtero.virtuegarden_android.control.baseAdapter.CommonBaseRVAdapter;
import com.ixtero.virtuegarden_android.control.model.datamoudle.DataMoudleFileTypeBean;
import com.ixtero.virtuegarden_android.control.third_sdk.umeng.UmengManger;
import com.ixtero.virtuegarden_android.ui.common.activity.BasicsCommonWebActivity;
import com.ixtero.virtuegarden_android.util.CommonViewUtil;
import com.ixtero.virtuegarden_android.util.StartActivityUtil;
import com.ixtero.virtuegarden_android.weight.interfaces.ClickableSpanListener;
import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;
import com.sollevel.common.baseapp.AppManager;
import com.sollevel.common.commonutils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil {
	
	private static final String TAG = DialogUtil.class.getSimpleName();

	/**
	 * Unlike the rest, this is an instance method, so it needs a DialogUtil object; it shows the
	 * folder layout as a full-width bottom sheet that the back key or an outside tap can close.
	 */
	public void createSelectedFloderDialog(Context context) {
		new SYDialog.Builder(context)
				.setDialogView(R.layout.datamoudle_choose_folder_dialog)
				.setWindowBackgroundP(0.4f)
				.setScreenWidthP(1.0f)
				.setGravity(Gravity.BOTTOM)
				.setCancelable(true)
				.setCancelableOutSide(true)
				.setAnimStyle(R.style.AnimUp)
				.setBuildChildListener(new IDialog.OnBuildListener() {
					CommonBaseRVAdapter<DataMoudleFileTypeBean> adapter;

					@Override
					public void onBuildChildView(IDialog dialog, View view, int layoutRes) {

					}
				})
				.show();
	}
	
	/**
	 * @param context
	 * @param callBack
	 * @return SYDialog
	 */
	public static SYDialog createDataMoudleChooseFileDailog(Context context, ChooseFileCallBack callBack) {
	   // Uses the same bottom-sheet settings; the list is filled when the library calls
	   // onBuildChildView, and the shown dialog is returned.
	   return new SYDialog.Builder(context)
				.setDialogView(R.layout.datamoudle_choose_file_popwindow)
				.setWindowBackgroundP(0.4f)
				.setScreenWidthP(1.0f)
				.setGravity(Gravity.BOTTOM)
				.setCancelable(true)
				.setCancelableOutSide(true)
				.setAnimStyle(R.style.AnimUp)
				.setBuildChildListener(new IDialog.OnBuildListener() {
					CommonBaseRVAdapter<DataMoudleFileTypeBean> adapter;

					@Override
					public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
						RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
						
						// The list is rebuilt on each build, and its order fixes the adapter
						// positions 0 FOLDER, 1 PHOTO, 2 VIDEO, 3 FILE, which a callback can use
						// to tell taps apart.
						List<DataMoudleFileTypeBean> chooseFiles = new ArrayList<>();
						chooseFiles.add(new DataMoudleFileTypeBean("FOLDER", R.drawable.datamoudle_create_file, "新建文件夹"));
						chooseFiles.add(new DataMoudleFileTypeBean("PHOTO", R.drawable.datamoudle_upload_photo, "上传照片"));
						chooseFiles.add(new DataMoudleFileTypeBean("VIDEO", R.drawable.datamoudle_upload_video, "上传视频"));
						chooseFiles.add(new DataMoudleFileTypeBean("FILE", R.drawable.datamoudle_upload_file, "上传文档"));
						
						// The adapter field is assigned inside the call so that the same instance
						// can be handed to the callback below.
						recyclerview.setAdapter(adapter = new CommonBaseRVAdapter<DataMoudleFileTypeBean>(R.layout.item_datamoudle_create_file, chooseFiles) {
							@Override
							protected void convertData(@NonNull BaseViewHolder baseViewHolder, DataMoudleFileTypeBean type) {
								AppCompatImageView imgBg = baseViewHolder.getView(R.id.img_bg);
								imgBg.setImageResource(type.iconId);

								AppCompatTextView tvContent = baseViewHolder.getView(R.id.tv_content);
								tvContent.setText(type.name);
							}
						});
						
						// This runs after the adapter is attached, which lets the caller wire item
						// clicks; this method wires none itself.
						if (callBack != null) {
							callBack.onChooseFile(dialog, view, adapter);
						}
						
					}
				})
				.show();
	}

    /**
     * @param context
     * @param left
     * @param right
     * @return SYDialog
     */
    public static SYDialog createDataMoudleFileDialog(Context context, String left, String right) {
    	// Neither the back key nor an outside tap can close this sheet, and it is 0.55 of the
    	// screen high; its build listener adds nothing, so the returned dialog is the caller's
    	// handle for closing it.
    	return new SYDialog.Builder(context)
    			.setDialogView(R.layout.datamoudle_create_file_popwindow)
    			.setWindowBackgroundP(0.4f)
    			.setScreenWidthP(1.0f)
    			.setScreenHeightP(0.55f)
    			.setGravity(Gravity.BOTTOM)
    			.setCancelable(false)
    			.setCancelableOutSide(false)
    			.setRemoveOldDialog(false)
    			.setAnimStyle(R.style.AnimUp)
    			.setBuildChildListener(new IDialog.OnBuildListener() {

					@Override 
					public void onBuildChildView(IDialog dialog, View view, int layoutRes) {


					}
				}).show();
	}
	
    
	/**
	 * @param context
	 * @param title
	 * @param content
	 * @param callBack
	 */
	public static void createCommonDialog(Context context, String title, String content,
										  final DialogCallBack callBack) {
		// Uses the fixed confirm and cancel labels given here.
		createCommonDialog(context, title, content, "确定", "取消", callBack);
	}


	/**
	 * @param context
	 * @param title
	 * @param content
	 * @param callBack
	 */
	public static void createCommonDialog(Context context, String title, String content,
										  String confirm, String cancle,
										  final DialogCallBack callBack) {

		// Confirm always reaches callBack.onConfirm before the dialog closes.
		DialogUtil.createDefaultDailog(context, title,
				content, confirm, new IDialog.OnClickListener() {
					@Override
					public void onClick(IDialog dialog) {
						if (callBack != null) {
							callBack.onConfirm(dialog);
						}
						dialog.dismiss();
					}
				}, cancle, new IDialog.OnClickListener() {
					@Override
					public void onClick(IDialog dialog) {
						// Only a DialogCallBack_ hears about cancel; a plain DialogCallBack gets
						// no call, though the dialog still closes.
						if (callBack != null && callBack instanceof DialogCallBack_) {
							((DialogCallBack_) callBack).onCancle(dialog);
						}
						dialog.dismiss();
					}
				});
	};


	/**
	 * @param context
	 * @param callBack
	 */
	public static void createLogOutDailog(Context context,
										  final DialogCallBack callBack) {

		// Uses fixed logout wording; cancel only closes the dialog and never reaches the callback.
		DialogUtil.createDefaultDailog(context, "退出登录",
				"确定退出登录吗?", "确定", new IDialog.OnClickListener() {
					@Override
					public void onClick(IDialog dialog) {
						if (callBack != null) {
							callBack.onConfirm(dialog);
						}
						dialog.dismiss();
					}
				}, "取消", new IDialog.OnClickListener() {
					@Override
					public void onClick(IDialog dialog) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * @param context
	 * @return void
	 */
	public static void createUserAgreementDialog(Context context) {
		// Neither the back key nor an outside tap closes this dialog, so the two buttons below are
		// what dismiss it.
		new SYDialog.Builder(context)
				.setDialogView(R.layout.user_agreement_dialog)
				.setAnimStyle(R.style.default_dialog_style)
				.setScreenWidthP(0.75f)
				.setGravity(Gravity.CENTER)
				.setWindowBackgroundP(0.4f)
				.setCancelable(false)
				.setCancelableOutSide(false)
				.setBuildChildListener(new IDialog.OnBuildListener() {
					@Override
					public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
						AppCompatTextView tv_content = view.findViewById(R.id.tv_content);
						// Spans the two bracketed titles inside the layout's own text. A tapped
						// result containing the agreement title opens the agreement page, and any
						// other result opens the privacy page.
						CommonViewUtil.setTextViewSpannableString(tv_content.getText().toString(), new String[]{"《用户协议》","《隐私政策》"},
								R.color.colorPrimary,tv_content,new ClickableSpanListener() {
									@Override
									public void onClick(View view, String result) {
										Bundle bundle = new Bundle();
										String url = "";
										if (result.contains("用户协议")) {
											url = Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.YONG_HU_XIE_YI_URL;
											bundle.putString("URL_KEY_TITLE", "用户协议");
										} else {
											url = Constants.getBaseWebUrl() + Constants.CommonHtmlUrl.YIN_SI_SHEN_MING_URL;
											bundle.putString("URL_KEY_TITLE", "隐私政策");
										}
										// The page URL gets ?isNavigationBarHidden=1 appended and
										// is passed with the title under URL_KEY_VALUE and
										// URL_KEY_TITLE.
										bundle.putString("URL_KEY_VALUE",url+"?isNavigationBarHidden=1");
										StartActivityUtil.startActivity(context, BasicsCommonWebActivity.class, bundle);
									}
								});

						view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {//关闭弹窗.
							@Override
							public void onClick(View v) {
								// Declining dismisses the dialog, reports false to
								// submitPolicyGrantResult, then calls AppExit with the context.
								dialog.dismiss();
								UmengManger.getInstance().submitPolicyGrantResult(false);
								AppManager.getAppManager().AppExit(context, true);
							}
						});

						view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//关闭弹窗 用户接受同意.
								// 同意书
								SPUtils.setSharedBooleanData("user_agreement_state", true);
								UmengManger.getInstance().submitPolicyGrantResult(true);
								dialog.dismiss();
							}
						});

					}
				}).show();
	}


	/**
	 * @param  context
	 * @param  callBack
	 * @return void
	 */
    public static void showGetHospitalCodeDialog(Context context, DialogResultCallBack_ callBack) {
    	// Confirm does not dismiss this dialog; the callback must close it, and it receives
    	// isFinished as false and the entered text as the object.
    	new SYDialog.Builder(context)
                .setDialogView(R.layout.get_hospital_code_activity)
                .setAnimStyle(R.style.default_dialog_style)
                .setScreenWidthP(0.75f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.4f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                    	ShapeEditText et_content = view.findViewById(R.id.et_content);
						view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Empty input ignores the tap, so the callback never receives an
								// empty string.
								if (TextUtils.isEmpty(et_content.getText().toString())) {
									return;
								}
								if (callBack != null) {
									callBack.onConfirm(dialog, view, false, et_content.getText().toString());
								}
							}
						});

                    }
                }).show();
	}
		

    /**
     * Core builder for the centered default prompt at 0.75 of the screen width; the confirm/cancel
     * prompts in this class all end here.
     */
    public static void createDefaultDailog(final Context context, String title,
            String content, String confirm,
            final IDialog.OnClickListener confirm_callback,
            String cancle,
            final IDialog.OnClickListener cancle_callback) {
		SYDialog.Builder dialogDefault = new SYDialog.Builder(context);
		dialogDefault.setDialogView(R.layout.app_default_dialog);
		dialogDefault.setAnimStyle(R.style.default_dialog_style);
		dialogDefault.setScreenWidthP(0.75f);
		dialogDefault.setGravity(Gravity.CENTER);
		dialogDefault.setWindowBackgroundP(0.4f);
		dialogDefault.setCancelable(false);
		dialogDefault.setCancelableOutSide(false);
		
		if (!TextUtils.isEmpty(title)) {
			dialogDefault.setTitle(title);
		}
		if (!TextUtils.isEmpty(content)) {
			dialogDefault.setContent(content);
		}
		// A button appears only with a non-null listener, and an empty label picks the label-less
		// overload; for example, confirm "" with a listener still adds a positive button.
		if (confirm_callback != null) {
			if (TextUtils.isEmpty(confirm)) {
				dialogDefault.setPositiveButton(confirm_callback);
			} else {
				dialogDefault.setPositiveButton(confirm, confirm_callback);
			}
		}
		if (cancle_callback != null) {
			if (TextUtils.isEmpty(cancle)) {
				dialogDefault.setNegativeButton(cancle_callback);
			} else {
				dialogDefault.setNegativeButton(cancle, cancle_callback);
			}
		}
		dialogDefault.show();
	}

	/**
	 * Forwards its arguments unchanged, so it behaves exactly like createDefaultDailog.
	 */
	public static void createDefaultDailog2(final Context context, String title,
			String content, String confirm,
			final IDialog.OnClickListener confirm_callback,
			String cancle,
			final IDialog.OnClickListener cancle_callback) {
		createDefaultDailog(context, title, content, confirm, confirm_callback, cancle, cancle_callback);
	}

	/**
	 * Notice with buttons that only dismiss; an empty cancle shows no cancel button.
	 */
	public static void createDefaultDilog(Context context, String title, String content, String confirm, String cancle) {
		// A method reference that only dismisses the clicked dialog.
		IDialog.OnClickListener dismiss = IDialog::dismiss;
		// Example: cancle "" gives a null cancel listener, so only the confirm button is added.
		createDefaultDailog(context, title, content, confirm, dismiss, cancle, TextUtils.isEmpty(cancle) ? null : dismiss);
	}

	/**
	 * A single-button notice: the empty cancel label drops the cancel button.
	 */
	public static void showNotOnlineFeatureReminderDialog(Context context) {
		createDefaultDilog(context, "提示", "该功能暂未上线，敬请期待", "我知道了", "");
	}

	/**
	 * Uses the same single-button form as the notice above, with its own message.
	 */
	public static void showJobNumberDialog(Context context) {
		createDefaultDilog(context, "提示", "工号已绑定", "我知道了", "");
	}


	public interface ChooseFileCallBack {
		
		/**
		 * Receives the adapter with its four entries already bound, plus the dialog and its root
		 * view.
		 */
		void onChooseFile(IDialog dialog, View view, CommonBaseRVAdapter adapter);
	}
	
	
	 public interface DialogResultCallBack_ {
        /**
         * The meaning of isFinished and the Object argument is left to the caller;
         * showGetHospitalCodeDialog passes false and a String.
         */
        void onConfirm(IDialog dialog, View view, boolean isFinished, Object object);
    }
	 
	 
	 
	 /**
	  * Only onConfirm is required; cancel handling needs DialogCallBack_.
	  */
	 public interface DialogCallBack {
	        void onConfirm(IDialog dialog);
	    }


	 /**
	  * createCommonDialog checks for this subtype to forward cancel taps.
	  */
	 public interface DialogCallBack_ extends DialogCallBack{
		 
		  void onCancle(IDialog dialog);

	 }


   
}

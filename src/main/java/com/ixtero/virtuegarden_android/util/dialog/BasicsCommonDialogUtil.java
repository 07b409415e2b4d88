/*
 * Static helpers around SYDialog for shared pop-ups. createDefaultDialog builds and shows a
 * centered dialog at 0.7 of the screen width that neither the back key nor an outside tap can
 * close. closeLoadingDialog dismisses a dialog held in a static map keyed by the calling context's
 * class name.
 */
package com.ixtero.virtuegarden_android.util.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.ninetripods.sydialoglib.IDialog;
import com.ninetripods.sydialoglib.SYDialog;

import java.util.HashMap;

/**
 * 主要处理公共的Dialog.
 */
public class BasicsCommonDialogUtil {
    /**
     * Keys are simple class names, so two contexts of the same class share one entry.
     */
    private static HashMap<String, SYDialog> hashMap = new HashMap<>();


    //TODO 加载中弹框.
    public static void createLoadingDialog(Context currentContext) {
    }

    public static void closeLoadingDialog(Context context) {
        String contextName = context.getClass().getSimpleName();

        // If there is no entry, there is nothing to close; a dialog that is found is removed from
        // the map before it is dismissed.
        SYDialog syDialog = hashMap.get(contextName);
        if (syDialog != null) {
            hashMap.remove(contextName);
            syDialog.dismiss();
        }

    }


    //默认公共Dialog
    public static void createDefaultDialog(final Context context, String title, String content, String btnLeftContent, final IDialog.OnClickListener btnLeftCallBack) {
        // An empty right label and a null right listener mean no negative button is added.
        createDefaultDialog(context, title, content, btnLeftContent, btnLeftCallBack, "", null);
    }


    //默认公共Dialog
    public static void createDefaultDialog(final Context context, String title, String content, String btnLeftContent, final IDialog.OnClickListener btnLeftCallBack, String btnRightContent, final IDialog.OnClickListener btnRightCallBack) {
        SYDialog.Builder dialogDefault = new SYDialog.Builder(context);
        dialogDefault.setScreenWidthP(0.7f);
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

        // A button is added only when its listener is non-null; an empty label uses the builder's
        // label-less overload.
        if (btnLeftCallBack != null) {
            if (TextUtils.isEmpty(btnLeftContent)) {
                dialogDefault.setPositiveButton(btnLeftCallBack);
            } else {
                dialogDefault.setPositiveButton(btnLeftContent, btnLeftCallBack);
            }
        }
        if (btnRightCallBack != null) {
            if (TextUtils.isEmpty(btnRightContent)) {
                dialogDefault.setNegativeButton(btnRightCallBack);
            } else {
                dialogDefault.setNegativeButton(btnRightContent, btnRightCallBack);
            }
        }

        dialogDefault.show();


    }


}

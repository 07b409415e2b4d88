/*
 * Opens either the document evaluation popup or the document recommendation popup for a document
 * id, and relays the popup's commit event to the caller. Each method builds the popup, attaches an
 * inner listener that forwards onCommit, and then shows it. The caller's listener may be null, and
 * in that case the commit is dropped.
 */
package com.ixtero.virtuegarden_android.util;

import android.content.Context;

import com.ixtero.virtuegarden_android.util.popwindow.DocumentationCommontsPopwindow;
import com.ixtero.virtuegarden_android.util.popwindow.DocumentationRecommendationPopwindow;

public class PopwindowUtil {

    public static void showDoucmentEvaluatePopWindow(Context mContext, String documId, final DocumentationCommontsPopwindow.OnCommitResultListener listener) {
        DocumentationCommontsPopwindow pop = new DocumentationCommontsPopwindow(mContext, documId);
        // The listener is registered before showPopupWindow, so a commit made while the popup is
        // open reaches the wrapper.
        pop.setOnCommitResultListener(new DocumentationCommontsPopwindow.OnCommitResultListener() {
            @Override
            public void onCommit() {
                if (listener != null) {
                    listener.onCommit();
                }
            }
        });

        pop.showPopupWindow();
    }

    public static void showDoucmentRecommendationPopWindow(Context mContext, String documId, final DocumentationCommontsPopwindow.OnCommitResultListener listener) {
        DocumentationRecommendationPopwindow pop = new DocumentationRecommendationPopwindow(mContext, documId);
        // The recommendation popup takes its own listener type, so the caller's comments-popup
        // listener is wrapped and called from inside it.
        pop.setOnCommitResultListener(new DocumentationRecommendationPopwindow.OnCommitResultListener() {
            @Override
            public void onCommit() {
                if (listener != null) {
                    listener.onCommit();
                }
            }
        });

        pop.showPopupWindow();
    }
}

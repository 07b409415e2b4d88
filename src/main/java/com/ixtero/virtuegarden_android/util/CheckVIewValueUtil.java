/*
 * Reports whether any of the given form views has no text, and treats a null or empty argument
 * list as empty.
 */
package com.ixtero.virtuegarden_android.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

public class CheckVIewValueUtil {
    public static boolean checkFormViewIsEmpty(View... views) {
        if (views == null || views.length == 0) {
            return true;
        }
        for (View view : views) {
            String value = null;
            // A view that is not a text view, including a null entry, leaves value null, which
            // counts as empty. The first empty field ends the loop with true.
            if (view instanceof TextView || view instanceof AppCompatTextView) {
                value = ((TextView) view).getText().toString();
            } else if (view instanceof EditText || view instanceof AppCompatEditText) {
                value = ((EditText) view).getText().toString();
            }
            if (TextUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

}

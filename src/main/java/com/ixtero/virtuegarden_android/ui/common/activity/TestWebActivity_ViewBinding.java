/*
 * ButterKnife binding that finds the WebView with id mWebView under the given view, or under the
 * decor view, and assigns it to TestWebActivity.mWebView. unbind clears that field and throws if
 * called a second time.
 */
package com.ixtero.virtuegarden_android.ui.common.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtero.virtuegarden_android.R;

public class TestWebActivity_ViewBinding implements Unbinder {
    private TestWebActivity target;

    public TestWebActivity_ViewBinding(TestWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TestWebActivity_ViewBinding(TestWebActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        TestWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}

/*
 * ButterKnife binding that finds bottomNavigationView under the given view, or under the window's
 * decor view, and assigns it to HomeActivity.mBottomNavigationView; unbind clears the field and
 * may run only once.
 */
package com.ixtero.virtuegarden_android.ui.common.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ixtero.virtuegarden_android.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Throws when the id is absent or the view is of another type; the string names the field
        // in that message.
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'mBottomNavigationView'", BottomNavigationViewEx.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind fails here, since the first one dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottomNavigationView = null;
    }
}

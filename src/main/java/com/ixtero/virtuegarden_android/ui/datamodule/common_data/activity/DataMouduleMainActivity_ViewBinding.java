/*
 * Binds the activity's two view fields from a root view and clears them on unbind. The
 * one-argument constructor uses the window's decor view as that root. Unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.ixtero.virtuegarden_android.ui.datamodule.common_data.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.ixtero.virtuegarden_android.R;

public class DataMouduleMainActivity_ViewBinding implements Unbinder {
    private DataMouduleMainActivity target;

    public DataMouduleMainActivity_ViewBinding(DataMouduleMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DataMouduleMainActivity_ViewBinding(DataMouduleMainActivity target, View source) {
        this.target = target;

        // Fails if the view is missing or has another type; the quoted text names the field in
        // that error.
        target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'mBottomNavigationView'", BottomNavigationViewEx.class);
        target.mImgCreateDataMoudle = Utils.findRequiredViewAsType(source, R.id.img_create_data_moudle, "field 'mImgCreateDataMoudle'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        DataMouduleMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottomNavigationView = null;
        target.mImgCreateDataMoudle = null;
    }
}

// Stand-in for sydialoglib's IDialog (com.ninetripods.sydialoglib).
package com.ninetripods.sydialoglib;

import android.view.View;

public interface IDialog {
    void dismiss();

    interface OnBuildListener {
        void onBuildChildView(IDialog dialog, View view, int layoutRes);
    }

    interface OnClickListener {
        void onClick(IDialog dialog);
    }
}

// Stand-in for MNMLKitScanner's MNCustomViewBindCallback (com.maning.mlkitscanner.scan.callback).
package com.maning.mlkitscanner.scan.callback;

import android.view.View;

public interface MNCustomViewBindCallback {
    void onBindView(View customView);
}

// Stand-in for MNMLKitScanner's MNScanCallback (com.maning.mlkitscanner.scan.callback.act): the scan page's result.
package com.maning.mlkitscanner.scan.callback.act;

import android.content.Intent;

public interface MNScanCallback {
    void onActivityResult(int resultCode, Intent data);
}

/*
 * Callback a ShareBean carries to learn how a share ended, told which platform was used.
 */
package com.ixtero.virtuegarden_android.control.third_sdk.umeng.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareListener {
    void shareSuccess(SHARE_MEDIA platform);
    void shareCancel(SHARE_MEDIA platform);
    void shareFail(SHARE_MEDIA platform);
}

/*
 * Plain value triple of a code, an icon resource id and a display name, set once by the
 * constructor.
 */
package com.ixtero.virtuegarden_android.control.third_sdk.umeng.share;

public class ShareCodeBean {
    public int iconId;
    public String code;
    public String name;

    public ShareCodeBean(String code, int iconId, String name) {
        this.code = code;
        this.iconId = iconId;
        this.name = name;
    }
}

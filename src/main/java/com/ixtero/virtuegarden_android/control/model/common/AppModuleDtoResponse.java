/*
 * Describes one app module entry by code and name. It has two icon sources (a URL and an int id),
 * a free-form extras string and a more flag. All the accessors store and return fields unchanged.
 */
package com.ixtero.virtuegarden_android.control.model.common;

public class AppModuleDtoResponse {
    private String code;
    private String name;
    private String iconUrl;
    private String extras;
    /**
     * A primitive, so it reads 0 when not set, while iconUrl reads null in the same case.
     */
    private int iconId;
    private boolean more;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * The boolean getter uses the is prefix, so the bean property is named more.
     */
    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}

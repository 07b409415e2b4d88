/*
 * Entry with a code, a name and an int icon id; it only stores values through getters and setters.
 */
package com.ixtero.virtuegarden_android.control.model.common;

public class UseAppPermissionsResponse {
    private String code;
    private String name;
    /**
     * A primitive, so it is 0 when unset rather than null.
     */
    private int iconId;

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

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}

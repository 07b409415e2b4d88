/*
 * Holds one list row's icon resource id, name and code, which the constructor copies into public
 * fields.
 */
package com.ixtero.virtuegarden_android.control.model.user;

public class UserMainListItemBean {

    public UserMainListItemBean(int icon, String name, String code) {
        this.iconId = icon;
        this.name = name;
        this.code = code;
    }

    public int iconId;
    public String name;
    public String code;



}

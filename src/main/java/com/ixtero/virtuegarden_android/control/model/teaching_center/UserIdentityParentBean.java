/*
 * Groups a list of UserIdentityResponse items under one identity name and int color value, with
 * accessors for each.
 */
package com.ixtero.virtuegarden_android.control.model.teaching_center;

import java.util.List;

public class UserIdentityParentBean {
    String identityName;
    int identityColor;
    /**
     * The constructor and setList store the caller's list reference as is, so later changes to
     * that list show through getList, and a null list stays null.
     */
    List<UserIdentityResponse> list;

    public UserIdentityParentBean(String identityName, int identityColor, List<UserIdentityResponse> list) {
        this.identityName = identityName;
        this.identityColor = identityColor;
        this.list = list;
    }

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public List<UserIdentityResponse> getList() {
        return list;
    }

    public void setList(List<UserIdentityResponse> list) {
        this.list = list;
    }

    public int getIdentityColor() {
        return identityColor;
    }

    public void setIdentityColor(int identityColor) {
        this.identityColor = identityColor;
    }
}

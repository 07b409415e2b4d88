/*
 * Wraps a list of permission modules together with a block name. The getter returns the stored
 * list itself, so changes made to that list show through this object.
 */
package com.ixtero.virtuegarden_android.control.model.common;

import java.util.List;

public class UserAppModlePermissionsResponse {


    /**
     * 用户所有权限
     * */
    private List<AppModuleDtoResponse> appModuleDtoList;

    private String blockName;

    public List<AppModuleDtoResponse> getAppModuleDtoList() {
        return appModuleDtoList;
    }

    public void setAppModuleDtoList(List<AppModuleDtoResponse> appModuleDtoList) {
        this.appModuleDtoList = appModuleDtoList;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }
}

/*
 * Describes one module block from a permissions response: its key, category code, name, position
 * and per-platform count, all as text, plus the registered app modules and a visible-app count.
 */
package com.ixtero.virtuegarden_android.control.model.common;

import java.util.List;

public class CommonlyUserPermissionsResponse {

    //模块id
    private String blockKey;
    //模块类别标识
    private String blockCode;
    //模块名称
    private String blockName;
    //模块顺序
    private String blockIndex;
    //不同平台的模块数量
    private String crossNum;
    //注册权限
    private List<AppModuleDtoResponse> roleAppModuleList;

    //模块可见应用个数（注册权限）
    private int appModuleShowCount;

    public String getBlockKey() {
        return blockKey;
    }

    public void setBlockKey(String blockKey) {
        this.blockKey = blockKey;
    }

    public String getBlockCode() {
        return blockCode;
    }

    public void setBlockCode(String blockCode) {
        this.blockCode = blockCode;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    /**
     * The order is kept as text, so numeric ordering needs parsing first; compared as plain
     * strings, "10" sorts before "9".
     */
    public String getBlockIndex() {
        return blockIndex;
    }

    public void setBlockIndex(String blockIndex) {
        this.blockIndex = blockIndex;
    }

    public String getCrossNum() {
        return crossNum;
    }

    public void setCrossNum(String crossNum) {
        this.crossNum = crossNum;
    }

    /**
     * Null until set. The class does not derive appModuleShowCount from this list, so the two can
     * differ.
     */
    public List<AppModuleDtoResponse> getRoleAppModuleList() {
        return roleAppModuleList;
    }

    public void setRoleAppModuleList(List<AppModuleDtoResponse> roleAppModuleList) {
        this.roleAppModuleList = roleAppModuleList;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getAppModuleShowCount() {
        return appModuleShowCount;
    }

    public void setAppModuleShowCount(int appModuleShowCount) {
        this.appModuleShowCount = appModuleShowCount;
    }
}

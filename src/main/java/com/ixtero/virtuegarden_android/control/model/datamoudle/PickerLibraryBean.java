/*
 * Carries file-picker options, namely whether multiple picks are allowed, the accepted file
 * suffixes and a profile-photo flag, and can be written with Java serialization.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle;

import java.io.Serializable;
import java.util.List;

public class PickerLibraryBean implements Serializable {

    //true：支持单选多选
    private boolean allowsMultipleSelection;
    //选择的的文件后缀，例如：["docx","doc","xlsx"]
    private List<String> fileTypes;
    //是否为头像
    private boolean isProfile;

    public boolean isAllowsMultipleSelection() {
        return allowsMultipleSelection;
    }

    public void setAllowsMultipleSelection(boolean allowsMultipleSelection) {
        this.allowsMultipleSelection = allowsMultipleSelection;
    }

    public List<String> getFileTypes() {
        return fileTypes;
    }

    /**
     * For serialization to succeed, the list object passed here must itself be serializable.
     */
    public void setFileTypes(List<String> fileTypes) {
        this.fileTypes = fileTypes;
    }

    /**
     * Defaults to false when never set.
     */
    public boolean getIsProfile() {
        return isProfile;
    }

    public void setIsProfile(boolean profile) {
        isProfile = profile;
    }
}

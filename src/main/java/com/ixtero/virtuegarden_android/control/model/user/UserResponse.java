/*
 * Holds the profile and session data of one user as plain fields with getters and setters. Besides
 * single role fields, it keeps a list of UserIdentityResponse entries that carry the same four
 * role fields. The class does not link the two, so updating one never changes the other. Primitive
 * fields default to false or 0 and all others to null until set.
 */
package com.ixtero.virtuegarden_android.control.model.user;

import java.util.List;
import com.ixtero.virtuegarden_android.control.model.teaching_center.UserIdentityResponse;

public class UserResponse {
    private String userKey;
    private String userName;
    private String userPhone;
    private String trueName;
    /**
     * userToken is kept as plain text in this object and returned unchanged by getUserToken.
     */
    private String userToken;
    private String userType;
    private String userTypeName;
    private String pictureShots;
    /**
     * organizationNames is one string, so several names, if present, share a single value.
     */
    private String organizationNames;
    /**
     * These four fields match the names in UserIdentityResponse but are independent values, not a
     * view of any roleList entry.
     */
    private String identityCode;
    private String roleCode;
    private String roleKey;
    private String roleName;
    /**
     * Stored by reference: setRoleList keeps the caller's list and getRoleList hands that same
     * list back, so edits made through either side are shared.
     */
    private List<UserIdentityResponse> roleList;
    private String loginMethod;
    /**
     * verifyCode sits next to loginMethod as text; nothing here checks or clears it.
     */
    private String verifyCode;
    /**
     * A primitive boolean, so it reads false when never set; its getter uses the is-prefix form,
     * isVerifyIDcard.
     */
    private boolean verifyIDcard;
    private String dingUserId;
    /**
     * gender is an int that defaults to 0; this class attaches no meaning to particular values.
     */
    private int gender;
    private String email;
    private String workUnit;

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public String getPictureShots() {
        return pictureShots;
    }

    public void setPictureShots(String pictureShots) {
        this.pictureShots = pictureShots;
    }

    public String getOrganizationNames() {
        return organizationNames;
    }

    public void setOrganizationNames(String organizationNames) {
        this.organizationNames = organizationNames;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleKey() {
        return roleKey;
    }

    public void setRoleKey(String roleKey) {
        this.roleKey = roleKey;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public List<UserIdentityResponse> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<UserIdentityResponse> roleList) {
        this.roleList = roleList;
    }

    public String getLoginMethod() {
        return loginMethod;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public boolean isVerifyIDcard() {
        return verifyIDcard;
    }

    public void setVerifyIDcard(boolean verifyIDcard) {
        this.verifyIDcard = verifyIDcard;
    }

    public String getDingUserId() {
        return dingUserId;
    }

    public void setDingUserId(String dingUserId) {
        this.dingUserId = dingUserId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }
}

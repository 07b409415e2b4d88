/*
 * Describes one role of a user by four strings: role key, name and code, plus an identity code.
 * UserResponse holds a list of these alongside its own separate fields of the same names.
 */
package com.ixtero.virtuegarden_android.control.model.teaching_center;

public class UserIdentityResponse {
    private String roleKey;
    private String roleName;
    private String roleCode;
    private String identityCode;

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

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }
}

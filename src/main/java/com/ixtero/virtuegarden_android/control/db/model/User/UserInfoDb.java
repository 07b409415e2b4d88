/*
 * Holds one user record as plain fields with getters and setters; it is the in-memory form of a
 * USER_INFO_DB row that UserInfoDbDao binds into statements and rebuilds from cursors. The full
 * constructor takes the columns in table order, while the empty constructor and the setters let a
 * record be built field by field. id stays null until an insert, after which the DAO writes the
 * new row id back through setId.
 */
package com.ixtero.virtuegarden_android.control.db.model.User;

/**
 * The DAO reaches these fields only through the public getters and setters, so their names and
 * types must stay in step with UserInfoDbDao.
 */
public class UserInfoDb {

    /**
     * A nullable Long, so an unsaved record can be told apart from a stored one;
     * UserInfoDbDao.hasKey tests exactly this.
     */
    private Long id;
    private String userKey;
    private String userName;
    private String userPhone;
    private String userToken;
    private String trueName;
    private String email;
    /**
     * A primitive, so it is 0 unless set and never null, matching the NOT NULL GENDER column.
     */
    private int gender;
    private String identityCode;
    private String loginMethod;
    private String organizationNames;
    private String pictureShots;
    private String roleCode;
    private String roleKey;
    private String roleList;
    private String roleName;
    private String userType;
    private String userTypeName;
    private String verifyCode;
    /**
     * Stored as INTEGER 1 or 0 in VERIFY_IDCARD, as firstSlogan is in FIRST_SLOGAN.
     */
    private boolean verifyIDcard;
    private String workUnit;
    private String dingUserId;
    private boolean firstSlogan;

    /**
     * Parameter order equals the column order of USER_INFO_DB, from id at 0 to firstSlogan at 22.
     * UserInfoDbDao.readEntity passes cursor values positionally, so reordering parameters would
     * still compile but would silently swap String fields.
     */
    public UserInfoDb(Long id, String userKey, String userName, String userPhone, String userToken, String trueName, String email, int gender, String identityCode, String loginMethod, String organizationNames, String pictureShots, String roleCode, String roleKey, String roleList, String roleName, String userType, String userTypeName, String verifyCode, boolean verifyIDcard, String workUnit, String dingUserId, boolean firstSlogan) {
        this.id = id;
        this.userKey = userKey;
        this.userName = userName;
        this.userPhone = userPhone;
        this.userToken = userToken;
        this.trueName = trueName;
        this.email = email;
        this.gender = gender;
        this.identityCode = identityCode;
        this.loginMethod = loginMethod;
        this.organizationNames = organizationNames;
        this.pictureShots = pictureShots;
        this.roleCode = roleCode;
        this.roleKey = roleKey;
        this.roleList = roleList;
        this.roleName = roleName;
        this.userType = userType;
        this.userTypeName = userTypeName;
        this.verifyCode = verifyCode;
        this.verifyIDcard = verifyIDcard;
        this.workUnit = workUnit;
        this.dingUserId = dingUserId;
        this.firstSlogan = firstSlogan;
    }

    /**
     * Leaves id and every String null, gender 0 and both flags false; such a record has no key
     * until it is inserted.
     */
    public UserInfoDb() {
    }

    /**
     * Returns null until the record is inserted or given an id.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Also called by UserInfoDbDao.updateKeyAfterInsert with the row id SQLite generated.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getUserKey() {
        return this.userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return this.userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserToken() {
        return this.userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getTrueName() {
        return this.trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIdentityCode() {
        return this.identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getLoginMethod() {
        return this.loginMethod;
    }

    public void setLoginMethod(String loginMethod) {
        this.loginMethod = loginMethod;
    }

    public String getOrganizationNames() {
        return this.organizationNames;
    }

    public void setOrganizationNames(String organizationNames) {
        this.organizationNames = organizationNames;
    }

    public String getPictureShots() {
        return this.pictureShots;
    }

    public void setPictureShots(String pictureShots) {
        this.pictureShots = pictureShots;
    }

    public String getRoleCode() {
        return this.roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleKey() {
        return this.roleKey;
    }

    public void setRoleKey(String roleKey) {
        this.roleKey = roleKey;
    }

    public String getRoleList() {
        return this.roleList;
    }

    public void setRoleList(String roleList) {
        this.roleList = roleList;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserTypeName() {
        return this.userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public String getVerifyCode() {
        return this.verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * Named with get rather than is; UserInfoDbDao calls getVerifyIDcard and getFirstSlogan by
     * these names, so renaming them breaks the DAO.
     */
    public boolean getVerifyIDcard() {
        return this.verifyIDcard;
    }

    public void setVerifyIDcard(boolean verifyIDcard) {
        this.verifyIDcard = verifyIDcard;
    }

    public String getWorkUnit() {
        return this.workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getDingUserId() {
        return this.dingUserId;
    }

    public void setDingUserId(String dingUserId) {
        this.dingUserId = dingUserId;
    }

    public boolean getFirstSlogan() {
        return this.firstSlogan;
    }

    public void setFirstSlogan(boolean firstSlogan) {
        this.firstSlogan = firstSlogan;
    }
}

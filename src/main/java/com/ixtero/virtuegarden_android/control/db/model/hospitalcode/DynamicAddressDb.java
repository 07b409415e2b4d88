/*
 * Mutable record tied to a code. It holds a display name, an app domain and a web domain, a user
 * token, a logo image string, a page colour string and a creation time. It only stores values: the
 * constructor and setters assign fields as given, without validation.
 */
package com.ixtero.virtuegarden_android.control.db.model.hospitalcode;

public class DynamicAddressDb {

    /**
     * Boxed so it can be null before an id is assigned; createTime is a primitive and reads 0
     * until it is set.
     */
    private Long id;
    private String code;
    private String name;
    private String appDomain;
    private String webDomain;
    /**
     * Held as a plain String field and returned unchanged by getUserToken.
     */
    private String userToken;
    private String logoImg;
    private String pageColor;
    private long createTime;

    /**
     * Arguments are positional. appDomain and webDomain are adjacent Strings, so swapping them
     * compiles without notice.
     */
    public DynamicAddressDb(Long id, String code, String name, String appDomain, String webDomain, String userToken, String logoImg, String pageColor, long createTime) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.appDomain = appDomain;
        this.webDomain = webDomain;
        this.userToken = userToken;
        this.logoImg = logoImg;
        this.pageColor = pageColor;
        this.createTime = createTime;
    }

    public DynamicAddressDb() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppDomain() {
        return this.appDomain;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    public String getWebDomain() {
        return this.webDomain;
    }

    public void setWebDomain(String webDomain) {
        this.webDomain = webDomain;
    }

    public String getUserToken() {
        return this.userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getLogoImg() {
        return this.logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getPageColor() {
        return this.pageColor;
    }

    public void setPageColor(String pageColor) {
        this.pageColor = pageColor;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

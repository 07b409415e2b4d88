/*
 * Holds one domain configuration entry: an identifying code, two domain base strings, a display
 * name, a logo image and a page colour. Every field is a private String reached through a getter
 * and setter pair. The class is Serializable, so an entry can travel as one object.
 */
package com.ixtero.virtuegarden_android.control.model.common;

import java.io.Serializable;

public class AdressDomainResponse implements Serializable {

    /**
     * 域名地址识别码(A_BEIJING,A_ANHUI)
     */
    private String code;

    /**
     * web域名拼接邮政API接口的域名地址(只是北京的API接口)
     */
    private String appDomain;

    /**
     * app地址拼接接一般接口正常数据格式(**根域名/**路径)
     */
    private String webDomain;

    /**
     *  名称
     */
    private String name;

    /**
     * Unset fields read as null, and nothing here checks the format of a value.
     */
    private String logoImg;

    /**
     * Kept as text, so any colour parsing, and its failure on bad input, falls to the caller.
     */
    private String pageColor;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    public String getWebDomain() {
        return webDomain;
    }

    public void setWebDomain(String webDomain) {
        this.webDomain = webDomain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getPageColor() {
        return pageColor;
    }

    public void setPageColor(String pageColor) {
        this.pageColor = pageColor;
    }
}

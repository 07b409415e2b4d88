/*
 * Describes one featured author: avatar image, upload total, post title and user name, all held as
 * strings with plain getters and setters.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.common_information;

public class ExcellentAuthorResponse {

    /**
     * 用户头像图片
     */
    private String pictureShots;

    /**
     * 用户上传资料总数
     */
    private String materialAmount;

    /**
     * 用户职务
     */
    private String postTitleName;

    /**
     * 用户名称
     */
    private String userName;

    public String getPictureShots() {
        return pictureShots;
    }

    public void setPictureShots(String pictureShots) {
        this.pictureShots = pictureShots;
    }

    /**
     * The total comes back as a String, so callers must parse it before counting or comparing, and
     * must handle null or non-numeric text.
     */
    public String getMaterialAmount() {
        return materialAmount;
    }

    public void setMaterialAmount(String materialAmount) {
        this.materialAmount = materialAmount;
    }

    public String getPostTitleName() {
        return postTitleName;
    }

    public void setPostTitleName(String postTitleName) {
        this.postTitleName = postTitleName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}

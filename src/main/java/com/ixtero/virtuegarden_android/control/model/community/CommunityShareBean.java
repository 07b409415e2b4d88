/*
 * Share payload for a community item: a title, a user name, a picture string, a post title name
 * and a link in href. Every field is a String that is null until set, and the accessors pass
 * values through with no formatting or checks.
 */
package com.ixtero.virtuegarden_android.control.model.community;

public class CommunityShareBean {
    private String title;
    private String userName;
    private String pictureShots;
    private String postTitleName;
    private String href;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPictureShots() {
        return pictureShots;
    }

    public void setPictureShots(String pictureShots) {
        this.pictureShots = pictureShots;
    }

    public String getPostTitleName() {
        return postTitleName;
    }

    public void setPostTitleName(String postTitleName) {
        this.postTitleName = postTitleName;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}

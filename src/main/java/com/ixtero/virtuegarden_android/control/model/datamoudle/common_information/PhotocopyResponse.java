/*
 * Holds one image URL string, read and written through a plain getter and setter pair.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.common_information;

public class PhotocopyResponse {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

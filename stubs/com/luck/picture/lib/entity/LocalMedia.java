// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String realPath;
    private final String androidQToPath;
    private String compressPath;
    private String mimeType;
    private final int chooseModel;

    public LocalMedia(String path, String realPath, String androidQToPath, int chooseModel) {
        this.path = path;
        this.realPath = realPath;
        this.androidQToPath = androidQToPath;
        this.chooseModel = chooseModel;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return realPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public int getChooseModel() {
        return chooseModel;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}

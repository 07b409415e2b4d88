/*
 * Ties a category code, an icon id and a name together; the public fields stay reassignable after
 * construction.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle;

/**
 * 音频 视频 图片分类
 */
public class DataMoudleFileTypeBean {

    public String code;
    public int iconId;
    public String name;

    public DataMoudleFileTypeBean(String code, int iconId, String name) {
        this.code = code;
        this.iconId = iconId;
        this.name = name;
    }

}

/*
 * Pairs an icon id with a display name for one material group; it is Serializable and its fields
 * are public and mutable.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle;

import java.io.Serializable;

/**
 * 素材大类
 */
public class DataMoudleTypeResponse implements Serializable {

    public int iconId;
    public String name;

    public DataMoudleTypeResponse(int iconId, String name) {
        this.iconId = iconId;
        this.name = name;
    }
}

/*
 * Pairs a type tag with a layout id; the one-argument constructor leaves type at its default 0.
 */
package com.ixtero.virtuegarden_android.control.model;

public class MultiItemType {

    public int type;

    public int layoutIds;

    public MultiItemType(int layoutIds) {
        this.layoutIds = layoutIds;
    }

    public MultiItemType(int type, int layoutIds) {
        this.type = type;
        this.layoutIds = layoutIds;
    }
}

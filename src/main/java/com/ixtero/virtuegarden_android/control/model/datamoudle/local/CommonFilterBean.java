/*
 * Holds one filter option with a type, a title and a checked flag. It reports the type as its list
 * item type, so a multi-type adapter can choose a layout per option.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.local;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CommonFilterBean implements MultiItemEntity {
    public int type;
    public String title;
    public boolean isChecked;
    /**
     * Has no accessor, so callers read and write this public field directly.
     */
    public boolean isMultipleChoices;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public int getItemType() {
        return type;
    }
}

/*
 * Extends the filter option with an id and a content string, filling every inherited field through
 * one constructor.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.local;

public class ShareFilterBean extends CommonFilterBean {
    /**
     * Set only by the constructor; no setter exists, though the field is public.
     */
    public int id;
    public String content;

    public ShareFilterBean(int id, int type, String title, String content, boolean isChecked, boolean isMultipleChoices) {
        this.id = id;
        this.content = content;
        this.type = type;
        this.title = title;
        this.isChecked = isChecked;
        this.isMultipleChoices = isMultipleChoices;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

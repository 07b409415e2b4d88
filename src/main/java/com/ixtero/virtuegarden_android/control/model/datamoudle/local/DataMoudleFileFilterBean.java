/*
 * Models one selectable filter entry, extending CommonFilterBean with a text content, a data type
 * string and a parent type beside the inherited type, title and checked flag. The two shorter
 * constructors set only inherited values plus a data type of "-1", while the other two route
 * through one private helper that assigns all six values together.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.local;

public class DataMoudleFileFilterBean extends CommonFilterBean {

    public String content;
    public String dataType;
    public int parentType;

    /**
     * Leaves content null and parentType 0; only the data type gets the "-1" marker.
     */
    public DataMoudleFileFilterBean(int type, String title) {
        setDataType("-1");
        setChecked(isChecked);
        setType(type);
        setTitle(title);
    }

    public DataMoudleFileFilterBean(int type, String title, boolean isChecked) {
        setDataType("-1");
        setChecked(isChecked);
        setType(type);
        setTitle(title);
    }

    public DataMoudleFileFilterBean(int parentType, int type,String content , boolean isChecked) {
        setDataMoudleFileFilterBean(parentType,title,type, content, null,isChecked);
    }

    public DataMoudleFileFilterBean(int parentType,String title, int type, String content, String dataType, boolean isChecked) {
        setDataMoudleFileFilterBean(parentType, title, type, content, dataType,isChecked);
    }
    /**
     * Single place where parentType, content and dataType are stored before the inherited checked
     * state, type and title are set through CommonFilterBean's setters.
     */
    private void setDataMoudleFileFilterBean(int parentType,String title,int type, String content, String dataType, boolean isChecked) {
        this.parentType=parentType;
        this.content=content;
        this.dataType=dataType;
        setChecked(isChecked);
        setType(type);
        setTitle(title);
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setParentType(int parentType) {
        this.parentType = parentType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}

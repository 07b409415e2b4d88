/*
 * Carries one newly published to-do entry: its key, module and relation type codes as text, title,
 * date, free-form extras, jump link and button label, each exposed through a plain getter and
 * setter.
 */
package com.ixtero.virtuegarden_android.control.model.common;

/**
 * 描述：最新发布待办
 */
public class ReleaseListTodoResponse {

    //待办主键
    private String relationKey;

    //模块类型 1 人 3企业
    private String moduleType;

    //模块名称 1 待办 2审批 3督导，4推荐用户
    private String relationType;

    //模块名称 1 待办 2审批 3督导
    private String relationTypeName;

    //待办标题
    private String relationTitle;

    /**
     * The date is kept as text; this class imposes no format, so any parsing depends on what the
     * sender supplies.
     */
    private String relationDate;

    //扩展字段
    private String extras;

    //跳转链接
    private String linkUrl;

    //待办按钮名称
    private String buttonName;

    public String getRelationKey() {
        return relationKey;
    }

    public void setRelationKey(String relationKey) {
        this.relationKey = relationKey;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * The type is a string code, so match it with equals against "1" to "4" rather than as a
     * number.
     */
    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getRelationTypeName() {
        return relationTypeName;
    }

    public void setRelationTypeName(String relationTypeName) {
        this.relationTypeName = relationTypeName;
    }

    public String getRelationTitle() {
        return relationTitle;
    }

    public void setRelationTitle(String relationTitle) {
        this.relationTitle = relationTitle;
    }

    public String getRelationDate() {
        return relationDate;
    }

    public void setRelationDate(String relationDate) {
        this.relationDate = relationDate;
    }

    /**
     * Opaque text; any structure inside must be parsed by the caller, and it stays null when the
     * response omits it.
     */
    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    /**
     * Null when absent, so check it before building navigation from it.
     */
    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }
}

/*
 * Models one node of a category tree, a plate, together with its statistics. Its position in the
 * tree comes from parentKey, topKey and the underscore-joined parentKeys path. Counts arrive as
 * strings, while isDelete and rate are primitives that default to 0 and 0.0 when unset. Every
 * field is private and reached only through a getter and setter pair; plateAdminNames is declared
 * after the accessors but works the same way. Instances are Serializable, so they can be passed as
 * one object.
 */
package com.ixtero.virtuegarden_android.control.model.datamoudle.common_information;

import java.io.Serializable;
import java.util.List;

public class StarPlateResponse implements Serializable {
    /**
     * Identifies this node; the parentKey and topKey values of other nodes refer to keys like this
     * one.
     */
    private String key;

    /**
     * 板块名称
     */
    private String name;

    /**
     * 父节点
     */
    private String parentKey;

    /**
     * 顶节点
     */
    private String topKey;

    /**
     * 板块树结构 (如:保健板块.计划免疫.儿童类, 父节点 topKey_parentKey_leaf)
     */
    private String parentKeys;

    /**
     * 参选作品数
     */
    private String articleNum;

    /**
     * 作品获得点赞个数
     */
    private String copyrightNum;

    /**
     * 个人分享数
     */
    private String personalShareNum;

    /**
     * 可公开信息共享数
     */
    private String publicInformationNum;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 是否删除0:正常1:删除
     */
    private int isDelete;

    /**
     * 板块管理员
     */
    private String plateAdminKey;

    /**
     * 板块管理员名字
     */
    private String plateAdminName;


    /** 图标地址 */
    private String iconUrl;


    /**
     * 子级分类列表的id
     */
    private String childClassifyList;


    /** 共享范围(可公开信息->A、优秀资源->B、优秀作者->C、板块->D)*/
    private String sharedScope;


    /**
     * 版权类型原创->A、转载->B
     */
    private String copyrightType;


    /**
     * 文件来源(本应用生产->A、其他应用导入->B)
     */
    private String fileSource;

    /**
     *
     * 知识信息数
     */
    private String materialNumber;

    /**
     *
     * 著作权数
     */
    private String copyrightNumber;

    /**
     *
     * 个人分享
     */
    private String personalNumber;

    /**
     *
     * 可公开信息
     */
    private String publicNumber;

    /**
     *
     * 共享信息
     */
    private String totalNumber;


    /**
     *
     * 年度转发率
     */
    private double rate;



    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getTopKey() {
        return topKey;
    }

    public void setTopKey(String topKey) {
        this.topKey = topKey;
    }

    /**
     * Returns the raw path string. Per the field's documented topKey_parentKey_leaf form, a caller
     * splitting on underscores gets the top first and this node last, so a three-level path splits
     * into three parts.
     */
    public String getParentKeys() {
        return parentKeys;
    }

    public void setParentKeys(String parentKeys) {
        this.parentKeys = parentKeys;
    }

    public String getArticleNum() {
        return articleNum;
    }

    public void setArticleNum(String articleNum) {
        this.articleNum = articleNum;
    }

    public String getCopyrightNum() {
        return copyrightNum;
    }

    public void setCopyrightNum(String copyrightNum) {
        this.copyrightNum = copyrightNum;
    }

    public String getPersonalShareNum() {
        return personalShareNum;
    }

    public void setPersonalShareNum(String personalShareNum) {
        this.personalShareNum = personalShareNum;
    }

    public String getPublicInformationNum() {
        return publicInformationNum;
    }

    public void setPublicInformationNum(String publicInformationNum) {
        this.publicInformationNum = publicInformationNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 both for a live node and for one whose value was never set, so 0 alone cannot tell
     * the two apart.
     */
    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getPlateAdminKey() {
        return plateAdminKey;
    }

    public void setPlateAdminKey(String plateAdminKey) {
        this.plateAdminKey = plateAdminKey;
    }

    public String getPlateAdminName() {
        return plateAdminName;
    }

    public void setPlateAdminName(String plateAdminName) {
        this.plateAdminName = plateAdminName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Despite the list-like name, this is a single String of child ids; splitting it into separate
     * ids is up to the caller.
     */
    public String getChildClassifyList() {
        return childClassifyList;
    }

    public void setChildClassifyList(String childClassifyList) {
        this.childClassifyList = childClassifyList;
    }

    /**
     * Holds one of the letter codes A to D from the field's documentation; nothing here rejects
     * other values.
     */
    public String getSharedScope() {
        return sharedScope;
    }

    public void setSharedScope(String sharedScope) {
        this.sharedScope = sharedScope;
    }

    /**
     * Letter code A or B per the field's documentation, stored without any check.
     */
    public String getCopyrightType() {
        return copyrightType;
    }

    public void setCopyrightType(String copyrightType) {
        this.copyrightType = copyrightType;
    }

    public String getFileSource() {
        return fileSource;
    }

    public void setFileSource(String fileSource) {
        this.fileSource = fileSource;
    }

    /**
     * The materialNumber to totalNumber group is a second set of counts, also kept as strings;
     * nothing here keeps them consistent with articleNum and its neighbours.
     */
    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public String getCopyrightNumber() {
        return copyrightNumber;
    }

    public void setCopyrightNumber(String copyrightNumber) {
        this.copyrightNumber = copyrightNumber;
    }

    public String getPersonalNumber() {
        return personalNumber;
    }

    public void setPersonalNumber(String personalNumber) {
        this.personalNumber = personalNumber;
    }

    public String getPublicNumber() {
        return publicNumber;
    }

    public void setPublicNumber(String publicNumber) {
        this.publicNumber = publicNumber;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    /**
     * A double that defaults to 0.0 when unset; the class applies no rounding or range check.
     */
    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }


    /**
     * 板块管理员名字列表
     */

    private List<String> plateAdminNames;


    /**
     * Returns the stored list itself, so edits through the returned reference change this object;
     * it is null until a list is set.
     */
    public List<String> getPlateAdminNames() {
        return plateAdminNames;
    }

    /**
     * Keeps the given reference rather than copying it.
     */
    public void setPlateAdminNames(List<String> plateAdminNames) {
        this.plateAdminNames = plateAdminNames;
    }
}

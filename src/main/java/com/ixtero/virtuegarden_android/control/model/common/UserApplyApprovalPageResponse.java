package com.ixtero.virtuegarden_android.control.model.common;

//审批列表
public class UserApplyApprovalPageResponse {



    /**
     * 记录id（审批id）
     */
    private String applyKey;

    /**
     * 变更对象key
     */
    private String userChangeApplyDataDtos;


    /**
     * 申请类型(1:工作单位调整申请2:党政领导职务调整申请；3:头衔变更申请；4:患病范围调整申请；)
     */
    private String applyType;

    /**
     * 申请理由
     */
    private String applyReason;

    /**
     * 申请状态（1:申请成功2:申请已拒绝3:待申请）
     */
    private String applyStatus;

    /**
     * 审批状态(1:待审批2:已审批)
     */
    private String approvalStatus;

    /**
     * 用户登录id
     */
    private String userToken;

    /**
     * 申请方id
     */
    private String userKey;


    /**
     * 申请方名称
     */
    private String userName;


    /**
     * 创建时间
     */
    private String createTime;


    /**
     * 更新时间
     */
    private String updateTime;


    /**
     * 1=删除 ，0=存在
     */
    private String isDeleted;

    /**
     * 被审批人key
     */
    private String approvalUserKey;

    /**
     * 被审批人真实名称
     */
    private String approvalTrueName;

    /**
     * 审批时间
     */
    private String approvalTime;



    /**
     * 拒绝原因
     */
    private String refuseReason;


    /**
     * 开户人名字
     */
    private String trueName;

    /**
     * 审批角色(厅级( T),院局级(B),处级(C),统筹院局索引(V),普通统筹员(P))
     */
    private String approvalRole;

    /**
     * 是否是申请人本人
     */
    private String isApplyUser;


    /**
     * 是否有审批权限
     */
    private String verify;

    /**
     * 原单位key
     */
    private String  beforeOrganizationKey;


    /**
     * 申请新单位key
     */
    private String afterOrganizationKey;

    /**
     * 原单位名称
     */
    private String  beforeOrganizationName;

    /**
     * 申请新单位名称
     */
    private String  afterOrganizationName;



    /**
     * 用户学习或工作单位key
     */
    private String  organizationKey;

    /**
     * 用户所在单位名称
     */
    private String  organizationName;



    /**
     * 职务key
     */
    private String beforePostTitleKey;

    /**
     * 申请新职务key
     */

    private String aftePostTitleKey;


    /**
     * 原职务
     */
    private String beforePostTitleName;


    /**
     * 现职务
     */
    private String  aftePostTitleName;



    /**
     * 头衔key
     */

    private String  beforeHeadshipCodeKey;


    /**
     *  变更头衔key
     */
    private String afterHeadshipCodeKey;

    /**
     * 原头衔code
     */
    private String  beforeHeadshipCodeName;

    /**
     * 现头衔code名称
     */
    private String   afterHeadshipCodeName;


    /**
     * 原患病范围key
     */

    private String  beforeIllnessScopeKey;


    /**
     * 变更患病范围key
     */
    private String afterIllnessScopeKey;


    /**
     * 原患病范围名称
     */
    private String  beforeIllnessScopeName;

    /**
     * 变更患病范围名称
     */
    private String   afterIllnessScopeName;



}

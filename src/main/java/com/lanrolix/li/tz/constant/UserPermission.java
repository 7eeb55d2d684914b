package com.lanrolix.li.tz.constant;

/**
 * 用户个人中心 权限集合
 */
public class UserPermission {


    /**
     * 同城置顶 权限
     */
    public static final String PERSONAL_CENTER_SAME_TOP_UP = "CityRoof";

    /**
     * 红包订单  权限
     */
    public static final String PERSONAL_CENTER_RED_ORDER = "RedEnvelopeOrder";
    /**
     * 预约订单  权限
     */
    public static final String PERSONAL_CENTER_YUYUE_ORDER = "BookingOrder";
    /**
     * 拼单订单  权限
     */
    public static final String PERSONAL_CENTER_GROUP_ORDER = "GroupOrder";

    /**
     * 优惠订单  权限
     */
    public static final String PERSONAL_CENTER_ACTIVITY_ORDER = "ActivityOrder";

    /**
     * 续费与升级  权限
     */
    public static final String PERSONAL_CENTER_UPGRADE = "RenewalFeeUpgrade";

    /**
     * 我的车队  权限
     */
    public static final String PERSONAL_CENTER_MY_TEAM = "TeamManagement";


    /**
     * 文章投放权限
     */
    public static final String PERMISSION_ISSUE_ARTICLE = "ArticlesUploaded";

    /**
     * 演示投放权限
     */
    public static final String PERMISSION_ISSUE_EXAMPLE = "CaseListedSite";

    /**
     * 商品投放权限
     */
    public static final String PERMISSION_ISSUE_GOOD = "GoodsFileUpload";


    /**
     * 个人中心  优惠活动  渠道权限
     */
    public static final String PERSONAL_ACTIVITY_SOURCE = "ActivitySource";

    /**
     * 个人中心  拼单  抢单渠道权限
     */
    public static final String PERSONAL_GROUP_ACTIVITY_SOURCE = "GroupLoadingPassengerSource";

    /**
     * 普通用户的验证状态
     */
    public static final int AUTH_STATES_NONE = 0;

    /**
     * 普通用户 已验证
     */
    public static final int AUTH_STATES_PERSON = 1;

    /**
     * 企业用户（商家） 已验证
     */
    public static final int AUTH_STATES_COMPANY = 2;

}

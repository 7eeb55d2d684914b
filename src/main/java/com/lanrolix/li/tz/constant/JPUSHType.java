package com.lanrolix.li.tz.constant;

/**
 * 极光推送
 */
public class JPUSHType {

    /**
     * 演示 审核未通过
     */
    public static final int JPUSH_TYPE_EXAMPLE_REVIEW = 1;
    /**
     * 意向客户 or 预约客户
     */
    public static final int JPUSH_TYPE_OFFER_OR_RESERVATION = 0;

    /**
     * 意向审核未通过
     */
    public static final int JPUSH_TYPE_IN_REVIEW = 2;


    /**
     * 待商家接单
     */
    public static final int JPUSH_TYPE_TO_BUSINESS_ORDER = 4;

    /**
     * 置顶即将到期
     */
    public static final int JPUSH_TYPE_TOP_EXPIRES = 6;

    /**
     * vip 即将到期
     */
    public static final int JPUSH_TYPE_VIP_EXPIRES = 5;

    /**
     * 商家信息编辑提醒发送车主
     */
    public static final int JPUSH_TYPE_BUSINESS_INFO_EDIT = 3;

    /**
     * 认证审核未通过
     */
    public static final int JPUSH_TYPE_AUTH_REVIEW = 7;

    /**
     * 拼单被抢单 ->商家
     */
    public static final int JPUSH_TYPE_GROUP_ORDER = 17;

    /**
     * 商品审核
     */
    public static final int JPUSH_TYPE_GOODS_REVIEW = 8;

    /**
     * 文章审核
     */
    public static final int JPUSH_TYPE_ARTICLE_REVIEW = 9;

    /**
     * 新订单进入大厅
     */
    public static final int JPUSH_TYPE_NEW_ORDER_TO_HALL = 10;

    /**
     * 文章
     */
    public static final int JPUSH_TYPE_ARTICLE = 11;

    /**
     * 案列
     */
    public static final int JPUSH_TYPE_EXAMPLE = 12;
    /**
     * 商品
     */
    public static final int JPUSH_TYPE_GOODS = 13;
    /**
     * 消息中心
     */
    public static final int JPUSH_TYPE_MESSAGE = 14;
    /**
     * 其他没有key值
     */
    public static final int JPUSH_TYPE_OTHERS = 15;

    /**
     * 优惠 活动订单
     */
    public static final int JPUSH_TYPE_ACTIVITY_ORDER = 16;
}

package com.lanrolix.li.tz.constant;

/**
 * 支付渠道与支付类型
 */
public class PayConstants {
    /**
     * 微信
     */
    public static final int PAY_CHANNEL_WX = 1111;
    /**
     * 支付宝
     */
    public static final int PAY_CHANNEL_ALI = 11112;


    /**
     * 商家入驻
     */
    public static final int PAY_TYPE_BUSINESS_IN = 1;
    /**
     * 预约订单支付
     */
    public static final int PAY_TYPE_RESERVATION_ORDER = 3;
    /**
     * 店铺信封
     */
    public static final int PAY_TYPE_STORE_ENVELOPE = 4;
    /**
     * 平台信封
     */
    public static final int PAY_TYPE_PLATFORM_ENVELOPE = 5;
    /**
     * 发布活动
     */
    public static final int PAY_TYPE_ISSUE_ACTIVITY = 6;
    /**
     * 优惠活动抢单
     */
    public static final int PAY_TYPE_ACTIVITY_GRAB = 7;
    /**
     * 商家续费
     */
    public static final int PAY_TYPE_BUSINESS_RENEWAL = 8;
    /**
     * 商家升级
     */
    public static final int PAY_TYPE_BUSINESS_UPGRADE = 9;
    /**
     * 发布拼单
     */
    public static final int PAY_TYPE_GROUP_ACTIVITY = 10;
    /**
     * 抢拼单
     */
    public static final int PAY_TYPE_GROUP_GRAB = 11;
    /**
     * 置顶服务
     */
    public static final int PAY_TYPE_TOP_SERVICE = 2;
}

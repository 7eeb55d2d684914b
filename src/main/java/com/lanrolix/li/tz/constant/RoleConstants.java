package com.lanrolix.li.tz.constant;

/**
 * 常量
 */
public class RoleConstants {

    /**
     * 普通用户
     */
    public static final int USER_ROLE_COMMON = 1;

    /**
     * 服务商
     */
    public static final int USER_ROLE_SERVICE = 3;

    /**
     * 服务商子账号
     */
    public static final int USER_ROLE_SERVICE_CHILD = 2;

    /**
     * 免费版
     */
    public static final int VERSION_ROLE_FREE = 1;

    /**
     * 预约版
     */
    public static final int VERSION_ROLE_RESERVATION = 2;

    /**
     * 服务推送
     */
    public static final int VERSION_SERVICE_PUSHER = 3;
}

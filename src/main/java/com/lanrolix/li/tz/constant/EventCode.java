package com.lanrolix.li.tz.constant;

/**
 * 事件code
 */
public class EventCode {
    /**
     * 刷新用户信息
     */
    public static final int EVENT_REFRESH_USER_INFO = 1000;
    /**
     * 切换城市
     */
    public static final int EVENT_SWITCH_CITY = 1001;
    /**
     * 跳转登录
     */
    public static final int EVENT_JUMP_LOGIN = 1002;
    /**
     * 升级门店
     */
    public static final int EVENT_UPGRADE_STORE = 1003;
    /**
     * 定位说明
     */
    public static final int EVENT_LOCATION_DESC = 1004;
}

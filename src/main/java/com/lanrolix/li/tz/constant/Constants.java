/*
 * Gathers the app's shared values as public static final fields: keys for outside services, names
 * used as storage keys for login, token, user and permission data, share channel codes, object
 * storage settings and protocol type codes. Every String and int here is a compile-time constant,
 * so the compiler copies each value into the classes that read it, and a changed value only takes
 * effect once those classes are recompiled.
 */
package com.lanrolix.li.tz.constant;

/**
 * 常量对象
 */
public class Constants {

    /**
     * 我方开发者在第三方平台分配的appid
     */
    public static final String WX_APPID = "YOUR_WX_APP_ID";

    public static final String AMAP_WEBSERVICE = "YOUR_AMAP_WEB_SERVICE_KEY";

    /**
     * 腾讯Bugly APP id
     */
    public static final String TENCENT_BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * 首页顶部筛选缓存
     */
    public static final String HOME_PERSON_TOP_THEME = "home_person_top_theme";

    /**
     * 用户登录缓存标识
     */
    public static final String USER_LOGIN_FLAG = "dayu_user_login_flag";

    /**
     * 用户的token
     */
    public static final String USER_TOKEN = "dayu_user_token";

    /**
     * 极光registration id
     */
    public static final String USER_JPUSH_REG_ID_FLAG = "dayu_user_jpush_reg_id_flag";

    /**
     * 用户信息
     */
    public static final String USER_INFO_KEY = "dayu_user_info";

    /**
     * 阿里登录秘钥
     */
    public static final String ALI_LOGIN = "YOUR_ALI_LOGIN_SECRET";

    /**
     * 储存权限  电话
     */
    public static final String STORE_PERMISSION_CALL_PHONE = "store_permission_call_phone";

    /**
     * 储存权限  定位
     */
    public static final String STORE_PERMISSION_LOCATION = "store_permission_location";

    /**
     * 首次安装标识
     */
    public static final String FIRST_INSTALL = "app_first_install";

    /**
     * 微信渠道
     */
    public static final int CHANNEL_WX = 1001;

    /**
     * qq渠道
     */
    public static final int CHANNEL_QQ = 1002;

    /**
     * 微博渠道
     */
    public static final int CHANNEL_WEI_BO = 1003;

    /**
     * 微信朋友圈渠道
     */
    public static final int CHANNEL_WX_FRIEND = 1004;

    /*
     * 阿里云OSS配置信息
     * */
    public static final String OSS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    /**
     * Secret paired with OSS_KEY_ID; together with the bucket and endpoint below, these four
     * fields make up the object storage configuration.
     */
    public static final String OSS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";
    /**
     * Bucket name, kept separate from the endpoint so either can change without touching the
     * other.
     */
    public static final String OSS_BUCKET = "tiezhu2022";
    /**
     * Ends with a slash, so a caller joining it with a relative path that has no leading slash
     * gets exactly one separator.
     */
    public static final String OSS_END_POINT = "http://oss-cn-beijing.aliyuncs.com/";


    /**
     * Protocol type codes run from 4000 to 4010 with 4008 left unassigned; each must stay
     * distinct, since the int value alone tells the types apart.
     */
    public static final int PROTOCOL_TYPE_PAY = 4000;
    public static final int PROTOCOL_TYPE_REGISTER = 4001;
    public static final int PROTOCOL_TYPE_GROUP = 4002;
    public static final int PROTOCOL_TYPE_MEIFEI = 4003;
    public static final int PROTOCOL_TYPE_YUYUE = 4004;
    public static final int PROTOCOL_TYPE_TUIKE = 4005;
    public static final int PROTOCOL_TYPE_PRIVATE = 4006;
    public static final int PROTOCOL_TYPE_UNDO = 4007;
    public static final int PROTOCOL_TYPE_AUTH = 4009;
    public static final int PROTOCOL_TYPE_INFO_PROTECT = 4010;

}

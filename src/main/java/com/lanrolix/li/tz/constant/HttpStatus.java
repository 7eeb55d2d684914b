/*
 * Names numeric status codes: 200 for success and 101 to 112 for login, token, upload, submit,
 * message, account, permission and payment cases, leaving 104, 108 and 111 unassigned.
 */
package com.lanrolix.li.tz.constant;

/**
 * http 状态
 */
public class HttpStatus {

    /**
     * Same value as standard HTTP 200, unlike the custom codes below.
     */
    public static final int HTTP_SUCCESS = 200;
    /**
     * 用户未登录
     */
    public static final int HTTP_NO_LOGIN = 101;

    /**
     * token过期
     */
    public static final int HTTP_TOKEN_EXPIRE = 102;

    /**
     * 用户在其他机器登陆
     */
    public static final int HTTP_OTHER_LOGIN = 103;

    /**
     * 多文件上传失败
     */
    public static final int HTTP_FILE = 105;

    /**
     * 提交失败
     */
    public static final int HTTP_SUBMIT_FAIL = 106;

    /**
     * 显示服务器消息
     */
    public static final int HTTP_DISPLAY_MSG = 107;

    /**
     * 账号不存在
     */
    public static final int HTTP_NO_ACCOUNT = 109;

    /**
     * 无此权限
     */
    public static final int HTTP_NO_PERMISSION = 110;

    /**
     * pay
     */
    public static final int HTTP_PAY_0 = 112;
}

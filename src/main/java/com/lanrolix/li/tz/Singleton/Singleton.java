/*
 * Holds an in-memory forced-login flag and reads the logged-in user from MMKV on every call, so no
 * user object is cached and a fresh login is seen at once. Callers always get a non-null
 * UserInfoBean and a non-null permission list, even when nothing is stored.
 */
package com.lanrolix.li.tz.Singleton;

import com.lanrolix.li.tz.bean.UserInfoBean;
import com.lanrolix.li.tz.constant.Constants;
import com.lanrolix.li.tz.utils.GsonConvertUtils;
import com.lanrolix.li.tz.utils.StringUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局状态：强制登录开关与登录用户（用户信息由登录模块写入 MMKV）
 */
public class Singleton {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final Singleton INSTANCE = new Singleton();
    /**
     * Lives only in memory: it starts false on each launch and is never written to MMKV.
     */
    private boolean forcedLogin;

    public static Singleton getInstance() {
        return INSTANCE;
    }

    public void setForcedLogin(boolean forcedLogin) {
        this.forcedLogin = forcedLogin;
    }

    public boolean isForcedLogin() {
        return forcedLogin;
    }

    /**
     * 未登录时返回空对象，不返回 null
     */
    public UserInfoBean getUserInfo() {
        String json = MMKV.defaultMMKV().decodeString(Constants.USER_INFO_KEY);
        // Missing or empty json, or a parse that yields null, falls through to a fresh
        // UserInfoBean whose auth_status is 0 and whose permission list is empty.
        UserInfoBean userInfo = StringUtils.isEmpty(json) ? null : GsonConvertUtils.fromJson(json, UserInfoBean.class);
        return userInfo == null ? new UserInfoBean() : userInfo;
    }

    public List<String> getPermissions() {
        List<String> permissions = getUserInfo().getPermissions();
        // Guards against a parsed user whose list is null; the list returned is the bean's own, so
        // changing it never writes back to MMKV.
        return permissions == null ? new ArrayList<>() : permissions;
    }
}

/*
 * Read-only user profile. auth_status defaults to 0 and permissions to an empty list, which is
 * exactly what a logged-out user sees through Singleton's fresh instance.
 */
package com.lanrolix.li.tz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户信息（由登录模块写入 MMKV）
 */
public class UserInfoBean {
    private String facilitator_id;
    private String check_in;
    private int auth_status;
    /**
     * Initialized so that a newly constructed bean never has a null list.
     */
    private List<String> permissions = new ArrayList<>();

    public String getFacilitator_id() {
        return facilitator_id;
    }

    public String getCheck_in() {
        return check_in;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public List<String> getPermissions() {
        return permissions;
    }
}

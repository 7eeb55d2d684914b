/*
 * Permission entry with a string id and an int flag; the flag stays 0 unless it is set.
 */
package com.lanrolix.li.tz.bean;

/**
 * 套餐权限，flag 为 1 表示拥有
 */
public class ServicePowerBean {
    private String id;
    private int flag;

    public String getId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }
}

/*
 * Read-only push extra with an int type and a string id; type stays 0 unless it is set.
 */
package com.lanrolix.li.tz.bean;

/**
 * 推送附加字段 {"type":N,"id":"..."}
 */
public class JPUSHMessageBean {
    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}

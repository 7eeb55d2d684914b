/*
 * Read-only tag entry with a string id and tag_name; it has no setters, so values are set only
 * from outside the class.
 */
package com.lanrolix.li.tz.bean;

/**
 * 擅长领域标签
 */
public class GoodFieldTagBean {
    private String id;
    private String tag_name;

    public String getId() {
        return id;
    }

    public String getTag_name() {
        return tag_name;
    }
}

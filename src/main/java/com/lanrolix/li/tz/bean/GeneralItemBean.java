/*
 * Immutable pairing of an int id with a title, fixed in the constructor and read through the two
 * getters.
 */
package com.lanrolix.li.tz.bean;

/**
 * 通用的 id + 标题
 */
public class GeneralItemBean {
    private int id;
    private String title;

    public GeneralItemBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

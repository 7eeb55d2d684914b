/*
 * Read-only advert entry exposing file_path and url; nothing in the class sets them.
 */
package com.lanrolix.li.tz.bean;

/**
 * 广告
 */
public class AdvertBean {
    private String file_path;
    private String url;

    public String getFile_path() {
        return file_path;
    }

    public String getUrl() {
        return url;
    }
}

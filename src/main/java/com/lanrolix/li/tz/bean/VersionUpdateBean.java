/*
 * Read-only version info with an int code, version text, content and path; code stays 0 when
 * unset.
 */
package com.lanrolix.li.tz.bean;

/**
 * 版本信息（协议版本只用 code）
 */
public class VersionUpdateBean {
    private int code;
    private String version;
    private String content;
    private String path;

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }
}

/*
 * Read-only service type pairing a string id with service_name; no setters are provided.
 */
package com.lanrolix.li.tz.bean;

/**
 * 服务类型
 */
public class ServiceTypeBean {
    private String id;
    private String service_name;

    public String getId() {
        return id;
    }

    public String getService_name() {
        return service_name;
    }
}

/*
 * Holds only the city from a successful AMap fix; BaseActivity builds it and passes it to
 * onLocationResult.
 */
package com.lanrolix.li.tz.bean;

/**
 * 定位结果
 */
public class LocationBean {
    private String city;

    public LocationBean(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}

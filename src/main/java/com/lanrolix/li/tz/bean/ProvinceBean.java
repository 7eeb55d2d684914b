/*
 * Root of the address tree: a province with id, name and its CityBean list, each of which holds
 * its own AreaBean list.
 */
package com.lanrolix.li.tz.bean;

import java.util.List;

/**
 * 省
 */
public class ProvinceBean {
    private String id;
    private String name;
    private List<CityBean> city;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }
}

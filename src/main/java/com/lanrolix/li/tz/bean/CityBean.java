/*
 * City node with id, name and its list of AreaBean children; ProvinceBean holds a list of these,
 * and the area list is null unless filled.
 */
package com.lanrolix.li.tz.bean;

import java.util.List;

/**
 * 市
 */
public class CityBean {
    private String id;
    private String name;
    private List<AreaBean> area;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AreaBean> getArea() {
        return area;
    }
}

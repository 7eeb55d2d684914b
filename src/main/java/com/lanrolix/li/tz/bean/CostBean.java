/*
 * Read-only package entry whose id, name, price and package_type are all strings, so price must be
 * parsed before any arithmetic.
 */
package com.lanrolix.li.tz.bean;

/**
 * 入驻套餐
 */
public class CostBean {
    private String id;
    private String name;
    private String price;
    private String package_type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPackage_type() {
        return package_type;
    }
}

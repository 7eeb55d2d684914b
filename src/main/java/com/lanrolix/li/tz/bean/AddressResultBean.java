/*
 * Immutable picker result holding the three names pName, cName and aName, which are set by the
 * constructor and never changed afterwards.
 */
package com.lanrolix.li.tz.bean;

/**
 * 省市区选择结果
 */
public class AddressResultBean {
    private String pName;
    private String cName;
    private String aName;

    public AddressResultBean(String pName, String cName, String aName) {
        this.pName = pName;
        this.cName = cName;
        this.aName = aName;
    }

    public String getpName() {
        return pName;
    }

    public String getcName() {
        return cName;
    }

    public String getaName() {
        return aName;
    }
}

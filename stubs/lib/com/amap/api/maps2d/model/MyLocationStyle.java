/* Stand-in for AMap's MyLocationStyle: keeps the settings (see MapView). */
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    private long interval;
    private int myLocationType;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }
}

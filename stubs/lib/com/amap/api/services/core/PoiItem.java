/* Stand-in for AMap's PoiItem: one entry of the POI data file (/amap_pois.json, read by Gson). */
package com.amap.api.services.core;

public class PoiItem {
    private String title;
    private String snippet;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private double lat;
    private double lng;

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(lat, lng);
    }

    public String getProvinceName() {
        return province;
    }

    public String getCityName() {
        return city;
    }

    public String getAdName() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }
}

/* Stand-in for AMap's AMapLocation: one fix (or its failure) from the AMapLocationClient stand-in. */
package com.amap.api.location;

/**
 * Unlike AMap's AMapLocation, this class does not extend android.location.Location.
 */
public class AMapLocation {
    int errorCode;
    String errorInfo;
    double latitude;
    double longitude;
    String province;
    String city;
    String district;
    String cityCode;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return cityCode;
    }
}

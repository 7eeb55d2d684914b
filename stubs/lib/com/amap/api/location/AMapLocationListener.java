/* Stand-in for AMap's AMapLocationListener; called on the main looper. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

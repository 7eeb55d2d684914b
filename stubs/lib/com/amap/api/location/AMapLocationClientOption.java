/* Stand-in for AMap's AMapLocationClientOption (see AMapLocationClient). */
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * The argument is ignored: startLocation in this stub always reports exactly one fix and
     * stops, while the AMap client keeps reporting fixes when once-mode is turned off.
     */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }
}

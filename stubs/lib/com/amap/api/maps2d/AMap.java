/* Stand-in for AMap's 2D map controller: keeps the settings; nothing is drawn (see MapView). */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.MyLocationStyle;

public class AMap {
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }
}

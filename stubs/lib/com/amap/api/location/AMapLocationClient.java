/* Stand-in for AMap's location client, which needs a device: like a mock GPS, each startLocation
   reports once the fix set in system property amap.location = "lat,lng,province,city,district,cityCode",
   or error 12 when it is unset or malformed. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /** Only once-mode is used, so the option changes nothing. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        AMapLocation location = new AMapLocation();
        String[] f = System.getProperty("amap.location", "").split(",");
        try {
            location.latitude = Double.parseDouble(f[0]);
            location.longitude = Double.parseDouble(f[1]);
            location.province = f[2];
            location.city = f[3];
            location.district = f[4];
            location.cityCode = f[5];
        } catch (RuntimeException e) {
            location = new AMapLocation();
            location.errorCode = 12;
            location.errorInfo = "定位失败：没有可用的位置（未设置 amap.location）";
        }
        AMapLocation fix = location;
        main.post(() -> listener.onLocationChanged(fix));
    }

    /** A fix not yet delivered is dropped. */
    public void stopLocation() {
        main.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
    }
}

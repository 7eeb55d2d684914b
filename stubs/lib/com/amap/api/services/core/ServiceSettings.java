/* Stand-in for AMap's ServiceSettings: keeps the privacy answers. */
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        // Nothing in these stubs reads either flag, so PoiSearch runs whether or not privacy was
        // shown and agreed. The AMap SDK needs both calls before its services will work.
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}

/*
 * Reads a boolean from the app's own manifest meta-data, and any missing value or failed lookup
 * counts as false.
 */
package com.lanrolix.li.tz.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanrolix.li.tz.MyApp;

/**
 * 应用商店审核期间隐藏发布与活动入口，开关为清单中的 meta-data app_review
 */
public class AppStoreUtils {

    public static boolean isReview() {
        Context context = MyApp.getAppContext();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the application declares no meta-data, and getBoolean returns
            // false for a missing key.
            return metaData != null && metaData.getBoolean("app_review");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Keeps the running Application as a static context and initializes MMKV at startup, before any
 * activity reads stored data.
 */
package com.lanrolix.li.tz;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

public class MyApp extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        MMKV.initialize(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}

/* Stand-in for MMKV (com.tencent.mmkv), whose native code cannot load here: values are kept in
   SharedPreferences file "mmkv" of the context given to initialize. */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static final MMKV DEFAULT = new MMKV();
    private static Context context;

    public static String initialize(Context c) {
        context = c.getApplicationContext();
        return context.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    // Looked up on every call: each Robolectric test brings a new Application.
    private static SharedPreferences prefs() {
        // Used before initialize, context is null here, whereas MMKV itself throws
        // IllegalStateException when used before initialize.
        return context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public String decodeString(String key) {
        return prefs().getString(key, null);
    }

    public String decodeString(String key, String def) {
        return prefs().getString(key, def);
    }

    public int decodeInt(String key) {
        return prefs().getInt(key, 0);
    }

    public int decodeInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public boolean decodeBool(String key) {
        return prefs().getBoolean(key, false);
    }

    public boolean decodeBool(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }
}

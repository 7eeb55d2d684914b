/*
 * Parses a JSON string into the given class with a fresh Gson on every call; malformed JSON throws
 * JsonSyntaxException.
 */
package com.lanrolix.li.tz.utils;

import com.google.gson.Gson;

public class GsonConvertUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}

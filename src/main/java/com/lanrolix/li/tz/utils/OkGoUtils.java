/*
 * Sends form POSTs through OkGo, tagged so they can be cancelled together, with an optional
 * override of scheme and host.
 */
package com.lanrolix.li.tz.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.util.Map;

public class OkGoUtils {

    /**
     * 表单 POST。系统属性 api.base（如 http://127.0.0.1:8080）设置时替换请求地址的协议和主机
     */
    public static <T> void postRequest(String url, Object tag, Map<String, String> params, AbsCallback<T> callback) {
        // The tag lets cancel(tag) stop every request started with it.
        OkGo.<T>post(baseUrl(url)).tag(tag).params(params).execute(callback);
    }

    public static void cancel(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    static String baseUrl(String url) {
        String base = System.getProperty("api.base");
        // The regex strips only a leading http or https scheme plus host, so a full url keeps its
        // path after base; a url without them is appended to base unchanged.
        return StringUtils.isEmpty(base) ? url : base + url.replaceFirst("^https?://[^/]+", "");
    }
}

/* Stand-in for OkGo's PostRequest (com.lzy.okgo), which is not served: a form-encoded POST over OkHttp. */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest<T> {
    private final String url;
    private Object tag;
    private Map<String, String> params;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /** onStart on the caller's thread; convertResponse on OkHttp's; the rest on the main looper. */
    public void execute(AbsCallback<T> callback) {
        // OkGo runs onStart on the main thread, but here it runs directly on whichever thread
        // calls execute.
        callback.onStart();
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            params.forEach((k, v) -> form.add(k, v == null ? "" : v));
        }
        Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        OkGo.getInstance().pendingCalls().add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, callback, Response.error(-1, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    result = Response.success(response.code(), callback.convertResponse(response));
                } catch (Throwable t) {
                    result = Response.error(response.code(), t);
                } finally {
                    response.close();
                }
                deliver(call, callback, result);
            }
        });
    }

    private static <T> void deliver(Call call, AbsCallback<T> callback, Response<T> result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            OkGo.getInstance().pendingCalls().remove(call);
            // A call cancelled through cancelTag only finishes.
            if (!call.isCanceled()) {
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            }
            callback.onFinish();
        });
    }
}

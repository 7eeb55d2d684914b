/* Stand-in for OkGo's AbsCallback (com.lzy.okgo), which is not served. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    public void onStart() {
    }

    /** Runs on OkHttp's thread; a throw turns into onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}

/*
 * Parses the response body into the type named by the subclass's generic argument.
 * BaseResponseBean envelopes are checked for an accepted code, and a rejected envelope throws with
 * the server's message.
 */
package com.lanrolix.li.tz.callback;

import com.google.gson.Gson;
import com.lanrolix.li.tz.bean.BaseResponseBean;
import com.lanrolix.li.tz.constant.HttpStatus;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按匿名子类的泛型参数解析 json；code 既不是 200 也不是 112 时按错误处理，异常信息为服务器的 msg
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // Takes T from the direct superclass's type argument, so an instance must come from a
        // subclass that names a concrete type there, such as an anonymous new
        // DialogCallback<BaseResponseBean<X>>(activity){}; a raw subclass fails the
        // ParameterizedType cast.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T data = new Gson().fromJson(response.body().charStream(), type);
        // Only envelope responses have their code checked; any other T is returned as parsed.
        if (data instanceof BaseResponseBean) {
            BaseResponseBean<?> bean = (BaseResponseBean<?>) data;
            if (bean.code != HttpStatus.HTTP_SUCCESS && bean.code != HttpStatus.HTTP_PAY_0) {
                // Throwing makes OkGo deliver onError with this exception, and
                // BaseActivity.errorMessage then shows its message; a null or empty msg becomes
                // the generic network-error text.
                throw new IllegalStateException(bean.msg);
            }
        }
        return data;
    }

    /**
     * Empty defaults, so subclasses override only the hooks they need.
     */
    @Override
    public void onSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
    }
}

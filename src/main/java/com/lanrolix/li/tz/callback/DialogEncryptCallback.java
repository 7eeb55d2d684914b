/*
 * Passes the activity straight to DialogCallback and overrides nothing.
 */
package com.lanrolix.li.tz.callback;

import android.app.Activity;

/**
 * 下单接口使用，行为同 DialogCallback
 */
public abstract class DialogEncryptCallback<T> extends DialogCallback<T> {

    public DialogEncryptCallback(Activity activity) {
        super(activity);
    }
}

/*
 * JSON callback that shows a progress dialog when a request starts and dismisses it when the
 * request finishes; touching outside the dialog does not close it.
 */
package com.lanrolix.li.tz.callback;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 请求期间显示加载框
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private final ProgressDialog dialog;

    /**
     * The dialog is built per callback, so each instance needs a live Activity and serves one
     * request.
     */
    public DialogCallback(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("请求网络中...");
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onFinish() {
        // Dismisses only a dialog that is showing, so a finish with no visible dialog does
        // nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

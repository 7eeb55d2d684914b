/*
 * Two-button dialog listener: confirm passes back an arbitrary Object that the receiver must cast,
 * and cancel passes nothing.
 */
package com.lanrolix.li.tz.callback;

/**
 * 弹框按钮回调
 */
public interface DialogActionCallback {
    void onClickConfirm(Object object);

    void onClickCancel();
}

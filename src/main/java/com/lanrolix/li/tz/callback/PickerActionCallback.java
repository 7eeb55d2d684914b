/*
 * Single-method picker listener whose confirm value is an Object the receiver must cast.
 */
package com.lanrolix.li.tz.callback;

/**
 * 选择器确认回调
 */
public interface PickerActionCallback {
    void onClickConfirm(Object object);
}

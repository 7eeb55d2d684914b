/*
 * Requests the two storage permissions through XXPermissions, first showing a PermissionTipDialog
 * that explains their use unless both are already granted.
 */
package com.lanrolix.li.tz.permission.system;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lanrolix.li.tz.view.PermissionTipDialog;

/**
 * 申请权限前先说明用途
 */
public class SystemPermissionTip {
    private static final SystemPermissionTip INSTANCE = new SystemPermissionTip();
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static SystemPermissionTip getInstance() {
        return INSTANCE;
    }

    public void showStoragePermission(FragmentActivity activity, OnPermissionCallback callback) {
        // When both are granted, the request goes straight through without the dialog, so the
        // callback still runs.
        if (XXPermissions.isGranted(activity, STORAGE)) {
            XXPermissions.with(activity).permission(STORAGE).request(callback);
            return;
        }
        // The request starts only after the user taps confirm; closing the dialog any other way
        // leaves the callback uncalled.
        new PermissionTipDialog().setContent("选择头像需要使用存储权限，用于读取相册中的图片。")
                .setOnConfirmListener(v -> XXPermissions.with(activity).permission(STORAGE).request(callback))
                .show(activity.getSupportFragmentManager());
    }
}

/*
 * Singleton that keeps a permission-tip flag, a privacy-agreement flag and a privacy version
 * number in the default MMKV instance. Each getter reads and each setter writes straight through
 * to MMKV, with nothing cached in this object.
 */
package com.lanrolix.li.tz.permission.system;

import com.tencent.mmkv.MMKV;

/**
 * 权限说明与隐私协议的本地标记
 */
public class SystemPermission {
    private static final String PERMISSION_TIP_FLAG = "system_permission_tip_flag";
    private static final String PRIVACY_AGREE_FLAG = "system_privacy_agree_flag";
    private static final String PRIVACY_VERSION = "system_privacy_version";
    private static final SystemPermission INSTANCE = new SystemPermission();

    public static SystemPermission getInstance() {
        return INSTANCE;
    }

    public boolean getPermissionTipFlag() {
        // A key that was never written reads as false.
        return MMKV.defaultMMKV().decodeBool(PERMISSION_TIP_FLAG);
    }

    public void savePermissionTipFlag(boolean flag) {
        MMKV.defaultMMKV().encode(PERMISSION_TIP_FLAG, flag);
    }

    public boolean getPrivacyAnyXyFlag() {
        return MMKV.defaultMMKV().decodeBool(PRIVACY_AGREE_FLAG);
    }

    public void savePrivacyAnyXyFlag(boolean flag) {
        MMKV.defaultMMKV().encode(PRIVACY_AGREE_FLAG, flag);
    }

    public int getPrivacyVersion() {
        // Reads 0 when no version has been saved yet.
        return MMKV.defaultMMKV().decodeInt(PRIVACY_VERSION);
    }

    public void savePrivacyVersion(int version) {
        MMKV.defaultMMKV().encode(PRIVACY_VERSION, version);
    }
}

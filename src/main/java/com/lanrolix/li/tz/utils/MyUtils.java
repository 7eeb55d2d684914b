/*
 * Two helpers: a badge icon at the end of a name label, and a random object name for uploads.
 */
package com.lanrolix.li.tz.utils;

import android.content.Context;
import android.widget.TextView;

import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.constant.UserPermission;

import java.util.UUID;

public class MyUtils {

    /**
     * 名称右侧显示个人/企业认证标识，未认证不显示
     */
    public static void setCertificationStatus(Context context, int authStatus, TextView textView) {
        // 0 stays for any other status and means no drawable, which also clears a previous badge
        // and the other three sides.
        int icon = 0;
        if (authStatus == UserPermission.AUTH_STATES_PERSON) {
            icon = R.mipmap.icon_auth_person;
        } else if (authStatus == UserPermission.AUTH_STATES_COMPANY) {
            icon = R.mipmap.icon_auth_company;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
    }

    /**
     * 唯一的 OSS 文件名，保留扩展名
     */
    public static String getOSSObjectName(String path) {
        int dot = path.lastIndexOf('.');
        // The dot must come after the last slash: "dir/photo.jpg" keeps ".jpg", while "a.b/photo"
        // gets no extension.
        String extension = dot > path.lastIndexOf('/') ? path.substring(dot) : "";
        // With the dashes removed, the UUID gives 32 hex characters ahead of the extension.
        return UUID.randomUUID().toString().replace("-", "") + extension;
    }
}

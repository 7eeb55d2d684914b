/*
 * Checks the main screen's bottom tabs and the dialogs and settings it fetches on start: the
 * permission notice, the version update, forced login and the privacy version. The server's data
 * is edited before start to change what MainActivity receives. A later start in the same test sees
 * the state that SystemPermission and Singleton kept from the earlier one. page reads the texts of
 * whatever fragment is now in the container.
 */
package com.lanrolix.li.tz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.lanrolix.li.tz.AppTest;
import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.Singleton.Singleton;
import com.lanrolix.li.tz.permission.system.SystemPermission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

    /** The text of the page now shown in the container. */
    private static String page(MainActivity activity) {
        // Only visible views are read, so a page that is hidden or removed adds nothing and only
        // the current page's text remains.
        return texts(activity.findViewById(R.id.container));
    }

    @Test
    public void tabsShowTheirPages() throws Exception {
        MainActivity activity = start(MainActivity.class);
        assertEquals("首页|案例|发布|活动|我的|", texts(activity.tab));
        assertEquals("首页|", page(activity));
        // Visits every tab and then returns to the first, so switching back is covered too.
        for (String title : new String[]{"案例", "活动", "我的", "首页"}) {
            tap(activity, title);
            assertEquals(title + "|", page(activity));
        }
    }

    @Test
    public void inReviewThreeTabsShowTheirPages() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the app_review meta-data flag on the package info before start gives the
        // three-tab layout, without 发布 and 活动.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("app_review", true);
        MainActivity activity = start(MainActivity.class);
        assertEquals("首页|案例|我的|", texts(activity.tab));
        for (String title : new String[]{"我的", "案例", "首页"}) {
            tap(activity, title);
            assertEquals(title + "|", page(activity));
        }
    }

    @Test
    public void publishTabOpensDialogAndKeepsTab() {
        MainActivity activity = start(MainActivity.class);
        // Dismisses the permission notice first, so that dialogs() afterwards shows only the
        // publish dialog.
        tap(activity, "我知道了");
        tap(activity, "案例");
        tap(activity, "发布");
        assertEquals("发布|关闭|", dialogs());
        // Tapping 发布 opens a dialog but keeps the 案例 page in the container.
        assertEquals("案例|", page(activity));
        tap(activity, "关闭");
        assertEquals("", dialogs());
        tap(activity, "活动");
        assertEquals("活动|", page(activity));
    }

    @Test
    public void permissionNoticeOnlyUntilConfirmed() {
        start(MainActivity.class);
        assertTrue(dialogs().startsWith("权限说明|您在使用示例应用时"));
        // The flag stays false while the notice is showing and is set only by 我知道了. It persists,
        // so the second start shows no notice.
        assertFalse(SystemPermission.getInstance().getPermissionTipFlag());
        // A null activity makes tap search only the showing dialogs.
        tap(null, "我知道了");
        assertTrue(SystemPermission.getInstance().getPermissionTipFlag());
        start(MainActivity.class);
        assertEquals("", dialogs());
    }

    @Test
    public void newerVersionDownloadsFromServer() {
        JsonObject version = server.data().getAsJsonObject("version");
        // With code 2 the update dialog appears. Its title uses the server's version name and its
        // body uses the server's notes.
        version.addProperty("code", 2);
        MainActivity activity = start(MainActivity.class);
        tap(activity, "我知道了");
        assertTrue(dialogs(), dialogs().startsWith("发现新版本 V1.0.0|修复已知问题|"));
        tap(activity, "立即更新");
        // The download runs off the looper, so the test polls until the state text reads 下载完成 and
        // then checks that the progress reached 100.
        await(() -> dialogs().contains("下载完成"));
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("VersionUpdateDialog").getView();
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_dialog_progress)).getProgress());
        tap(activity, "稍后再说");

        // The same version object stays in the server data, so the new start shows the dialog
        // again. A path to a missing file then makes the download fail.
        version.addProperty("path", server.url() + "/download/missing.apk");
        activity = start(MainActivity.class);
        tap(activity, "立即更新");
        await(() -> dialogs().contains("下载失败"));
    }

    @Test
    public void serverSettingSetsForcedLogin() {
        start(MainActivity.class);
        // Singleton keeps the flag across starts; setting settings.is_login to 1 before the second
        // start turns it on.
        assertFalse(Singleton.getInstance().isForcedLogin());
        server.data().getAsJsonObject("settings").addProperty("is_login", 1);
        start(MainActivity.class);
        assertTrue(Singleton.getInstance().isForcedLogin());
    }

    @Test
    public void raisedPrivacyVersionAsksAgain() {
        start(MainActivity.class);
        assertFalse(dialogs().contains("隐私政策"));
        assertEquals(1, SystemPermission.getInstance().getPrivacyVersion());
        server.data().addProperty("privacy_version", 2);
        MainActivity activity = start(MainActivity.class);
        assertTrue(dialogs().contains("隐私政策更新"));
        // The stored privacy version stays 1 while the update dialog is showing and becomes 2 only
        // after 同意.
        assertEquals(1, SystemPermission.getInstance().getPrivacyVersion());
        tap(activity, "同意");
        assertEquals(2, SystemPermission.getInstance().getPrivacyVersion());
        assertFalse(dialogs().contains("隐私政策"));
    }

    @Test
    public void firstBackAsksForSecond() {
        MainActivity activity = start(MainActivity.class);
        // A single back press only toasts and leaves the activity running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(activity.isFinishing());
    }
}

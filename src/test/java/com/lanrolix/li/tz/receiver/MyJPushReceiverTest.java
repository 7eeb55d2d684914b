/*
 * Sends JPush-style broadcasts to the Robolectric application and checks what MyJPushReceiver does
 * with each: a registration id is saved in MMKV and posted to the backend, an opened notification
 * starts the screen chosen by its payload type, and other actions only log. Every broadcast is
 * followed by settle() before any result is read.
 */
package com.lanrolix.li.tz.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lanrolix.li.tz.AppTest;
import com.lanrolix.li.tz.Service.PushService;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class MyJPushReceiverTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void broadcast(String action, String key, String value) {
        // broadcast("REGISTRATION", ...) sends the action cn.jpush.android.intent.REGISTRATION
        // with one string extra.
        app.sendBroadcast(new Intent("cn.jpush.android.intent." + action).putExtra(key, value));
        settle();
    }

    private String log() {
        StringBuilder out = new StringBuilder();
        // Joins all JIGUANG-Example log messages with newlines, so checks can search the whole
        // text at once.
        ShadowLog.getLogsForTag("JIGUANG-Example").forEach(item -> out.append(item.msg).append('\n'));
        return out.toString();
    }

    @Test
    public void registrationIdIsStoredAndUploaded() {
        broadcast("REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-1");
        assertEquals("reg-1", MMKV.defaultMMKV().decodeString("dayu_user_jpush_reg_id_flag"));
        assertEquals("reg-1", server.received("Index/setRegistrationId").get(0).get("registration_id"));
        // The id must also have been appended to the backend data's registration_ids array, whose
        // toString is its JSON form.
        assertEquals("[\"reg-1\"]", server.data().get("registration_ids").toString());
    }

    @Test
    public void openedNotificationOpensItsScreen() {
        // Each row is the payload type, the expected activity, and the extra that must hold the
        // id, or null when no extra is checked.
        String[][] cases = {{"10", "OrderHallReservationActivity", null}, {"11", "StrategyDetailActivity", "article_id"},
                {"12", "ExampleDetailActivity", "detail_id"}, {"13", "GoodsDetailActivity", "detail_id"},
                {"14", "MessageActivity", null}, {"16", "ActivitesDetailActivity", "activity_id"},
                {"17", "GroupActivitiesDetailActivity", "activity_id"}, {"15", "MainActivity", null}};
        for (String[] c : cases) {
            broadcast("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"type\":" + c[0] + ",\"id\":\"77\"}");
            Intent started = nextStarted();
            // A short name such as .activity.MessageActivity becomes MessageActivity.
            assertEquals(c[1], started.getComponent().getShortClassName().replace(".activity.", ""));
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            if (c[2] != null) {
                assertEquals("77", started.getStringExtra(c[2]));
            }
        }
        // A notification with no EXTRA still falls back to MainActivity, while an EXTRA that is
        // not JSON starts nothing.
        broadcast("NOTIFICATION_OPENED", "cn.jpush.android.NOTIFICATION_TITLE", "no payload");
        assertEquals("MainActivity", nextStarted().getComponent().getShortClassName().replace(".activity.", ""));
        broadcast("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "not json");
        assertNull(nextStarted());
    }

    @Test
    public void otherActionsOnlyLog() {
        broadcast("MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "hello");
        broadcast("NOTIFICATION_RECEIVED", "cn.jpush.android.EXTRA", "{}");
        broadcast("ACTION_RICHPUSH_CALLBACK", "cn.jpush.android.EXTRA", "rich");
        // Sent by hand because this extra is a boolean, which broadcast() cannot pass.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.CONNECTION").putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        // Called directly with an action outside the JPush set, and one settle() then covers both
        // this call and the CONNECTION broadcast.
        new MyJPushReceiver().onReceive(app, new Intent("other.ACTION").putExtra("k", "v"));
        settle();
        String log = log();
        assertTrue(log, log.contains("接收到推送下来的自定义消息: hello"));
        assertTrue(log.contains("接收到推送下来的通知"));
        assertTrue(log.contains("RICH PUSH CALLBACK: rich"));
        assertTrue(log.contains("connected state change to true"));
        assertTrue(log.contains("Unhandled intent - other.ACTION"));
        assertNull(nextStarted());
        assertTrue(server.received("Index/setRegistrationId").isEmpty());
    }

    @Test
    public void pushServiceIsTheAppsService() throws Exception {
        // getServiceInfo throws NameNotFoundException when PushService is not declared in the
        // manifest.
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, PushService.class), PackageManager.GET_META_DATA));
        PushService service = Robolectric.buildService(PushService.class).create().startCommand(0, 1).get();
        assertNull(service.onBind(new Intent()));
    }
}

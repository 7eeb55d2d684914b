/*
 * Receives JPush broadcasts, saves and uploads the device's registration ID, and opens a screen
 * when the user taps a notification. onReceive logs the extras through printBundle and then
 * branches on the intent action. The registration action saves the ID to MMKV and posts it to the
 * server through uploadRegId. The notification-opened action hands the bundle to
 * processCustomMessage, which parses the JSON extra into a JPUSHMessageBean and starts the
 * activity matching its type, passing its ID where that screen needs one. Custom messages,
 * notification arrivals and the remaining actions are only logged.
 */
package com.lanrolix.li.tz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.helper.Logger;

import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;
import com.lanrolix.li.tz.activity.ActivitesDetailActivity;
import com.lanrolix.li.tz.activity.ExampleDetailActivity;
import com.lanrolix.li.tz.activity.GoodsDetailActivity;
import com.lanrolix.li.tz.activity.GroupActivitiesDetailActivity;
import com.lanrolix.li.tz.activity.MainActivity;
import com.lanrolix.li.tz.activity.MessageActivity;
import com.lanrolix.li.tz.activity.OrderHallReservationActivity;
import com.lanrolix.li.tz.activity.StrategyDetailActivity;
import com.lanrolix.li.tz.bean.BaseResponseBean;
import com.lanrolix.li.tz.bean.JPUSHMessageBean;
import com.lanrolix.li.tz.callback.JsonCallback;
import com.lanrolix.li.tz.constant.Constants;
import com.lanrolix.li.tz.constant.JPUSHType;
import com.lanrolix.li.tz.utils.GsonConvertUtils;
import com.lanrolix.li.tz.utils.OkGoUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyJPushReceiver extends BroadcastReceiver {
    /**
     * Log tag shared by every Logger call in this receiver.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // All branches share this try, so an exception from any of them, including from
        // printBundle, is logged as a warning and the broadcast is otherwise dropped.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String jpush_reg_id = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.i("推送", jpush_reg_id);
                // The ID is saved before the upload, so it stays stored even if the request fails.
                MMKV.defaultMMKV().encode(Constants.USER_JPUSH_REG_ID_FLAG, jpush_reg_id);
                uploadRegId(jpush_reg_id);
                Logger.d(TAG, "[MyReceiver-] 接收Registration Id : " + jpush_reg_id);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // Custom messages are only logged; their text is neither shown nor stored.
                Logger.d(TAG, "[MyReceiver-] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver-] 接收到推送下来的通知");

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver-] 用户点击打开了通知");
                // Only a tapped notification navigates; a notification that merely arrives is
                // logged and nothing opens.
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);

            } else {
                // Any action not matched above is logged as unhandled and otherwise ignored.
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Logger.w(TAG, "[MyReceiver] " + intent.getAction() + " failed: " + e);
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra adds nothing to the output.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }

                try {
                    // Invalid JSON throws here and the key adds no lines; otherwise each JSON key
                    // gets its own line tagged with the outer key, so {"a":1,"b":"x"} adds value:
                    // [a - 1] and value: [b - x].
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                }

            } else {
                // Other keys fall back to bundle.get, printed by string concatenation, so a null
                // value shows as the text null.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }


    // 根据推送类型打开对应页面
    private void processCustomMessage(Context context, Bundle bundle) {
        String extrasStr = bundle.getString("cn.jpush.android.EXTRA");
        // String.valueOf turns a missing extra into the text null for the log.
        Log.i("推送消息内容-extras",String.valueOf(extrasStr));
        // The JSON extra supplies the type that selects the screen below and the ID passed to that
        // screen.
        JPUSHMessageBean messageBean = GsonConvertUtils.fromJson(extrasStr, JPUSHMessageBean.class);
        // Each screen takes the ID under its own key: article_id, detail_id or activity_id. Any
        // type not listed, or no payload, opens MainActivity.
        switch (messageBean == null ? 0 : messageBean.getType()) {
            case JPUSHType.JPUSH_TYPE_NEW_ORDER_TO_HALL://代账公司预约订单
                Intent orderHallIntent = new Intent(context, OrderHallReservationActivity.class);
                // Each start adds FLAG_ACTIVITY_NEW_TASK because a receiver's context is not an
                // activity, and Android needs that flag to start an activity from such a context.
                orderHallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(orderHallIntent);
                break;
            case JPUSHType.JPUSH_TYPE_ARTICLE://文章消息
                Intent articleIntent = new Intent(context, StrategyDetailActivity.class);
                articleIntent.putExtra("article_id", messageBean.getId());
                // The article screen also gets an empty article_type next to the ID.
                articleIntent.putExtra("article_type","");
                articleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(articleIntent);
                break;
            case JPUSHType.JPUSH_TYPE_EXAMPLE://案例消息
                Intent exampleIntent = new Intent(context, ExampleDetailActivity.class);
                exampleIntent.putExtra("detail_id", messageBean.getId());
                exampleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(exampleIntent);
                break;
            case JPUSHType.JPUSH_TYPE_GOODS://商品消息
               Intent goodsIntent = new Intent(context, GoodsDetailActivity.class);
               goodsIntent.putExtra("detail_id", messageBean.getId());
               goodsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               context.startActivity(goodsIntent);
                break;
            case JPUSHType.JPUSH_TYPE_MESSAGE://普通消息
                // The plain message type opens the message screen with no ID.
                Intent messageIntent = new Intent(context, MessageActivity.class);
                messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(messageIntent);
                break;
            case JPUSHType.JPUSH_TYPE_ACTIVITY_ORDER://快速产品活动
                Intent quickProductActivites = new Intent(context, ActivitesDetailActivity.class);
                quickProductActivites.putExtra("activity_id", messageBean.getId());
                quickProductActivites.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(quickProductActivites);
                break;
            case JPUSHType.JPUSH_TYPE_GROUP_ORDER://热门拼团活动
                Intent hotActivites = new Intent(context, GroupActivitiesDetailActivity.class);
                hotActivites.putExtra("activity_id", messageBean.getId());
                hotActivites.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(hotActivites);
                break;
            default:
                // The fallback also needs the new-task flag and carries no extras.
                Intent mainActivity = new Intent(context, MainActivity.class);
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainActivity);

        }


    }


    private void uploadRegId(String jpush_reg_id) {
        Map<String, String> params = new HashMap<>();
        // The server receives the ID in the registration_id form field.
        params.put("registration_id", jpush_reg_id);
        // The receiver itself is passed as the request tag, and both callbacks only defer to
        // JsonCallback, so the outcome of the upload is not acted on here.
        OkGoUtils.postRequest("http://api.example/index.php?s=/ApiV2/Index/setRegistrationId", MyJPushReceiver.this, params, new JsonCallback<BaseResponseBean<Void>>() {
            @Override
            public void onSuccess(Response<BaseResponseBean<Void>> response) {
                super.onSuccess(response);
            }

            @Override
            public void onError(Response<BaseResponseBean<Void>> response) {
                super.onError(response);
            }
        });
    }
}

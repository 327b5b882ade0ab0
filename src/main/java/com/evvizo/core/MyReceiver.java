/*
 * Handles push-service broadcasts. Every action is logged with all of its extras, but only a
 * tapped notification leads to any work. For that case, the extra JSON is parsed with Gson into a
 * PushObject, and MainActivity is started with msg_type and news_id as the "type" and "id" extras.
 * bundleToString reads each extra with the getter that matches how the push library stores it.
 * sendMessageBroadcast relays a message, plus any valid JSON extras, to a broadcast action only
 * while MainActivity.isActive is set.
 */
package com.evvizo.core;

import com.evvizo.core.ui.activity.MainActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvizo.core.utils.StringUtils;
import com.evvizo.core.utils.LogUtils;

import model.PushObject;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private Bundle savedBundle;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            // Logging happens before dispatch, so every action appears with its full extras,
            // including actions that are not handled.
            LogUtils.error(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
                    + bundleToString(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtils.error(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                LogUtils.error(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                LogUtils.error(TAG, "[MyReceiver] 接收到推送下来的通知");
                LogUtils.debug(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                LogUtils.error(TAG, "[MyReceiver] 用户点击打开了通知");
                Intent intent2 = new Intent(context, MainActivity.class);
                String title = bundle.getString(JPushInterface.EXTRA_TITLE);
                String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Gson gson = new Gson();
                // EXTRA_EXTRA holds the custom key-value JSON; Gson returns null for a null or
                // empty string, and the null check below covers that case.
                PushObject post = gson.fromJson(json, new TypeToken<PushObject>() {
                }.getType());
                // Either field is enough to launch; the other may be null and is still put as an
                // extra, so MainActivity can receive a missing type or id. If neither is present,
                // tapping the notification starts nothing.
                if (post != null && (post.getMsg_type() != null || post.getNews_id() != null)) {
                    String msg_type = post.getMsg_type();
                    String news_id = post.getNews_id();
                    // Using a timestamp as the action makes each launch intent differ from the one
                    // before it.
                    intent2.setAction(String.valueOf(System.currentTimeMillis()));
                    intent2.putExtra("type", msg_type);
                    intent2.putExtra("id", news_id);
                    // NEW_TASK is required because a receiver's context is not an Activity;
                    // CLEAR_TOP reuses a MainActivity already in the task and finishes any
                    // activities above it.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                LogUtils.error(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // A missing flag reads as disconnected.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                LogUtils.error(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "
                        + connected);
            } else {
                LogUtils.error(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // getString returns null for a value of another type, so the notification id (an int) and
        // the connection flag (a boolean) need their own getters to print real values.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // send msg to MainActivity
    private void sendMessageBroadcast(Context context, Bundle bundle) {
        if (MainActivity.isActive) {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // Extras are forwarded only if they parse as a JSON object with at least one key; "{}"
            // or unparsable text is dropped, while the message itself is still broadcast.
            if (!StringUtils.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (null != extraJson && extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {
                }
            }
            context.sendBroadcast(msgIntent);
        }
    }
}

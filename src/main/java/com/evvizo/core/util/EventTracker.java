/*
 * Sends appName to MobclickAgent on every call. When the stored flag under fistKey is true, it
 * also sends fistKey as an event and stores false, so that extra event goes out only once. A
 * missing flag reads as false.
 */
package com.evvizo.core.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.evvizo.core.prefs.PrefsStore;

public final class EventTracker {
    public static void trackEvent(Context context, String appName, String fistKey){
        if(PrefsStore.getBoolean(fistKey, false)){
            MobclickAgent.onEvent(context, appName);//发送给第一次
            MobclickAgent.onEvent(context, fistKey);//首次动作
            PrefsStore.putValue(fistKey, false);
        }else{
            MobclickAgent.onEvent(context, appName);//发送给除第一次外
        }
    }
}

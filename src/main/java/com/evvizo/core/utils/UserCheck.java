package com.evvizo.core.utils;

import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.prefs.PrefsStore;

import org.json.JSONObject;

/**
 * Reads the answer of user/isuser: keeps the user's phone, name and ID number ("tel", "name",
 * "id_card") and whether the user has a bank card (JinrApp.bankCardState) and a trade password
 * (JinrApp.tradePwdState), 1 yes and 0 no; returns null for a known user, else the message to
 * show.
 */
public class UserCheck {

    public static String read(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                return json.optString("msg", "用户不存在");
            }
            JSONObject user = json.getJSONObject("data");
            JinrApp.getInstance().bankCardState = user.optInt("is_bind_card");
            JinrApp.getInstance().tradePwdState = user.optInt("is_set_jypwd");
            PrefsStore.putValue("tel", user.optString("tel"));
            PrefsStore.putValue("name", user.optString("name"));
            PrefsStore.putValue("id_card", user.optString("idcard"));
            return null;
        } catch (Exception e) {
            return "网络异常，请稍后再试";
        }
    }
}

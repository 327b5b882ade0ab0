package com.evvizo.core.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Sends an SMS verify code (Sms/send) and counts the send button down for 60 seconds.
 */
public class PageTracker {

    private static final PageTracker instance = new PageTracker();

    /** Set by the SMS step before it sends; sending does not depend on it. */
    public static boolean enabled = true;

    public static PageTracker getInstance() {
        return instance;
    }

    public void sendVerifyCode(Button button, Activity activity, String tel, String type, RequestCallback callback) {
        sendVerifyCode(button, activity, tel, type, null, callback);
    }

    public void sendCode(Button button, Activity activity, String tel, String type, Boolean resend,
                         RequestCallback callback) {
        sendVerifyCode(button, activity, tel, type, resend, callback);
    }

    /**
     * tel is the phone number (or the uid of a pay order), type the SMS kind (or the order id).
     */
    public void sendVerifyCode(final Button button, Activity activity, String tel, Object type, Boolean resend,
                               RequestCallback callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("tel", tel);
            json.put("type", String.valueOf(type));
            if (resend != null) {
                json.put("resend", resend);
            }
            RequestParams params = new RequestParams();
            params.put("cipher", CipherUtil.encrypt(json.toString()));
            HttpUtils.post("Sms/send", params, callback);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        final CharSequence label = button.getText();
        button.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setText(label);
                button.setEnabled(true);
            }
        }.start();
    }
}

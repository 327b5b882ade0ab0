package com.evvizo.core.bankCard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a six-digit code from an incoming SMS and hands it (as the message's obj) to the
 * screen's handler, which puts it in the code field.
 */
public class SmsReceiver extends BroadcastReceiver {

    private final Handler handler;

    public SmsReceiver(VerifyCodeActivity activity) {
        this(activity.smsCodeHandler);
    }

    protected SmsReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            Matcher m = Pattern.compile("\\d{6}").matcher(sms.getMessageBody());
            if (m.find()) {
                handler.obtainMessage(0, m.group()).sendToTarget();
            }
        }
    }
}

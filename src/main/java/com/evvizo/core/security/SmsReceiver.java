package com.evvizo.core.security;

/**
 * The SMS code of a password reset goes to the screen's code field.
 */
public class SmsReceiver extends com.evvizo.core.bankCard.SmsReceiver {

    public SmsReceiver(ForgotPasswdActivity activity) {
        super(activity.smsHandler);
    }
}

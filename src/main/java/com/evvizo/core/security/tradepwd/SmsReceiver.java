package com.evvizo.core.security.tradepwd;

/**
 * The SMS code of a trade-password recovery goes to the step's code field.
 */
public class SmsReceiver extends com.evvizo.core.bankCard.SmsReceiver {

    public SmsReceiver(FrgFindTradePwd_2 fragment) {
        super(fragment.handler);
    }
}

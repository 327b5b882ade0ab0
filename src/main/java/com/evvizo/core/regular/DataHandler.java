package com.evvizo.core.regular;

import android.os.Handler;
import android.os.Message;

import java.util.Locale;

/**
 * Shows the regular tab's counted example earnings.
 */
public class DataHandler extends Handler {

    private final FragmentRegular fragment;

    public DataHandler(FragmentRegular fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.leftMiddleText.setText(String.format(Locale.US, "%.2f", (Double) msg.obj));
    }
}

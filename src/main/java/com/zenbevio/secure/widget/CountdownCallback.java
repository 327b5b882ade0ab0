package com.zenbevio.secure.widget;

/**
 * Receives the ticks of a countdown, with the milliseconds left, and its end.
 */
public interface CountdownCallback {
    void onTick(long millisLeft);

    void onFinish();
}

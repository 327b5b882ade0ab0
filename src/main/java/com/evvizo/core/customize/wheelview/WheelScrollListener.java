package com.evvizo.core.customize.wheelview;

/**
 * Told when the user starts scrolling the wheel and when it has come to rest on an item.
 */
public interface WheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}

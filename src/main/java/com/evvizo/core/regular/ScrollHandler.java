package com.evvizo.core.regular;

import android.os.Handler;
import android.os.Message;

/**
 * After a release, follows the scroll view until it stops, telling the listener each position.
 */
public class ScrollHandler extends Handler {

    private final MyScrollView view;

    public ScrollHandler(MyScrollView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollY = view.getScrollY();
        if (scrollY != view.lastScrollY) {
            view.lastScrollY = scrollY;
            sendMessageDelayed(obtainMessage(), 5);
        }
        view.scrollListener.onScroll(scrollY);
    }
}

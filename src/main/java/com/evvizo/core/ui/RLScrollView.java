/*
 * A ScrollView that reports every change in scroll position to one optional OnScrollListener,
 * passing the new and previous offsets, after ScrollView has handled the change itself.
 */
package com.evvizo.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class RLScrollView extends ScrollView {

    public RLScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RLScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RLScrollView(Context context) {
        super(context);
    }


    public interface OnScrollListener {
        void onScrolled(int x, int y, int oldx, int oldy);
    }

    /**
     * Only one listener is held; setting another replaces it, and setting null stops the
     * callbacks.
     */
    private OnScrollListener listener;

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Super runs first so ScrollView's own handling finishes before the listener hears of the
        // change; with no listener set, nothing is reported.
        super.onScrollChanged(x, y, oldX, oldY);
        if (listener != null) {
            listener.onScrolled(x, y, oldX, oldY);
        }
    }
}

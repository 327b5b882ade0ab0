package com.evvizo.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that refreshes when pulled down from its top and released; the listener loads
 * and then calls onRefreshComplete().
 */
public class CustomScrollView extends ScrollView {

    /** Told when the view is pulled to refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int PULL_DISTANCE = 150;

    private OnRefreshListener listener;
    private float downY = -1;
    private boolean refreshing;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh now, as a pull would. */
    public void refresh() {
        if (listener != null && !refreshing) {
            refreshing = true;
            listener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        setTranslationY(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = getScrollY() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY >= 0 && ev.getY() > downY && !refreshing) {
                    setTranslationY((ev.getY() - downY) / 3);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE) {
                    refresh();
                }
                if (!refreshing) {
                    setTranslationY(0);
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }
}

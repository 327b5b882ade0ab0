/*
 * Turns raw touch events into integer vertical scroll distances for a ScrollListener. A drag is
 * reported directly from onTouchEvent, one delta per move. A fling or a scrollBy call starts the
 * Scroller, and a Handler message loop polls it, reporting each step's delta until it stops. A run
 * posted as msgScroll ends by calling finishScroll, which posts a msgFinish run; when that run
 * ends, notifyScrollEnd fires. The isScrolling flag makes sure each onScrollStart is paired with
 * exactly one onScrollEnd. The no-argument Handler binds to the Looper of the thread that builds
 * this object, so it must be constructed on a looper thread such as the UI thread.
 */
package com.evvizo.core.customize.wheelview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {
    /**
     * Scrolling listener interface
     */
    public interface ScrollListener {

        /**
         * Scrolls to the specified distance
         *
         * @param distance Scrolling distance
         */
        void onScroll2(int distance);

        /**
         * Starts scrolling
         */
        void onScrollStart();

        /**
         * Finishes scrolling
         */
        void onScrollFinished();

        /**
         * Called once scrolling has fully ended
         */
        void onScrollEnd();

    }

    /**
     * Gesture listener
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Drag distances are reported from onTouchEvent instead, so this handler consumes the
            // event without moving anything.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Do scrolling in onTouchEvent() since onScroll() are not call immediately
            // when user touch and move the wheel
            scrollOffset = 0;
            // The fling always starts at y = 0 with no vertical bounds, and the velocity is
            // negated so the handler's deltas match the sign of a drag. For example, a finger
            // moving down gives a positive velocityY, so currY goes negative; a step to -20 yields
            // delta 0 - (-20) = 20, which is positive, just like a downward drag.
            scroller.fling(0, scrollOffset, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
            postMessage(msgScroll);
            return true;
        }
    };

    // Scrolling listener
    private ScrollListener listener;

    // Context
    private Context context;

    // Scrolling
    private GestureDetector gestureDetector;

    private Scroller scroller;

    private int scrollOffset;

    private float touchY;

    private boolean isScrolling;

    private final int msgScroll = 0;
    private final int msgFinish = 1;

    /**
     * Pending messages of both kinds are dropped first, so only one polling loop runs at a time.
     */
    private void postMessage(int what) {
        removeMessages();
        handler.sendEmptyMessage(what);
    }

    private void removeMessages() {
        handler.removeMessages(msgScroll);
        handler.removeMessages(msgFinish);
    }

    /**
     * onScrollFinished runs before msgFinish is posted. If the listener starts scrollBy inside it,
     * that scroll's msgScroll is replaced by msgFinish, so the new run ends in notifyScrollEnd
     * rather than in another finishScroll.
     */
    private void finishScroll() {
        listener.onScrollFinished();
        postMessage(msgFinish);
    }

    private void notifyScrollStart() {
        if (!isScrolling) {
            isScrolling = true;
            listener.onScrollStart();
        }
    }

    // Messages handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // The delta is the previous offset minus the current Y. For example, going from 0 to
            // -15 reports 15, and scrollOffset then becomes -15 for the next step.
            int delta = (scrollOffset - currY);
            scrollOffset = currY;
            if (delta != 0) {
                listener.onScroll2(delta);
            }

            // Check if scrolling is finished and finish it
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                currY = scroller.getFinalY();
                // Once the position is within one pixel of the final Y, the scroller is forced to
                // finish, so the loop stops instead of waiting for the last fraction.
                scroller.forceFinished(true);
            }
            // The same message kind is reposted, so the loop keeps the phase it was started in
            // until the scroller finishes.
            if (!scroller.isFinished()) {
                handler.sendEmptyMessage(msg.what);
            } else if (msg.what == msgScroll) {
                finishScroll();
            } else {
                notifyScrollEnd();
            }
        }

    };

    /**
     * Constructor
     *
     * @param context the current context
     * @param listener the scrolling listener
     */
    public WheelScroller(Context context, ScrollListener listener) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Set the the specified scrolling interpolator
     *
     * @param interpolator the interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        // The current run is stopped before the Scroller is swapped, because the handler loop
        // reads this field on its next step.
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    /**
     * Prevent scroller from scrolling
     */
    public void stop() {
        scroller.forceFinished(true);
    }

    /**
     * Scroll the wheel
     *
     * @param distance scrolling distance
     * @param time scrolling duration
     */
    public void scrollBy(int distance, int time) {
        scroller.forceFinished(true);
        scrollOffset = 0;
        // A time of 0 falls back to 400 ms. scrollOffset was reset to 0 above because the handler
        // measures each delta from it, starting at y = 0.
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
        postMessage(msgScroll);
        notifyScrollStart();
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchY = event.getY();
                // A new touch halts any running fling or scroll at once and discards its pending
                // steps.
                scroller.forceFinished(true);
                removeMessages();
                break;

            case MotionEvent.ACTION_MOVE:
                // perform scrolling
                int distance = (int)(event.getY() - touchY);
                // The cast truncates, and touchY only advances when a whole pixel is reported, so
                // small moves add up. For example, moves of 0.4, 0.8 and 1.2 px from the same
                // touchY report nothing, nothing, then 1, and reset touchY.
                if (distance != 0) {
                    notifyScrollStart();
                    listener.onScroll2(distance);
                    touchY = event.getY();
                }
                break;
        }

        // If the detector does not handle the up event, for example because no fling was started,
        // the drag ends at once through finishScroll.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            finishScroll();
        }

        return true;
    }

    /**
     * isScrolling is cleared here, so the next notifyScrollStart fires onScrollStart again.
     */
    void notifyScrollEnd() {
        if (isScrolling) {
            listener.onScrollEnd();
            isScrolling = false;
        }
    }
}

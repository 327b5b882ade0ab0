/*
 * Implements pull-to-refresh on a vertical LinearLayout by scrolling the layout itself. onLayout
 * places the first child above the top edge as a hidden header and stacks the other children below
 * it with 30-pixel gaps. onTouchEvent scrolls by finger movement, and on release either
 * snapToRefresh or snapBack starts a Scroller animation that computeScroll applies frame by frame.
 * An enclosing MainScrollView, set through setParentView, gets the gesture back whenever it is
 * scrolled away from its top or the motion is mostly horizontal. The Scroller the touch and snap
 * code uses is created by the two-argument constructor.
 */
package com.evvizo.core.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.evvizo.core.interf.RefreshCallback;
import com.evvizo.core.util.Logger;

public class MainScrollLayout extends LinearLayout{

    private Scroller scroller;
    private MainScrollView  parentView;
    private RefreshCallback listener;
    private int touchSlop;
    /**
     * refreshHeight is taken from the first child's measured height in onLayout.
     */
    private int refreshHeight;
    /**
     * Coordinates of the previous touch event, updated at the end of every event, so each move
     * measures its change from the one before.
     */
    private int lastY;
    private int lastX;
    /**
     * Running sums of movement over the current gesture, computed as last minus current, so a
     * downward or rightward finger motion adds negative amounts; both reset on release or when the
     * gesture is handed back.
     */
    private float accumulatedX;
    private float accumulatedY;

    public MainScrollLayout(Context context) {
        super(context);

    }

    public MainScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    }

    public MainScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }



    /**
     * Scrolls by |scrollY + refreshHeight| over 500ms, calls onRefreshStart, then snaps back after
     * 500ms. parentView has to be set first; listener is optional and has no setter in the code
     * shown.
     */
    public void snapToRefresh() {
        // Example: with refreshHeight 200 and scrollY -350, distance is 150, so the scroll runs
        // from -350 to -200 and leaves the header exactly in view.
        int distance = Math.abs(getScrollY()+refreshHeight);
        Logger.e("MyVerticalScrollLayout", "MainScrollLayout.snapToRefresh：data = " + distance);
        scroller.startScroll(0 , getScrollY(), 0, distance, 500);
        if (listener != null) {
            listener.onRefreshStart();
        }
        // snapBack is posted on the parent after 500 ms, matching the scroll's duration, so the
        // return starts once the refresh snap has finished.
        parentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                snapBack();
            }
        }, 500);
        invalidate();
    }

    public void snapBack() {
        if (listener != null) {
            listener.onScrollBack();
        }
        // The start is clamped to -refreshHeight and the distance to refreshHeight: with
        // refreshHeight 200, scrollY -350 starts at -200 and moves 200 to 0, while scrollY -80
        // starts at -80 and moves 80 to 0.
        scroller.startScroll(0, Math.max(getScrollY(), -refreshHeight), 0, Math.min(-getScrollY(), refreshHeight),
                1000);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScroll runs while drawing; each call copies the Scroller's current offset and
        // requests another frame until the Scroller reports it is done.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Children are positioned only when this layout's bounds change.
        if (changed) {
            int childTop = 0;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);

                // The first visible child is placed from minus its height up to 0, so it stays
                // hidden until scrollY turns negative; its height becomes refreshHeight.
                if (i == 0 && child.getVisibility() != GONE) {
                    int childHeight = child.getMeasuredHeight();
                    refreshHeight = childHeight;
                    MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                    child.layout(
                            getPaddingLeft() + params.leftMargin,
                            -childHeight ,
                            getWidth() - params.rightMargin - getPaddingRight(),
                            0
                            );
                } else if (child.getVisibility() != GONE) {
                    int childHeight = child.getMeasuredHeight();
                    MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                    // Top padding and vertical margins are ignored: with heights 100 and 50, the
                    // first stacked child spans 30 to 130 and the second 160 to 210.
                    child.layout(
                            getPaddingLeft() + params.leftMargin,
                            childTop +30,
                            getWidth() - params.rightMargin - getPaddingRight(),
                            childTop + childHeight +30
                            );
                    childTop +=childHeight +30;
                }

            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    private VelocityTracker velocityTracker;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One tracker is obtained per gesture and recycled on ACTION_UP.
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

       int y= (int) event.getY();
       int x = (int)event.getX();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any snap animation, so the finger takes over from the current
                // offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // lastY still holds the position from the previous event, including ACTION_DOWN,
                // so the first move measures from the touch-down point.
                int dy =  lastY - y;
                int dx = lastX - x ;
                accumulatedY+=dy;
                accumulatedX+=dx;
                Logger.e("MyVerticalScrollLayout", "MainScrollLayout.onTouchEvent：mY = " + accumulatedY);
                Logger.e("MyVerticalScrollLayout", "MainScrollLayout.onTouchEvent：左右滑动 = " +(Math.abs(accumulatedX)  > Math.abs(accumulatedY)));
                Logger.e("MyVerticalScrollLayout", "MainScrollLayout.onTouchEvent：Parent.getScrollY = " +parentView.getScrollY());
                // Hands the gesture back when it is mostly horizontal or the outer MainScrollView
                // is not at its top: ancestors may intercept again, the sums reset and false is
                // returned.
                if ((Math.abs(accumulatedX)  > Math.abs(accumulatedY) )|| parentView.getScrollY() > 0) {
                    requestDisallowInterceptTouchEvent(false);
                    accumulatedY = 0;
                    accumulatedX = 0;
                    Logger.e("MyVerticalScrollLayout", "MainScrollLayout.onTouchEvent：111111");
                    return false;
                }
                    // Pushing upward while the header is fully hidden also goes back to the
                    // parent.
                    if (accumulatedY > 0 && getScrollY() == 0) {
                        requestDisallowInterceptTouchEvent(false);
                        accumulatedY = 0;
                        accumulatedX = 0;
                        Logger.e("MyVerticalScrollLayout", "MainScrollLayout.onTouchEvent：222222");
                        return false;
                    } else if (accumulatedY > -refreshHeight * 2 && accumulatedY <= 0) {
                        accumulatedX = 0;
                        scrollBy(0, dy);
                        Logger.e("MyVerticalScrollLayout", "MainScrollLayout.onTouchEvent：333333");
                    }


                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                int yVelocity = (int) velocityTracker.getYVelocity();

                Logger.e("MyVerticalScrollLayout", "MainScrollLayout.onTouchEvent：getScrollY 222 = " + getScrollY());
                Logger.e("MyVerticalScrollLayout", "MainScrollLayout.onTouchEvent：mRefreshHeight / 2 = " + refreshHeight / 2);

                // With refreshHeight 200, a release below scrollY -300 starts a refresh, and
                // anything less snaps back.
                if (getScrollY() < - refreshHeight * 3 / 2) {
                    Logger.e("MyVerticalScrollLayout", "MainScrollLayout.onTouchEvent：我要去刷新了");
                    snapToRefresh();
                } else {
                    snapBack();
                }

                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                accumulatedY = 0;
                accumulatedX = 0;
                break;

        }
        lastY=y ;
        lastX=x;
        // Returning true keeps the remaining events of the gesture coming to this view.
        return true;

    }



    /**
     * Must be set before any touch move or refresh snap, since both read parentView.
     */
    public void setParentView(MainScrollView myParentView) {
        this.parentView = myParentView;
    }

}

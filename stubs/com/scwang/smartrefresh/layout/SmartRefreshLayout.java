// Stand-in for SmartRefreshLayout 1.0: holds its content; pulling it down refreshes, pulling it up loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, RefreshKernel {

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean loadmoreFinished;
    private RefreshState state = RefreshState.None;
    /** How far the content is pulled: down is positive, up negative. */
    private int spinner;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = refreshHeader;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        header.onInitialized(this, headerHeight(), headerHeight());
    }

    public void setRefreshFooter(RefreshFooter refreshFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = refreshFooter;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        footer.setLoadmoreFinished(loadmoreFinished);
    }

    /** false: pulling down no longer refreshes. */
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    /** true: there is no more data, pulling up no longer loads. */
    @Override
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        if (footer != null) {
            footer.setLoadmoreFinished(finished);
        }
    }

    @Override
    public void finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            closeAfter(header == null ? 0 : header.onFinish(this, success));
        }
    }

    public void finishLoadmore() {
        finishLoadmore(true);
    }

    @Override
    public void finishLoadmore(boolean success) {
        if (state == RefreshState.Loading) {
            closeAfter(footer == null ? 0 : footer.onFinish(this, success));
        }
    }

    private void closeAfter(int delayMs) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setSpinner(0);
                setState(RefreshState.None);
            }
        }, delayMs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /** Follows one gesture: a drag that the content can't scroll pulls the layout. */
    private void track(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && state == RefreshState.None && Math.abs(dy) > touchSlop) {
                    dragging = dy > 0 ? canPullDown() : canPullUp();
                }
                if (dragging) {
                    pull((int) (dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                dragging = false;
                break;
        }
    }

    /** The view this layout holds: its child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        return enableRefresh && refreshListener != null && content() != null && !content().canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return loadmoreListener != null && !loadmoreFinished && content() != null && !content().canScrollVertically(1);
    }

    private void pull(int offset) {
        if (offset > 0) {
            setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (header != null) {
                header.onPullingDown(offset / (float) headerHeight(), offset, headerHeight(), headerHeight());
            }
        } else {
            setState(-offset >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
        }
        setSpinner(offset);
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            setSpinner(headerHeight());
            if (header != null) {
                header.onStartAnimator(this, headerHeight(), headerHeight());
            }
            refreshListener.onRefresh(this);
        } else if (state == RefreshState.ReleaseToLoad) {
            setState(RefreshState.Loading);
            setSpinner(-footerHeight());
            loadmoreListener.onLoadmore(this);
        } else {
            setSpinner(0);
            setState(RefreshState.None);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        if (oldState == newState) {
            return;
        }
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    private int headerHeight() {
        return Math.max(header == null ? 0 : header.getView().getHeight(), dp(60));
    }

    private int footerHeight() {
        return Math.max(footer == null ? 0 : footer.getView().getHeight(), dp(50));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void setSpinner(int offset) {
        spinner = offset;
        if (content() != null) {
            content().setTranslationY(spinner);
        }
        if (header != null) {
            header.getView().setTranslationY(spinner - header.getView().getHeight());
        }
        if (footer != null) {
            footer.getView().setTranslationY(spinner + footer.getView().getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setSpinner(spinner);
    }
}

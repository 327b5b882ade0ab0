package com.evvizo.graph_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh (drag the list down from the top and release) and a "load
 * more" footer; both report to a ListViewListener with the id it was registered with.
 */
public class XListView extends ListView {

    /** Told when the user pulls to refresh or asks for more rows. */
    public interface ListViewListener {
        void onRefresh(int id);

        void onLoadMore(int id);
    }

    private static final int PULL_DISTANCE = 150;

    private ListViewListener listener;
    private int listenerId;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private TextView header;
    private TextView footer;
    private float downY = -1;
    private boolean refreshing;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (footer != null) {
            footer.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    /** Adds the refresh header and the load-more footer; the pull flags decide what shows. */
    public void setup() {
        header = new TextView(getContext());
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 0, 0, 0);
        addHeaderView(header, null, false);
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setText("点击加载更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    footer.setText("正在加载…");
                    listener.onLoadMore(listenerId);
                }
            }
        });
        addFooterView(footer, null, false);
        setPullLoadEnable(pullLoadEnable);
    }

    public void setListViewListener(ListViewListener listener, int id) {
        this.listener = listener;
        this.listenerId = id;
    }

    /** Ends a refresh or a load: hides the header and resets the footer. */
    public void stopRefresh() {
        refreshing = false;
        if (header != null) {
            header.setText("");
            header.setPadding(0, 0, 0, 0);
        }
        if (footer != null) {
            footer.setText("点击加载更多");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header != null && pullRefreshEnable && !refreshing) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float pulled = ev.getY() - downY;
                    if (downY >= 0 && getFirstVisiblePosition() == 0 && pulled > 0) {
                        header.setPadding(0, (int) pulled / 2, 0, 0);
                        header.setText(pulled > PULL_DISTANCE ? "松开刷新" : "下拉刷新");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && getFirstVisiblePosition() == 0
                            && listener != null) {
                        refreshing = true;
                        header.setText("正在刷新…");
                        listener.onRefresh(listenerId);
                    } else {
                        stopRefresh();
                    }
                    downY = -1;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}

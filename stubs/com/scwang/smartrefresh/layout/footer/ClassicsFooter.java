// Stand-in for SmartRefreshLayout 1.0's ClassicsFooter: a line of text telling the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends TextView implements RefreshFooter {

    private int finishDuration = 500;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("上拉加载更多");
    }

    /** How many ms the finished text stays before the footer closes. */
    public void setFinishDuration(int delayMs) {
        finishDuration = delayMs;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (noMoreData) {
            return;
        }
        if (newState == RefreshState.None || newState == RefreshState.PullToUpLoad) {
            setText("上拉加载更多");
        } else if (newState == RefreshState.ReleaseToLoad) {
            setText("释放立即加载");
        } else if (newState == RefreshState.Loading) {
            setText("正在加载...");
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (!noMoreData) {
            setText(success ? "加载完成" : "加载失败");
        }
        return finishDuration;
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        noMoreData = finished;
        setText(finished ? "没有更多数据了" : "上拉加载更多");
    }
}

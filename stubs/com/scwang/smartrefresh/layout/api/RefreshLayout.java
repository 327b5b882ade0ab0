// Stand-in for SmartRefreshLayout 1.0's RefreshLayout: the layout as its listeners and headers see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh(boolean success);

    void finishLoadmore(boolean success);

    void setLoadmoreFinished(boolean finished);
}

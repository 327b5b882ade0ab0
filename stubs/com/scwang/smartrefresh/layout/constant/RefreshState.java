// Stand-in for SmartRefreshLayout 1.0's RefreshState: the states of the pull gesture.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullToUpLoad, ReleaseToLoad, Loading
}

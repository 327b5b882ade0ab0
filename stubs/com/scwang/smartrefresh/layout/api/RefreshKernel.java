// Stand-in for SmartRefreshLayout 1.0's RefreshKernel: the layout handed to a header when it is set up.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}

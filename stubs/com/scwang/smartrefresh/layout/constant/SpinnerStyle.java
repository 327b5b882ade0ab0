// Stand-in for SmartRefreshLayout 1.0's SpinnerStyle: how a header moves; this layout moves it with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}

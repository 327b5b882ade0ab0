/*
 * LinearLayoutManager whose vertical scrolling can be switched off at runtime through
 * setScrollEnabled; otherwise it keeps the parent's behaviour.
 */
package com.evvizo.core.manger;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class MainLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = MainLinearLayoutManager.class.getSimpleName();

    /**
     * Starts true, so scrolling works until it is disabled.
     */
    private boolean scrollEnabled = true;

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    public MainLinearLayoutManager(Context context) {
        super(context);
    }

    // 仅在允许滚动时才交给父类判断
    @Override
    public boolean canScrollVertically() {

        return scrollEnabled && super.canScrollVertically();
    }
}

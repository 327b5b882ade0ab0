/*
 * A fixed informational screen: it supplies its layout, tags the page name for GrowingIO
 * analytics, uses no presenter (createPresenter returns null) and sets the common title bar with a
 * right-hand text label.
 */
package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;

public class AboutJinrActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_jinr;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "关于蓝海界面");
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initTitle(View mTitleBar) {
        setCommonTitle(0, "关于蓝海", "服务中心");
    }
}

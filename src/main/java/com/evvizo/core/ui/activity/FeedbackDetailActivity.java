/*
 * Shows the details of one feedback entry. On startup it reads the string extra "feedback_id" from
 * the launching intent, converts it with CommonUtil.stringToInt and asks the
 * FeedbackDetailPresenter built by createPresenter to load that entry. The image and text views
 * are bound from the layout for the presenter's use.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.ui.presenter.FeedbackDetailPresenter;
import com.evvizo.core.util.CommonUtil;

public class FeedbackDetailActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    public ImageView mIvPhoto;
    @BindView(R.id.tv_content)
    public TextView mTvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "反馈详情界面");

        Intent intent = getIntent();
        // Without an intent no load is requested, and the views keep their layout defaults.
        if (intent != null) {
            // A missing extra yields null, which goes to stringToInt unchanged; the resulting id
            // depends on that helper.
            String feedbackId = intent.getStringExtra("feedback_id");
            ((FeedbackDetailPresenter) getPresenter()).loadFeedbackDetail(CommonUtil.stringToInt(feedbackId));
        }
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initTitle(View titleView) {
        setCommonTitle(0, "反馈详情", "");
    }

    public FeedbackDetailPresenter newPresenter() {
        return new FeedbackDetailPresenter();
    }
}

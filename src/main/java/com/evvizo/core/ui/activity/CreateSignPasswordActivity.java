package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.lockview.GestureLockManager;
import com.evvizo.core.customize.lockview.GestureLockView;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.ToastUtils;

/**
 * Sets the gesture lock, new or changed: the gesture is drawn twice and both drawings must match.
 * The lock then belongs to the logged-in user and is on.
 */
public class CreateSignPasswordActivity extends BaseActivity implements GestureLockView.OnGestureListener {

    private TextView mTvTip;
    private GestureLockView mGestureLockView;
    /**
     * The first drawing; null while the user draws it.
     */
    private String firstGesture;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mGestureLockView = (GestureLockView) findViewById(R.id.gestureLockView);
        mGestureLockView.setOnGestureListener(this);
        findViewById(R.id.tv_forget).setVisibility(View.GONE);
    }

    @Override
    public void initTitle(View titleBar) {
        setCommonTitle(View.VISIBLE, "设置手势密码", "");
    }

    @Override
    public void onGestureFinished(String gesture) {
        if (gesture.length() < 4) {
            mGestureLockView.showWrong();
            mTvTip.setText("至少连接4个点，请重新绘制");
        } else if (firstGesture == null) {
            firstGesture = gesture;
            mGestureLockView.clearGesture();
            mTvTip.setText("请再次绘制手势密码");
        } else if (firstGesture.equals(gesture)) {
            GestureLockManager lock = GestureLockManager.getInstance(this);
            lock.setGesturePassword(gesture);
            lock.setUid(PrefsStore.getString("uid", ""));
            lock.enable();
            ToastUtils.show("手势密码设置成功");
            finish();
        } else {
            firstGesture = null;
            mGestureLockView.showWrong();
            mTvTip.setText("与上一次绘制不一致，请重新绘制");
        }
    }
}

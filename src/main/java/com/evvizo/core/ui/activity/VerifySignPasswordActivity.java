package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.lockview.GestureLockManager;
import com.evvizo.core.customize.lockview.GestureLockView;
import com.evvizo.core.event.RefreshEvent;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.ToastUtils;

/**
 * Unlocks the app with the gesture lock, on launch and after the screen went off. After five
 * wrong gestures, or when the user forgot it, the lock and the login are cleared and the user
 * logs in again.
 */
public class VerifySignPasswordActivity extends BaseActivity implements GestureLockView.OnGestureListener {

    private static final int MAX_TRIES = 5;

    private TextView mTvTip;
    private GestureLockView mGestureLockView;
    private int triesLeft = MAX_TRIES;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mTvTip.setText("请绘制手势密码");
        mGestureLockView = (GestureLockView) findViewById(R.id.gestureLockView);
        mGestureLockView.setOnGestureListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginAgain();
            }
        });
    }

    @Override
    public void initTitle(View titleBar) {
        setCommonTitle(View.GONE, "", "");
    }

    @Override
    public void onGestureFinished(String gesture) {
        if (GestureLockManager.getInstance(this).checkGesturePassword(gesture)) {
            finish();
            return;
        }
        triesLeft--;
        mGestureLockView.showWrong();
        if (triesLeft > 0) {
            mTvTip.setText("密码错误，还可以再输入" + triesLeft + "次");
        } else {
            ToastUtils.show("手势密码错误次数过多，请重新登录");
            loginAgain();
        }
    }

    private void loginAgain() {
        GestureLockManager.getInstance(this).clear();
        PrefsStore.clearPrefs();
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new RefreshEvent());
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Back leaves the app instead of passing the lock.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}

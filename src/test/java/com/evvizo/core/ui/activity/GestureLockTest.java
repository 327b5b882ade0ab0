package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.customize.lockview.GestureLockManager;
import com.evvizo.core.customize.lockview.GestureLockView;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.ui.Accounts;
import com.evvizo.core.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The gesture lock: set from the password hub after the login password is checked, drawn twice
 * alike; then unlocking, where wrong gestures count down and the last one asks for a new login.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    @Test
    public void theHubChecksTheLoginPasswordThenTheGestureIsDrawnTwiceAlike() throws Exception {
        Accounts.loggedIn();
        PasswordManageActivity hub = Screens.start(new Intent(JinrApp.getInstance(), PasswordManageActivity.class));
        Account.tap(hub.findViewById(R.id.cg_signPwd));
        Dialog check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.et_password)).setText("wrong123");
        check.findViewById(R.id.bt_sure).performClick();
        assertNull(Screens.waitForNext(hub, 2000));

        Account.tap(hub.findViewById(R.id.cg_signPwd));
        check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.et_password)).setText(Accounts.PASSWORD);
        check.findViewById(R.id.bt_sure).performClick();
        Intent next = Screens.waitForNext(hub, 20000);
        assertEquals(CreateSignPasswordActivity.class.getName(), next.getComponent().getClassName());

        CreateSignPasswordActivity create = Screens.start(next);
        TextView tip = create.findViewById(R.id.tv_tip);
        draw(create, 0, 1);
        assertEquals("至少连接4个点，请重新绘制", tip.getText().toString());
        draw(create, 0, 1, 2, 5);
        draw(create, 0, 1, 2, 4);
        assertEquals("与上一次绘制不一致，请重新绘制", tip.getText().toString());
        draw(create, 0, 1, 2, 5);
        draw(create, 0, 1, 2, 5);
        assertTrue(create.isFinishing());
        assertTrue(GestureLockManager.getInstance(create).isLockEnabled());
        assertTrue(GestureLockManager.getInstance(create).checkGesturePassword("0125"));
    }

    @Test
    public void wrongGesturesCountDownAndTheLastOneAsksForANewLogin() throws Exception {
        Accounts.loggedIn();
        GestureLockManager lock = GestureLockManager.getInstance(JinrApp.getInstance());
        lock.setGesturePassword("0125");
        lock.enable();

        VerifySignPasswordActivity verify = Screens.start(new Intent(JinrApp.getInstance(), VerifySignPasswordActivity.class));
        TextView tip = verify.findViewById(R.id.tv_tip);
        draw(verify, 0, 1, 2, 4);
        assertEquals("密码错误，还可以再输入4次", tip.getText().toString());
        draw(verify, 0, 1, 2, 5);
        assertTrue(verify.isFinishing());

        verify = Screens.start(new Intent(JinrApp.getInstance(), VerifySignPasswordActivity.class));
        for (int i = 0; i < 5; i++) {
            draw(verify, 8, 7, 6, 3);
        }
        assertEquals(LoginActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertFalse(lock.isLockEnabled());
        assertFalse(CommonUtil.isLoggedIn());
    }

    @Test
    public void theScreenGoingDarkWithTheLockOnAsksForTheGestureAgain() throws Exception {
        Accounts.loggedIn();
        GestureLockManager lock = GestureLockManager.getInstance(JinrApp.getInstance());
        lock.setGesturePassword("0125");
        lock.enable();
        Screens.start(new Intent(JinrApp.getInstance(), MainActivity.class));
        while (shadowOf(JinrApp.getInstance()).getNextStartedActivity() != null) {
            // the home's own unlock request at its start
        }

        JinrApp.getInstance().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(JinrApp.getInstance()).getNextStartedActivity();
        assertEquals(VerifySignPasswordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theScreenGoingDarkOverTheFeedbackScreenDoesNotAskForTheGesture() throws Exception {
        Accounts.loggedIn();
        GestureLockManager lock = GestureLockManager.getInstance(JinrApp.getInstance());
        lock.setGesturePassword("0125");
        lock.enable();
        Screens.start(new Intent(JinrApp.getInstance(), MainActivity.class));
        Screens.start(new Intent(JinrApp.getInstance(), FeedbackActivity.class));
        while (shadowOf(JinrApp.getInstance()).getNextStartedActivity() != null) {
            // the home's own unlock request at its start
        }

        JinrApp.getInstance().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(JinrApp.getInstance()).getNextStartedActivity());
    }

    /** Drags a finger over the numbered points (0 to 8, row by row) of the screen's gesture view. */
    private static void draw(Activity screen, int... points) {
        GestureLockView view = screen.findViewById(R.id.gestureLockView);
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = (view.getWidth() - cell * 3) / 2 + cell * (points[i] % 3 + 0.5f);
            float y = (view.getHeight() - cell * 3) / 2 + cell * (points[i] / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            if (i == points.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }
}

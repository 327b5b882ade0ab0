package com.evvizo.core.ui.activity;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evvizo.core.Account;
import com.evvizo.core.Screens;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.ui.Accounts;
import com.evvizo.core.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the login password: a wrong old password is refused by the server; after the right one
 * the new password is set and the user logs in again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLoginPasswordActivityTest {

    @Test
    public void theOldPasswordIsCheckedThenTheNewOneReplacesIt() throws Exception {
        Accounts.loggedIn();
        ChangeLoginPasswordActivity screen = Screens.start(new Intent(JinrApp.getInstance(), ChangeLoginPasswordActivity.class));
        screen.mEtOldPassword.setText("wrong123");
        Account.tap(screen.mBtnSure);
        assertTrue(waitUntil(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(View.GONE, screen.mLlNewPwd.getVisibility());

        screen.mEtOldPassword.setText(Accounts.PASSWORD);
        Account.tap(screen.mBtnSure);
        assertTrue(waitUntil(() -> screen.mLlNewPwd.getVisibility() == View.VISIBLE, 20000));
        screen.mEtNewPassword.setText("new123");
        screen.mEtNewPwdAgain.setText("new123");
        Account.tap(screen.mBtnSure);
        Intent next = Screens.waitForNext(screen, 20000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(CommonUtil.isLoggedIn());
        Account.call("user.login", "mobile", Accounts.PHONE, "password", "new123", "type", "pwd");
    }
}

package com.evvizo.core.ui.activity;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evvizo.core.Account;
import com.evvizo.core.Screens;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.ui.Accounts;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the bound phone in three steps: the login password (a wrong one is refused), the new
 * number (one of the wrong length is refused), the code sent to it; then the user logs in again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneNumActivityTest {

    private static final String NEW_PHONE = "13600000004";

    @Test
    public void thePasswordThenTheNewNumberAndItsCodeMoveTheAccount() throws Exception {
        Accounts.loggedIn();
        ChangePhoneNumActivity screen = Screens.start(new Intent(JinrApp.getInstance(), ChangePhoneNumActivity.class));
        screen.mEtPassword.setText("wrong123");
        Account.tap(screen.mBtNext);
        assertTrue(waitUntil(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(View.VISIBLE, screen.mRlOldPassword.getVisibility());

        screen.mEtPassword.setText(Accounts.PASSWORD);
        Account.tap(screen.mBtNext);
        assertTrue(waitUntil(() -> screen.mRlNewPhone.getVisibility() == View.VISIBLE, 20000));
        screen.mEtPhoneNum.setText("1360000000");
        Account.tap(screen.mBtNext);
        assertEquals("您输入的手机号码不正确", ShadowToast.getTextOfLatestToast());

        screen.mEtPhoneNum.setText(NEW_PHONE);
        Account.tap(screen.mBtNext);
        assertTrue(waitUntil(() -> screen.mRlMessage.getVisibility() == View.VISIBLE, 20000));
        screen.mEtPhoneMsg.setText(ApiServer.lastSmsCode(NEW_PHONE));
        Account.tap(screen.mBtNext);
        assertTrue(waitUntil(() -> shadowOf(JinrApp.getInstance()).peekNextStartedActivity() != null, 20000));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(JinrApp.getInstance()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(CommonUtil.isLoggedIn());
        Account.call("user.login", "mobile", NEW_PHONE, "password", Accounts.PASSWORD, "type", "pwd");
    }
}

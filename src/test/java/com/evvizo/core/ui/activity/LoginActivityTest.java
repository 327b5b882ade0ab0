package com.evvizo.core.ui.activity;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.Accounts;
import com.evvizo.core.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Password login against the API stand-in: a wrong password is refused by the server, the right
 * one saves the session and offers the new user a gesture lock.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void wrongPasswordIsRefusedThenTheUserLogsInAndIsOfferedAGestureLock() throws Exception {
        Accounts.register();
        LoginActivity login = Screens.start(new Intent(JinrApp.getInstance(), LoginActivity.class));
        login.mEtPhoneNum.setText(Accounts.PHONE);
        login.mEtPassword.setText("wrong123");
        Account.tap(login.mBtLogin);
        assertTrue(waitUntil(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(login.mBtLogin.isEnabled());
        assertFalse(CommonUtil.isLoggedIn());

        login.mEtPassword.setText(Accounts.PASSWORD);
        Account.tap(login.mBtLogin);
        assertTrue(waitUntil(CommonUtil::isLoggedIn, 20000));
        assertFalse(PrefsStore.getString("token", "").isEmpty());

        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.tv_sure).performClick();
        Intent next = shadowOf(JinrApp.getInstance()).getNextStartedActivity();
        assertEquals(CreateSignPasswordActivity.class.getName(), next.getComponent().getClassName());
    }
}

package com.evvizo.core.ui.activity;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvizo.core.Account;
import com.evvizo.core.Screens;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.ui.Accounts;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration in three steps: phone, SMS code, password. A number that is no mobile number and a
 * wrong code are refused; the new user ends logged in on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String PHONE = "13700000003";

    @Test
    public void phoneThenCodeThenPasswordRegistersTheUser() throws Exception {
        Accounts.register();
        RegisterActivity screen = Screens.start(new Intent(JinrApp.getInstance(), RegisterActivity.class));
        screen.mEtPhoneNum.setText("12345678901");
        assertTrue(screen.mBtFirstNext.isEnabled());
        Account.tap(screen.mBtFirstNext);
        assertEquals("您输入的电话号码不正确", ShadowToast.getTextOfLatestToast());

        screen.mEtPhoneNum.setText(PHONE);
        Account.tap(screen.mBtFirstNext);
        assertTrue(waitUntil(() -> ApiServer.lastSmsCode(PHONE) != null && screen.mEtMessage.hasFocus(), 20000));
        String code = ApiServer.lastSmsCode(PHONE);

        screen.mEtMessage.setText(code.equals("000000") ? "111111" : "000000");
        Account.tap(screen.mBtSecondNext);
        assertTrue(waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(waitUntil(screen.mBtSecondNext::isEnabled, 20000));

        screen.mEtMessage.setText(code);
        Account.tap(screen.mBtSecondNext);
        assertTrue(waitUntil(() -> screen.mEtPassword.hasFocus(), 20000));
        screen.mEtPassword.setText("abc123");
        Account.tap(screen.mBtThreeNext);
        Intent next = Screens.waitForNext(screen, 20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(CommonUtil.isLoggedIn());
        assertEquals(PHONE, PrefsStore.getString("mobile", ""));
        assertFalse(PrefsStore.getString("token", "").isEmpty());
    }
}

package com.evvizo.core.ui.activity;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.ui.Accounts;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A forgotten login password: the SMS code sent to the phone opens the reset step, where two
 * different passwords are refused; the new one is set and the user is sent to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Test
    public void theSmsCodeLetsTheUserSetANewPasswordTypedTwiceAlike() throws Exception {
        Accounts.register();
        ForgetPasswordActivity forget = Screens.start(new Intent(JinrApp.getInstance(), ForgetPasswordActivity.class));
        forget.mEtPhoneNum.setText(Accounts.PHONE);
        Account.tap(forget.findViewById(R.id.tv_sendmsg));
        assertTrue(waitUntil(() -> ApiServer.lastSmsCode(Accounts.PHONE) != null, 20000));
        forget.mEtMessage.setText(ApiServer.lastSmsCode(Accounts.PHONE));
        Account.tap(forget.findViewById(R.id.bt_reset));
        Intent next = Screens.waitForNext(forget, 20000);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        ResetPasswordActivity reset = Screens.start(next);
        reset.mEtNewpsw.setText("new123");
        reset.mEtPswagain.setText("new124");
        Account.tap(reset.findViewById(R.id.bt_sure));
        assertEquals("您输入的密码不一致", ShadowToast.getTextOfLatestToast());

        reset.mEtPswagain.setText("new123");
        Account.tap(reset.findViewById(R.id.bt_sure));
        assertTrue(waitUntil(() -> shadowOf(JinrApp.getInstance()).peekNextStartedActivity() != null, 20000));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(JinrApp.getInstance()).getNextStartedActivity().getComponent().getClassName());
        Account.call("user.login", "mobile", Accounts.PHONE, "password", "new123", "type", "pwd");
    }

    @Test
    public void leavingWhileTheSmsCodeIsOnItsWayTakesTheAnswerQuietly() throws Exception {
        Accounts.register();
        ActivityController<ForgetPasswordActivity> screen = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent(JinrApp.getInstance(), ForgetPasswordActivity.class)).setup();
        screen.get().mEtPhoneNum.setText(Accounts.PHONE);
        Account.forgetLastTap();
        screen.get().findViewById(R.id.tv_sendmsg).performClick();
        screen.pause().stop().destroy();
        Account.settle();
        assertNotNull(ApiServer.lastSmsCode(Accounts.PHONE));
    }
}

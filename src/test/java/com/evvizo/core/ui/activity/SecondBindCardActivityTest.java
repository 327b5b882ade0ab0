package com.evvizo.core.ui.activity;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.Accounts;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A second binding, for a user whose name and ID number are known: settings lead to the short
 * form, a phone number of the wrong length is refused, the card goes to the SMS step.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondBindCardActivityTest {

    @Test
    public void aKnownUserBindsWithCardBankAndPhoneOnly() throws Exception {
        Accounts.loggedIn();
        PrefsStore.putValue("username", "张三");
        PrefsStore.putValue("userid", "110101199001011234");
        SettingActivity setting = Screens.start(new Intent(JinrApp.getInstance(), SettingActivity.class));
        assertTrue(waitUntil(setting.mCgNoBind::isShown, 20000));
        Account.tap(setting.mCgNoBind);
        Intent open = shadowOf(setting).getNextStartedActivity();
        assertEquals(SecondBindCardActivity.class.getName(), open.getComponent().getClassName());

        SecondBindCardActivity bind = Screens.start(open);
        assertEquals("张三", bind.mTvUserName.getText().toString());
        assertEquals("1101**********1234", bind.mTvUserId.getText().toString());
        bind.mEtCardNum.setText("6222020000000000001");
        Account.tap(bind.mRlCardType);
        Keypad.inFront(R.id.btn_complete).performClick();
        bind.mEtPhoneNum.setText("1390000000");
        Account.tap(bind.mBtNext);
        assertEquals("您输入的手机号码格式有误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.submitting);

        bind.mEtPhoneNum.setText(Account.CARD_MOBILE);
        Account.tap(bind.mBtNext);
        Intent sms = Screens.waitForNext(bind, 20000);
        assertEquals(PhoneMessageActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals(Account.CARD_MOBILE, sms.getStringExtra("phone"));
        Account.call("user.bankcard.confirm", "requestid", sms.getStringExtra("requestId"),
                "sms_code", ApiServer.lastSmsCode(Account.CARD_MOBILE));
    }
}

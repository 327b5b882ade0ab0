package com.evvizo.core.ui.activity;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.evvizo.core.Account;
import com.evvizo.core.Screens;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Finding the trade password in four steps: the ID number (a wrong one is refused by the server
 * and cleared), the SMS code, the new password and the same again.
 */
@RunWith(RobolectricTestRunner.class)
public class FindDealPasswordActivityTest {

    @Test
    public void theIdNumberAndTheSmsCodeLetTheUserSetANewOne() throws Exception {
        Account.create();
        FindDealPasswordActivity find = Screens.start(new Intent(JinrApp.getInstance(), FindDealPasswordActivity.class));
        find.mEtUserId.setText("110101199001011235");
        Account.tap(find.mBtNext);
        assertTrue(waitUntil(() -> find.mEtUserId.getText().length() == 0, 20000));
        assertEquals(View.GONE, find.mLlPhoneMessage.getVisibility());

        find.mEtUserId.setText("110101199001011234");
        Account.tap(find.mBtNext);
        assertTrue(waitUntil(() -> find.mLlPhoneMessage.getVisibility() == View.VISIBLE, 20000));
        find.mEtPhoneMessage.setText(ApiServer.lastSmsCode(Account.MOBILE));
        Account.tap(find.mBtNext);
        assertTrue(waitUntil(() -> find.mLlPassword.getVisibility() == View.VISIBLE, 20000));
        find.mEtPassword.setText("333333");
        Account.tap(find.mBtNext);
        find.mEtPasswordAgain.setText("333333");
        Account.tap(find.mBtNext);
        assertTrue(waitUntil(find::isFinishing, 20000));
        Account.call("trade.password.verify", "trade_password", "333333");
    }
}

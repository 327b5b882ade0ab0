package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Taking money out of the balance to the card: no more than the balance, with the trade password. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Before
    public void logIn() throws Exception {
        Account.create("1000");
    }

    @Test
    public void withdrawsAtMostTheBalance() throws Exception {
        WithdrawActivity withdraw = Screens.start(new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class));
        assertTrue(Screens.waitUntil(() -> withdraw.mTvCanWithdrawAmount.getText().toString().contains("1000.00"), 20000));
        String timesLeft = Account.call("free.out").getString("take_times");
        assertTrue(Screens.texts(withdraw).contains("今日可提现机会剩余 " + timesLeft + " 次"));
        withdraw.mXetWithdrawAmount.setText("2000");
        assertEquals("1000.00", withdraw.mXetWithdrawAmount.toString());
        withdraw.mXetWithdrawAmount.setText("300");
        Account.tap(withdraw.mSbtConfirmWithdraw);
        Keypad.type(Account.TRADE_PASSWORD);
        assertEquals(TurnResultActivity.class.getName(), Screens.waitForNext(withdraw, 20000).getComponent().getClassName());
        assertEquals("700.00", Account.call("free.out").getString("take_money"));
        assertEquals(Integer.parseInt(timesLeft) - 1, Integer.parseInt(Account.call("free.out").getString("take_times")));
    }
}

package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.stub.server.Days;

import java.time.DayOfWeek;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Taking money out of a product into the balance: the current product any day, the weekly one on its day or with a rocket coupon. */
@RunWith(RobolectricTestRunner.class)
public class TurnOutActivityTest {

    @Before
    public void logIn() throws Exception {
        Account.create("1000");
    }

    @Test
    public void turnsCurrentMoneyOutIntoTheBalance() throws Exception {
        Account.buy("1", "500");
        TurnOutActivity turnOut = Screens.start(new Intent(RuntimeEnvironment.getApplication(), TurnOutActivity.class)
                .putExtra("product_id", "1"));
        assertTrue(Screens.waitUntil(() -> String.valueOf(turnOut.mXetAmount.getHint()).equals("可转出金额500.0元"), 20000));
        assertFalse(turnOut.mSbtConfirmTurnOut.isEnabled());
        turnOut.mXetAmount.setText("200");
        Account.tap(turnOut.mSbtConfirmTurnOut);
        Keypad.type(Account.TRADE_PASSWORD);
        assertEquals(TurnResultActivity.class.getName(), Screens.waitForNext(turnOut, 20000).getComponent().getClassName());
        assertEquals("300.00", Account.call("money.info", "productid", "1").getString("total_money"));
        assertEquals("700.00", Account.call("free.out").getString("take_money"));
    }

    @After
    public void restoreTheWeeklyDay() {
        Days.weeklyTakeDay(DayOfWeek.THURSDAY);
    }

    private static WeekTurnOutActivity askToTurnWeeklyMoneyOut() {
        WeekProfitActivity weekly = Screens.start(new Intent(RuntimeEnvironment.getApplication(), WeekProfitActivity.class)
                .putExtra("product_id", "5").putExtra("product_name", "周周盈"));
        assertTrue(Screens.waitUntil(() -> Screens.texts(weekly).contains("500.00"), 20000));
        Account.tap(weekly.findViewById(R.id.rl_turn_out));
        WeekTurnOutActivity turnOut = Screens.start(shadowOf(weekly).getNextStartedActivity());
        Account.settle();
        Keypad.dialogWith(R.id.keyboardView).cancel();
        Account.tap(turnOut.mSbtConfirmTurnOut);
        assertEquals("转出金额必须大于0", ShadowToast.getTextOfLatestToast());

        Account.tap(turnOut.findViewById(R.id.xet_amount));
        Keypad.type("100");
        Keypad.dialogWith(R.id.keyboardView).cancel();
        Account.tap(turnOut.mSbtConfirmTurnOut);
        return turnOut;
    }

    @Test
    public void turnsWeeklyMoneyOutOnlyOnItsDay() throws Exception {
        Account.buy("5", "500");
        Days.pass(8);
        Days.weeklyTakeDay(LocalDate.now().getDayOfWeek().plus(1));
        WeekTurnOutActivity otherDay = askToTurnWeeklyMoneyOut();
        assertEquals("今日为非转出日,使用火箭券转出", otherDay.mTvTop.getText().toString());
        assertEquals("您没有火箭券，暂时不能转出", ShadowToast.getTextOfLatestToast());

        Days.weeklyTakeDay(LocalDate.now().getDayOfWeek());
        WeekTurnOutActivity itsDay = askToTurnWeeklyMoneyOut();
        Keypad.type(Account.TRADE_PASSWORD);
        assertEquals(TurnResultActivity.class.getName(), Screens.waitForNext(itsDay, 20000).getComponent().getClassName());
        assertEquals("600.00", Account.call("free.out").getString("take_money"));
    }

    @Test
    public void aWeeklyDeleteWithTheCursorBeforeTheAmountLeavesTheAmount() throws Exception {
        Account.buy("5", "500");
        Days.pass(8);
        Days.weeklyTakeDay(LocalDate.now().getDayOfWeek().plus(1));
        WeekTurnOutActivity turnOut = askToTurnWeeklyMoneyOut();
        Account.tap(turnOut.findViewById(R.id.xet_amount));
        turnOut.mXetAmount.setSelection(0);
        Keypad.type("x");
        assertEquals("100", turnOut.mXetAmount.toString());
    }
}

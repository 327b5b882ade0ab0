package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.stub.server.ApiServer;
import com.evvizo.stub.server.SmsCodes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Topping the balance up by card: trade password, then the bank's SMS code; paid by the bank or not. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Before
    public void logIn() throws Exception {
        Account.create();
    }

    /** Up to the bank's SMS code; answers the screen. */
    private RechargeActivity recharge(String amount) {
        return recharge(Screens.start(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class)), amount);
    }

    /** On a started screen, up to the bank's SMS code; answers the screen. */
    private RechargeActivity recharge(RechargeActivity recharge, String amount) {
        recharge.mXetAmount.setText(amount);
        Account.tap(recharge.mSbtConfirmTurnIn);
        Keypad.type(Account.TRADE_PASSWORD);
        assertTrue(Keypad.inFront(R.id.sbt_send_message) != null);
        return recharge;
    }

    @Test
    public void aPaidRechargeFillsTheBalance() throws Exception {
        RechargeActivity recharge = recharge("1000");
        ApiServer.setPaid(Account.lastOrderId());
        // the bank's code may begin with a zero, which is sent too
        SmsCodes.set(Account.CARD_MOBILE, "012345");
        Keypad.type("012345");
        assertEquals(TurnResultActivity.class.getName(), Screens.waitForNext(recharge, 20000).getComponent().getClassName());
        assertEquals("1000.00", Account.call("free.out").getString("take_money"));
    }

    @Test
    public void anUnpaidRechargeLeavesTheBalanceEmpty() throws Exception {
        RechargeActivity recharge = recharge("1000");
        Keypad.type(ApiServer.lastSmsCode(Account.CARD_MOBILE));
        assertTrue(Screens.waitUntil(() -> "银行扣款未成功，订单未支付".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertEquals("0.00", Account.call("free.out").getString("take_money"));
    }

    @Test
    public void closingTheScreenWhileTheSmsCodeIsAskedForLeavesQuietly() {
        ActivityController<RechargeActivity> screen = Robolectric.buildActivity(RechargeActivity.class).setup();
        recharge(screen.get(), "1000");
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isDestroyed());
    }

    @Test
    public void withoutATradePasswordItLeadsToSettingOne() {
        PrefsStore.putValue("deal_password", "0");
        RechargeActivity recharge = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        recharge.mXetAmount.setText("1000");
        Account.tap(recharge.mSbtConfirmTurnIn);
        assertEquals("您还未设置交易密码,请先进行设置!", ShadowToast.getTextOfLatestToast());
        assertEquals(DealPasswordActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
    }
}

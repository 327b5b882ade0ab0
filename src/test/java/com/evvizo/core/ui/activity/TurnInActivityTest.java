package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.stub.server.ApiServer;
import com.evvizo.stub.server.SmsCodes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Turning money into a product: amount on the keypad, agreement, payment by card, trade password, the bank's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class TurnInActivityTest {

    @Before
    public void logIn() throws Exception {
        Account.create();
    }

    /** Up to the bank's SMS code: amount, agreement, card payment, trade password; answers the screen. */
    private TurnInActivity payByCard(String amount) {
        TurnInActivity turnIn = open("1");
        Keypad.type(amount);
        Keypad.dialogWith(R.id.keyboardView).cancel();
        turnIn.mCbProtocol.setChecked(true);
        Account.tap(turnIn.mSbtConfirmTurnIn);
        Keypad.inFront(R.id.sbt_confirm_pay_dialog).performClick();
        Keypad.type(Account.TRADE_PASSWORD);
        assertTrue(Keypad.inFront(R.id.sbt_send_message) != null);
        return turnIn;
    }

    /** The turn-in screen of a product, once the product's limits have come. */
    private static TurnInActivity open(String productId) {
        TurnInActivity turnIn = Screens.start(new Intent(RuntimeEnvironment.getApplication(), TurnInActivity.class)
                .putExtra("product_id", productId).putExtra("from_page", "1"));
        Account.settle();
        return turnIn;
    }

    @Test
    public void aPaidCardPaymentEndsInTheResult() throws Exception {
        TurnInActivity turnIn = payByCard("2000");
        ApiServer.setPaid(Account.lastOrderId());
        // the bank's code may begin with a zero, which is sent too
        SmsCodes.set(Account.CARD_MOBILE, "012345");
        Keypad.type("012345");
        Intent result = Screens.waitForNext(turnIn, 20000);
        assertEquals(TurnResultActivity.class.getName(), result.getComponent().getClassName());
        TurnResultActivity page = Screens.start(result);
        assertTrue(Screens.waitUntil(() -> Screens.texts(page).contains("处理成功"), 20000));
        assertTrue(Screens.texts(page).contains("转入活期"));
        assertEquals("2000.00", Account.call("money.user.account").getString("totalAccount"));
    }

    @Test
    public void anAmountOverTheCardsSingleLimitFindsNoWayToPay() {
        TurnInActivity turnIn = open("1");
        Keypad.type("30000");
        Keypad.dialogWith(R.id.keyboardView).cancel();
        turnIn.mCbProtocol.setChecked(true);
        Account.tap(turnIn.mSbtConfirmTurnIn);
        assertTrue(Screens.waitUntil(() -> "超出银行卡最大单笔限额".equals(ShadowToast.getTextOfLatestToast()), 20000));
    }

    @Test
    public void anAmountOverTheProductsMaximumIsCutToIt() {
        TurnInActivity turnIn = open("10");
        Keypad.type("12000");
        assertEquals("10000", turnIn.mXetAmount.toString());
    }

    @Test
    public void anUnpaidCardPaymentStaysOnTheScreen() throws Exception {
        TurnInActivity turnIn = payByCard("2000");
        Keypad.type(ApiServer.lastSmsCode(Account.CARD_MOBILE));
        assertTrue(Screens.waitUntil(() -> "银行扣款未成功，订单未支付".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertNull(shadowOf(turnIn).getNextStartedActivity());
        assertEquals("0.00", Account.call("money.user.account").getString("totalAccount"));
    }
}

package com.evvizo.core.trade.purchase;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvizo.core.Account;
import com.evvizo.core.trade.OldAccount;
import com.zenbevio.secure.activity.BaseActivity;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Putting money into the current product by the bound card: within the limit the pay password is
 * asked; a wrong one is refused and cleared; the right one asks the bank, whose payment stays
 * unpaid, so no result screen follows. The pay order of pay_fail goes to the payment SDK, whose
 * answer the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFirstActivityTest {

    /** A user with 1000 in the old account asks to put 100 in, up to the trade password. */
    private static PurchaseFirstActivity askToPay100() throws Exception {
        OldAccount.create("1000");
        final PurchaseFirstActivity activity = Robolectric.buildActivity(PurchaseFirstActivity.class).setup().get();
        assertTrue(waitUntil(() -> activity.limitMoneyText.getText().toString().endsWith("元"), 20000));

        Account.forgetLastTap();
        activity.amountEdit.setText("100");
        activity.submitButton.performClick();
        assertTrue(waitUntil(() -> activity.passwordEdit != null, 20000));
        return activity;
    }

    @Test
    public void paysByCardAfterTheTradePassword() throws Exception {
        PurchaseFirstActivity activity = askToPay100();
        activity.passwordEdit.setText("654321");
        assertTrue(waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals("", activity.passwordEdit.getText().toString());

        activity.passwordEdit.setText(OldAccount.TRADE_PASSWORD);
        assertTrue(waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void paysByCardUnderALocaleThatWritesDecimalsWithAComma() throws Exception {
        Locale given = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            PurchaseFirstActivity activity = askToPay100();
            activity.passwordEdit.setText(OldAccount.TRADE_PASSWORD);
            assertTrue(waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()), 20000));
        } finally {
            Locale.setDefault(given);
        }
    }

    @Test
    public void handsThePayOrderToThePaymentSdkAndShowsItsResult() throws Exception {
        OldAccount.create("1000");
        PurchaseFirstActivity activity = Robolectric.buildActivity(PurchaseFirstActivity.class).setup().get();
        activity.numId = OldAccount.old("Lianlianpay/pay_change", "amount", "100.00").getString("num_id");

        activity.payFail();
        assertTrue(waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, 20000));
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("100.00", new JSONObject(pay.getStringExtra("app_data")).getString("money_order"));
        ActivityController<BaseActivity> sdk = Robolectric.buildActivity(BaseActivity.class, pay).setup();
        assertTrue(waitUntil(sdk.get()::isFinishing, 20000));
        shadowOf(activity).receiveResult(pay, shadowOf(sdk.get()).getResultCode(), shadowOf(sdk.get()).getResultIntent());
        sdk.pause().stop().destroy();

        assertTrue(waitUntil(() -> "不存在绑定的卡".equals(ShadowToast.getTextOfLatestToast()), 20000));
    }
}

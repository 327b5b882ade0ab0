package com.evvizo.core.trade.purchase;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvizo.core.Account;
import com.evvizo.core.trade.OldAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Putting money into the current product by the bound card: within the limit the pay password is
 * asked; a wrong one is refused and cleared; the right one asks the bank, whose payment stays
 * unpaid, so no result screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFirstActivityTest {

    @Test
    public void paysByCardAfterTheTradePassword() throws Exception {
        OldAccount.create("1000");
        final PurchaseFirstActivity activity = Robolectric.buildActivity(PurchaseFirstActivity.class).setup().get();
        assertTrue(waitUntil(() -> activity.limitMoneyText.getText().toString().endsWith("元"), 20000));

        Account.forgetLastTap();
        activity.amountEdit.setText("100");
        activity.submitButton.performClick();
        assertTrue(waitUntil(() -> activity.passwordEdit != null, 20000));
        activity.passwordEdit.setText("654321");
        assertTrue(waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals("", activity.passwordEdit.getText().toString());

        activity.passwordEdit.setText(OldAccount.TRADE_PASSWORD);
        assertTrue(waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}

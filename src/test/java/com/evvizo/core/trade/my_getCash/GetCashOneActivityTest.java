package com.evvizo.core.trade.my_getCash;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.trade.OldAccount;
import com.evvizo.core.ui.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Withdrawing from the balance: more than is available is refused; an amount within it, once
 * its prompt is confirmed and the trade password typed, is placed and its details open.
 */
@RunWith(RobolectricTestRunner.class)
public class GetCashOneActivityTest {

    @Test
    public void withdrawsWithinTheBalance() throws Exception {
        OldAccount.create("1000");
        final GetCashOneActivity activity = Robolectric.buildActivity(GetCashOneActivity.class).setup().get();
        assertTrue(waitUntil(() -> !activity.maxAmount.isEmpty(), 20000));

        Account.forgetLastTap();
        activity.amountEdit.setText("2000");
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.can_use_enough), ShadowToast.getTextOfLatestToast());

        Account.forgetLastTap();
        activity.amountEdit.setText("100");
        activity.submitButton.performClick();
        // the withdrawal's prompt, whatever other notice the screen shows beside it
        assertTrue(waitUntil(() -> prompt("提现100元，预计下一工作日到账") != null, 20000));
        prompt("提现100元，预计下一工作日到账").confirmButton.performClick();
        activity.payPasswordEdit.setText(OldAccount.TRADE_PASSWORD);
        assertTrue(waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 20000));

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishGetCashActivity.class.getName(), details.getComponent().getClassName());
    }

    private static ConfirmDialog prompt(String message) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ConfirmDialog && message.equals(((ConfirmDialog) dialog).messageText.getText().toString())) {
                return (ConfirmDialog) dialog;
            }
        }
        return null;
    }
}

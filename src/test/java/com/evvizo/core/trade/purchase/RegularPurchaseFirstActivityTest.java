package com.evvizo.core.trade.purchase;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.PopupWindow;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.trade.OldAccount;
import com.evvizo.stub.server.ApiServer;
import com.zenbevio.secure.activity.BaseActivity;

import model.Regular;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying a fixed-term product from the balance: too small an amount is refused; the trade
 * password leads to the order and the bank's SMS code; unpaid, the code leaves the order open
 * (and hands pay_fail's pay order to the payment SDK); once paid, the same code leads to the
 * result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegularPurchaseFirstActivityTest {

    private static RegularPurchaseFirstActivity open() throws Exception {
        OldAccount.create("1000");
        Regular regular = new Regular();
        regular.setAssetid("6");
        regular.setCode("6");
        regular.setName("月定期");
        regular.setStatus("1");
        final RegularPurchaseFirstActivity activity = Robolectric.buildActivity(RegularPurchaseFirstActivity.class,
                new Intent().putExtra("regular", regular)).setup().get();
        assertTrue(waitUntil(() -> !activity.availableBalance.isEmpty(), 20000));
        return activity;
    }

    @Test
    public void theCardIsChosenInThePaymentMethodPopup() throws Exception {
        RegularPurchaseFirstActivity activity = open();
        assertTrue(waitUntil(() -> activity.bankLogo != null, 20000));
        activity.findViewById(R.id.switch_account_tv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.bank_card_lay).performClick();
        assertFalse(popup.isShowing());
        assertEquals("使用中国工商银行 (尾号0001) 付款，", activity.switchAccountHint.getText().toString());
        assertEquals(1, ((Spanned) activity.limitTextView.getText()).getSpans(8, 16, ForegroundColorSpan.class).length);
    }

    @Test
    public void buysAFixedTermProductOnceTheBankPaid() throws Exception {
        final RegularPurchaseFirstActivity activity = open();
        assertEquals("1000.00", activity.availableBalance);

        activity.amountEditText.setText("50");
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.input_int), ShadowToast.getTextOfLatestToast());

        Account.forgetLastTap();
        activity.amountEditText.setText("100");
        activity.submitButton.performClick();
        activity.passwordEditText.setText(OldAccount.TRADE_PASSWORD);
        assertTrue(waitUntil(() -> ApiServer.lastSmsCode(OldAccount.CARD_MOBILE) != null, 20000));
        String code = ApiServer.lastSmsCode(OldAccount.CARD_MOBILE);

        activity.passwordEditText.setText(code);
        assertTrue(waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(BaseActivity.class.getName(), Screens.waitForNext(activity, 20000).getComponent().getClassName());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        ApiServer.setPaid(String.valueOf(activity.orderResponse.getData().getOrderId()));
        activity.passwordEditText.setText("");
        activity.passwordEditText.setText(code);
        Intent result = Screens.waitForNext(activity, 20000);
        if (BaseActivity.class.getName().equals(result.getComponent().getClassName())) {
            result = Screens.waitForNext(activity, 20000);
        }
        assertEquals(RegularPurchaseResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("100", result.getStringExtra("money"));
        // the result asks when the money starts earning
        RegularPurchaseResultActivity done = Screens.start(result);
        assertTrue(waitUntil(() -> done.dateArriveText.getText().length() > 0, 20000));
    }
}

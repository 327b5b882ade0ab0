package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.interf.JinrWebInterface;
import com.evvizo.stub.server.Coupons;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A cash-back coupon taken out by ending a fixed-term order early: the coupon page picks it, the user picks the order. */
@RunWith(RobolectricTestRunner.class)
public class TicketWithdrawActivityTest {

    @Before
    public void logIn() throws Exception {
        Account.create("1000", "2", "300");
    }

    @Test
    public void endsThePickedOrderEarly() throws Exception {
        WebActivity coupons = Screens.start(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_params", System.getProperty("api.server") + "/web/coupons"));
        JinrWebInterface bridge = (JinrWebInterface) shadowOf((WebView) coupons.findViewById(R.id.progressWebView)).getJavascriptInterface("Jinr");
        bridge.pushTicketWithdraw(Coupons.first(Account.MOBILE));
        TicketWithdrawActivity pick = Screens.start(shadowOf(coupons).getNextStartedActivity());
        RecyclerView orders = pick.findViewById(R.id.recyclerView);
        // the tip header and the one fixed-term order
        assertTrue(Screens.waitUntil(() -> orders.getAdapter().getItemCount() == 2, 20000));
        Account.tap(pick.mBtnConfirm);
        assertEquals("请先选择一个订单", ShadowToast.getTextOfLatestToast());

        Account.row(orders, 1).performClick();
        Account.tap(pick.mBtnConfirm);
        Keypad.inFront(R.id.tvSure).performClick();
        Keypad.type(Account.TRADE_PASSWORD);
        TicketWithdrawResultActivity result = Screens.start(Screens.waitForNext(pick, 20000));
        assertTrue(Screens.texts(result).toString().contains("300.00元年定期的提现申请已提交"));
        // the order's money is back in the balance
        assertEquals("1000.00", Account.call("free.out").getString("take_money"));
        Account.tap(result.findViewById(R.id.btnSure));
        assertEquals(RegularAssetsActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.interf.JinrWebInterface;
import com.evvizo.stub.server.ApiServer;
import com.evvizo.stub.server.Days;
import com.evvizo.stub.server.SmsCodes;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The transfer market: selling a daily-interest holding from its web page and taking it back; buying another user's, paid by card or not. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    @Before
    public void logIn() throws Exception {
        Account.create("1000");
    }

    /** The web bridge of the page that the holding's row opens. */
    private static JinrWebInterface holdingPage(OtherAssetsActivity holding) {
        RecyclerView rows = holding.findViewById(R.id.rcv_profit);
        assertTrue(Screens.waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1, 20000));
        Account.row(rows, 0).performClick();
        WebActivity page = Screens.start(shadowOf(holding).getNextStartedActivity());
        return (JinrWebInterface) shadowOf((WebView) page.findViewById(R.id.progressWebView)).getJavascriptInterface("Jinr");
    }

    @Test
    public void sellsAHoldingFromItsPageThenTakesItBack() throws Exception {
        Account.buy("4", "500");
        Days.pass(10);
        OtherAssetsActivity holding = Screens.start(new Intent(RuntimeEnvironment.getApplication(), OtherAssetsActivity.class)
                .putExtra("product_id", "4").putExtra("product_name", "日增息"));
        JinrWebInterface bridge = holdingPage(holding);
        String moneyId = Account.call("money.product.money", "productid", "4", "page", "1").getJSONArray("list").getJSONObject(0).getString("moneyid");
        bridge.transfer(moneyId, "4");
        ProductTransferActivity sell = Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(Screens.waitUntil(() -> "500.00".equals(sell.mTvCapital.getText().toString()), 20000));
        Account.tap(sell.mRlCoupon);
        assertTrue(shadowOf(sell).getNextStartedActivity().getStringExtra("web_params").contains("/web/coupons/4?token="));
        sell.mEtDiscountmoney.setText("500.00");
        Account.tap(sell.mBtSure);
        Keypad.type(Account.TRADE_PASSWORD);
        assertEquals(TurnResultActivity.class.getName(), Screens.waitForNext(sell, 20000).getComponent().getClassName());
        // on the market after the two listings of other users
        JSONObject listing = Account.call("transfer.order.list", "type", "1").getJSONArray("list").getJSONObject(2);
        assertEquals("500.00", listing.getString("trade_money"));

        holdingPage(holding).undoTransfer(listing.getString("orderid"));
        Keypad.inFront(R.id.tv_sure).performClick();
        Keypad.type(Account.TRADE_PASSWORD);
        assertTrue(Screens.waitUntil(() -> "撤销转让成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(2, Account.call("transfer.order.list", "type", "1").getJSONArray("list").length());
    }

    @Test
    public void theCompletedTransfersShowTheSumOfTheirTradedMoney() throws Exception {
        Account.recharge("15070");
        for (int i = 0; i < 2; i++) {
            Account.call("transfer.create", "orderid", Account.call("transfer.order.list", "type", "1").getJSONArray("list")
                    .getJSONObject(0).getString("orderid"), "passwd", Account.TRADE_PASSWORD, "pay_type", "11", "cuserid", "0", "src_ref_id", "0");
        }
        TransferSuccessActivity done = Screens.start(new Intent(RuntimeEnvironment.getApplication(), TransferSuccessActivity.class));
        TextView total = done.findViewById(R.id.tv_money);
        assertTrue(Screens.waitUntil(() -> "转让累计成交额: 15070.00元".equals(total.getText().toString()), 20000));
    }

    @Test
    public void theCouponRowOfAListingThatDidNotLoadOpensNothing() {
        TransferInfoActivity unknown = Screens.start(new Intent(RuntimeEnvironment.getApplication(), TransferInfoActivity.class)
                .putExtra("orderId", "0"));
        assertTrue(Screens.waitUntil(() -> "转让订单不存在".equals(ShadowToast.getTextOfLatestToast()), 20000));
        Account.tap(unknown.findViewById(R.id.rl_coupon));
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    /** Opens another user's listing and pays for it by card, up to the bank's SMS code; answers the screen. */
    private TransferInfoActivity buyByCard() throws Exception {
        JSONObject listing = Account.call("transfer.order.list", "type", "1").getJSONArray("list").getJSONObject(0);
        TransferInfoActivity buy = Screens.start(new Intent(RuntimeEnvironment.getApplication(), TransferInfoActivity.class)
                .putExtra("orderId", listing.getString("orderid")));
        assertTrue(Screens.waitUntil(() -> buy.mTvName.getText().length() > 0, 20000));
        Account.tap(buy.findViewById(R.id.rl_turnIn));
        // the pay dialog shows the order's amount, set after the dialog's show()
        assertEquals("实际支付 ¥ " + Float.parseFloat(listing.getString("trade_money")),
                ((TextView) Keypad.inFront(R.id.tv_pay_amount_pay_dialog)).getText().toString());
        Keypad.inFront(R.id.sbt_confirm_pay_dialog).performClick();
        Keypad.type(Account.TRADE_PASSWORD);
        assertTrue(Keypad.inFront(R.id.sbt_send_message) != null);
        return buy;
    }

    @Test
    public void buysAListingOnceTheBankPaid() throws Exception {
        TransferInfoActivity buy = buyByCard();
        ApiServer.setPaid(Account.lastOrderId());
        // the bank's code may begin with a zero, which is sent too
        SmsCodes.set(Account.CARD_MOBILE, "012345");
        Keypad.type("012345");
        assertEquals(TurnResultActivity.class.getName(), Screens.waitForNext(buy, 20000).getComponent().getClassName());
        assertEquals(1, Account.call("transfer.order.list", "type", "1").getJSONArray("list").length());
    }

    @Test
    public void anUnpaidListingStaysOnTheMarket() throws Exception {
        TransferInfoActivity buy = buyByCard();
        Keypad.type(ApiServer.lastSmsCode(Account.CARD_MOBILE));
        assertTrue(Screens.waitUntil(() -> "银行扣款未成功，订单未支付".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertEquals(2, Account.call("transfer.order.list", "type", "1").getJSONArray("list").length());
    }
}

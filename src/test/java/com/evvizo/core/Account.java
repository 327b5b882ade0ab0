package com.evvizo.core;

import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.trade.OldAccount;
import com.evvizo.core.ui.Accounts;
import com.evvizo.stub.server.ApiServer;

import org.json.JSONObject;

/**
 * Test helper: a fresh API stand-in with one registered user who has bound a card (single limit
 * 20000) and set the trade password, logged in as the login and home screens save it; and that
 * user's own calls to the stand-in, to put money in place before a screen is tried.
 */
public final class Account {

    public static final String MOBILE = OldAccount.MOBILE;
    public static final String CARD_MOBILE = OldAccount.CARD_MOBILE;
    public static final String TRADE_PASSWORD = OldAccount.TRADE_PASSWORD;

    private Account() {
    }

    /** Registers, binds the card, sets the trade password and logs in. */
    public static void create() throws Exception {
        Accounts.register();
        PrefsStore.putValue("token", call("user.login", "mobile", MOBILE, "password", Accounts.PASSWORD, "type", "pwd").getString("token"));
        JSONObject bind = call("user.bankcard.submit", "card_no", "6222020000000000001", "bank_id", "4",
                "idcard", "110101199001011234", "idcard_name", "张三", "mobile", CARD_MOBILE);
        call("user.bankcard.confirm", "requestid", bind.getString("requestid"), "sms_code", ApiServer.lastSmsCode(CARD_MOBILE));
        call("trade.password.set", "trade_password", TRADE_PASSWORD);
        Accounts.logIn();
        // the card status that the home screen saves from user.info
        PrefsStore.putValue("is_bind_card", call("user.info").getString("check_status"));
    }

    /** As {@link #create()}, then the balance topped up and holdings bought out of it: product id, money, and so on. */
    public static void create(String balance, String... holdings) throws Exception {
        create();
        recharge(balance);
        for (int i = 0; i < holdings.length; i += 2) {
            buy(holdings[i], holdings[i + 1]);
        }
    }

    /** Tops the balance up by card, paid. */
    public static void recharge(String money) throws Exception {
        String order = call("free.create", "passwd", TRADE_PASSWORD, "money", money, "pay_type", "31", "buy_type", "11").getString("orderid");
        ApiServer.setPaid(order);
        call("pay.validate", "orderid", order, "sms_code", ApiServer.lastSmsCode(CARD_MOBILE));
    }

    /** Buys a product out of the balance; answers the order id. */
    public static String buy(String productId, String money) throws Exception {
        return call("order.create", "productid", productId, "money", money, "passwd", TRADE_PASSWORD,
                "pay_type", "11", "cuserid", "0", "src_ref_id", "0").getString("orderid");
    }

    /**
     * Taps a view whose handler drops a second tap within a second of the last (CommonUtil.isFastClick),
     * and lets butterknife's debounce, which holds every bound view until the looper runs, take taps again.
     */
    public static void tap(android.view.View view) {
        forgetLastTap();
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A second tap on the view a little after the last, as a person's double tap comes: well inside the guard's second. */
    public static void tapAgain(android.view.View view) {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
    }

    /** Lets the next tap through CommonUtil.isFastClick, as if the last tap was long ago. */
    public static void forgetLastTap() {
        try {
            java.lang.reflect.Field last = com.evvizo.core.util.CommonUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the app's requests have been answered, and their answers delivered to the screens. */
    public static void settle() {
        okhttp3.Dispatcher requests = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        // an answer delivered may send the next request
        org.junit.Assert.assertTrue("the app's requests never settled", Screens.waitUntil(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            return requests.runningCallsCount() + requests.queuedCallsCount() == 0
                    && org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle();
        }, 20000));
    }

    /** Row i of a list, after laying the list out tall enough to hold every row. */
    public static android.view.View row(android.support.v7.widget.RecyclerView list, int i) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(10000, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        return list.getChildAt(i);
    }

    /** The id of the user's latest order. */
    public static String lastOrderId() throws Exception {
        return call("order.list", "money_type", "0", "order_type", "0", "page", "1")
                .getJSONArray("list").getJSONObject(0).getJSONArray("list").getJSONObject(0).getString("orderid");
    }

    /** One call to the stand-in as the logged-in user; answers its data, or fails with its message. */
    public static JSONObject call(String method, String... keyValues) throws Exception {
        return OldAccount.call(PrefsStore.getString("token", ""), method, keyValues);
    }
}

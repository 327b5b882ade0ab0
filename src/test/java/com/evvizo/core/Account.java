package com.evvizo.core;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.util.ToastUtils;
import com.evvizo.core.model.UserLoginModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.stub.server.ApiServer;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: a fresh API stand-in with one registered user who has bound a card (single limit
 * 20000) and set the trade password, logged in as the login screen saves it; and that user's own
 * calls to the stand-in, to put money in place before a screen is tried.
 */
public final class Account {

    public static final String MOBILE = "13800000001";
    public static final String CARD_MOBILE = "13900000001";
    public static final String TRADE_PASSWORD = "123456";

    private Account() {
    }

    /** Registers, binds the card, sets the trade password and logs in. */
    public static void create() throws Exception {
        ApiServer.startForApp();
        ApiServer.reset();
        // Robolectric's toasts have no view, which ToastUtils' text toast needs when it first
        // makes its shared toast; the resource form makes it without one, later texts reuse it.
        ToastUtils.showToast(R.string.app_name);
        call("sms.send", "mobile", MOBILE, "type", "1");
        call("user.register", "mobile", MOBILE, "password", "abc123", "code", ApiServer.lastSmsCode(MOBILE));
        JSONObject session = call("user.login", "mobile", MOBILE, "password", "abc123", "type", "pwd");
        PrefsStore.putValue("token", session.getString("token"));
        JSONObject bind = call("user.bankcard.submit", "card_no", "6222020000000000001", "bank_id", "4",
                "idcard", "110101199001011234", "idcard_name", "张三", "mobile", CARD_MOBILE);
        call("user.bankcard.confirm", "requestid", bind.getString("requestid"), "sms_code", ApiServer.lastSmsCode(CARD_MOBILE));
        call("trade.password.set", "trade_password", TRADE_PASSWORD);
        session = call("user.login", "mobile", MOBILE, "password", "abc123", "type", "pwd");
        new BasePresenter<>().saveLoginInfo(new Gson().fromJson(session.toString(), UserLoginModel.class));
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
        try {
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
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
        JSONObject body = new JSONObject().put("method", method).put("token", PrefsStore.getString("token", ""));
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put(keyValues[i], keyValues[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.server") + "/").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (answer.getInt("code") != ApiServer.OK) {
                throw new IllegalStateException(method + ": " + answer.getString("msg"));
            }
            return answer.optJSONObject("data");
        }
    }
}

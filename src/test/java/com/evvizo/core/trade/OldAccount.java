package com.evvizo.core.trade;

import com.evvizo.core.customize.lockview.GestureLockManager;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.stub.server.ApiServer;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A fresh API stand-in with one user who has bound a card, set the trade password and put money
 * in the balance, logged in as the older screens read it (uid and the card/password flags).
 */
public final class OldAccount {

    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "abc123";
    public static final String CARD_MOBILE = "13900000001";
    public static final String IDCARD = "110101199001011234";
    public static final String TRADE_PASSWORD = "123456";

    private OldAccount() {
    }

    /** A fresh stand-in with one user who has only registered (no card, no trade password); answers the token. */
    public static String register() throws Exception {
        ApiServer.startForApp();
        ApiServer.reset();
        // the gesture lock outlives a test's application: the one of the test before is cleared
        GestureLockManager.getInstance(JinrApp.getInstance()).clear();
        // the screens drop a tap that comes within a second of the last one, the test before's too
        com.evvizo.core.Account.forgetLastTap();
        call(null, "sms.send", "mobile", MOBILE, "type", "1");
        JSONObject user = call(null, "user.register", "mobile", MOBILE, "password", PASSWORD, "code", ApiServer.lastSmsCode(MOBILE));
        PrefUtils.putString(JinrApp.getInstance(), "uid", user.getString("userid"));
        JinrApp.getInstance().bankCardState = 0;
        JinrApp.getInstance().tradePwdState = 0;
        return user.getString("token");
    }

    public static String create(String balance) throws Exception {
        String token = register();
        JSONObject bind = call(token, "user.bankcard.submit", "card_no", "6222020000000000001", "bank_id", "1",
                "idcard", IDCARD, "idcard_name", "张三", "mobile", CARD_MOBILE);
        call(token, "user.bankcard.confirm", "requestid", bind.getString("requestid"), "sms_code", ApiServer.lastSmsCode(CARD_MOBILE));
        call(token, "trade.password.set", "trade_password", TRADE_PASSWORD);
        JSONObject recharge = call(token, "free.create", "passwd", TRADE_PASSWORD, "money", balance, "pay_type", "31", "buy_type", "11");
        ApiServer.setPaid(recharge.getString("orderid"));
        call(token, "pay.validate", "orderid", recharge.getString("orderid"), "sms_code", ApiServer.lastSmsCode(CARD_MOBILE));
        JinrApp.getInstance().bankCardState = 1;
        JinrApp.getInstance().tradePwdState = 1;
        return token;
    }

    public static JSONObject call(String token, String method, String... kv) throws Exception {
        JSONObject body = new JSONObject().put("method", method);
        if (token != null) {
            body.put("token", token);
        }
        for (int i = 0; i < kv.length; i += 2) {
            body.put(kv[i], kv[i + 1]);
        }
        JSONObject answer = post("/", "application/json", body.toString());
        if (answer.getInt("code") != ApiServer.OK) {
            throw new IllegalStateException(method + ": " + answer.getString("msg"));
        }
        return answer.optJSONObject("data");
    }

    /** One request of the older versions: its JSON encrypted in the form field "cipher", as the user (uid). */
    public static JSONObject old(String path, String... kv) throws Exception {
        JSONObject body = new JSONObject().put("uid", PrefUtils.getString(null, "uid"));
        for (int i = 0; i < kv.length; i += 2) {
            body.put(kv[i], kv[i + 1]);
        }
        JSONObject answer = post("/Appm/" + path, "application/x-www-form-urlencoded",
                "cipher=" + URLEncoder.encode(CipherUtil.encrypt(body.toString()), "UTF-8"));
        if (answer.getInt("status") != 1) {
            throw new IllegalStateException(path + ": " + answer.getString("msg"));
        }
        return answer;
    }

    private static JSONObject post(String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}

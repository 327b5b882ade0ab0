// Payment gateway stand-in (billing is not rebuilt): answers the payment SDK in-process on 127.0.0.1; a payment stays unpaid unless a test calls setPaid.
package com.zenbevio.stub.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the SDK's methods (POST /sdk/{method}, JSON both ways) from its own state: the cards
 * each user has bound and one payment per merchant order. Point the SDK at it with the system
 * property pay.gateway = url().
 */
public final class PayGateway {
    /** The banks it supports: code, name, the card-number prefix they issue, card type ("1" credit). */
    private static final String[][] BANKS = {
            {"01000001", "Harbor Bank", "620001", "0"},
            {"01000002", "Summit Bank", "620002", "0"},
            {"01000003", "Meadow Bank", "530003", "1"},
    };

    private static final class Payment {
        JSONObject order;
        JSONObject card;
        String token = "";
        String smsCode = "";
        boolean verified;
        boolean paid;
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, List<JSONObject>> boundCards = new HashMap<>();
    private final Map<String, Payment> payments = new HashMap<>();

    private PayGateway() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sdk/", this::handle);
        server.start();
    }

    public static PayGateway start() throws IOException {
        return new PayGateway();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The bank marking a payment done; nothing else does. */
    public synchronized void setPaid(String noOrder) {
        payment(noOrder, new JSONObject()).paid = true;
    }

    /** The SMS code last "sent" for the order's payment. */
    public synchronized String smsCode(String noOrder) {
        return payment(noOrder, new JSONObject()).smsCode;
    }

    /** Binds a card of a supported bank to a user, giving it an agreement id; a bound card keeps its own. */
    public synchronized JSONObject bindCard(String userId, String cardNo, String bankCode) throws JSONException {
        List<JSONObject> cards = cardsOf(userId);
        for (JSONObject card : cards) {
            if (card.getString("card_no").equals(cardNo)) {
                return card;
            }
        }
        String[] bank = bank(bankCode);
        JSONObject card = new JSONObject().put("no_agree", "A" + (100000 + random.nextInt(900000)))
                .put("card_no", cardNo).put("bank_code", bank[0]).put("bank_name", bank[1])
                .put("card_type", bank[3]).put("status", cards.isEmpty() ? "0" : "1");
        cards.add(card);
        return card;
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try (InputStream in = exchange.getRequestBody()) {
            String method = exchange.getRequestURI().getPath().substring("/sdk/".length());
            reply = answer(method, new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            reply = new JSONObject();
            try {
                reply.put("ret_code", "9999").put("ret_msg", "bad request: " + e.getMessage());
            } catch (JSONException impossible) {
                throw new IllegalStateException(impossible);
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JSONObject answer(String method, JSONObject request) throws JSONException {
        switch (method) {
            case "banklist":
                return ok().put("agreements", new JSONArray(cardsOf(request.optString("user_id"))))
                        .put("pay_type", "1").put("verify_mode", "1").put("default_card_no", "")
                        .put("banks", banks());
            case "orderquery":
                return order(payment(request.optString("no_order"), request));
            case "cardbin":
                return cardBin(request);
            case "pay":
                return pay(payment(request.optString("no_order"), request), request);
            case "cardverify":
                Payment payment = payments.get(request.optString("no_order"));
                return payment == null ? fail("1010", "no such order") : result(payment);
            default:
                return fail("9999", "unknown method " + method);
        }
    }

    private JSONObject cardBin(JSONObject request) throws JSONException {
        String cardNo = request.optString("card_no");
        String[] bank = bankOf(cardNo);
        if (bank == null) {
            return fail("3001", "card not recognised").put("banks", banks());
        }
        JSONObject reply = ok().put("bank_code", bank[0]).put("bank_name", bank[1]).put("card_type", bank[3])
                .put("banks", banks());
        for (JSONObject card : cardsOf(request.optString("user_id"))) {
            if (card.getString("card_no").equals(cardNo)) {
                reply.put("no_agree", card.getString("no_agree"));
            }
        }
        return reply;
    }

    /** Checks the SMS code, confirms a checked payment, or applies for one and sends a code. */
    private JSONObject pay(Payment payment, JSONObject request) throws JSONException {
        String verifyCode = request.optString("verify_code");
        if (!verifyCode.isEmpty()) {
            if (payment.token.isEmpty() || !payment.token.equals(request.optString("add_pay_para"))
                    || !payment.smsCode.equals(verifyCode)) {
                return fail("700301", "wrong SMS code");
            }
            payment.verified = true;
            return ok().put("ret_msg", "code checked");
        }
        if ("1".equals(request.optString("sign_state")) && payment.verified) {
            if (!request.optString("sign_type").isEmpty() && payment.card.optString("no_agree").isEmpty()) {
                payment.card = bindCard(payment.order.optString("user_id"), payment.card.getString("card_no"),
                        payment.card.getString("bank_code"));
            }
            return result(payment);
        }
        JSONObject card = cardOf(request);
        if (card == null) {
            return fail("3002", "card not accepted");
        }
        payment.card = card;
        payment.verified = false;
        payment.token = Long.toHexString(random.nextLong());
        payment.smsCode = String.format("%06d", random.nextInt(1000000));
        return ok().put("ret_msg", "code sent to the card's phone").put("add_pay_para", payment.token);
    }

    /** The user's bound card named by no_agree, else a new card of a supported bank (told or picked). */
    private JSONObject cardOf(JSONObject request) throws JSONException {
        String agreement = request.optString("no_agree");
        for (JSONObject card : cardsOf(request.optString("user_id"))) {
            if (!agreement.isEmpty() && card.getString("no_agree").equals(agreement)) {
                return card;
            }
        }
        String cardNo = request.optString("card_no");
        String[] bank = bankOf(cardNo);
        if (bank == null) {
            bank = bank(request.optString("bank_code"));
        }
        return agreement.isEmpty() && bank != null
                ? new JSONObject().put("card_no", cardNo).put("bank_code", bank[0]) : null;
    }

    private Payment payment(String noOrder, JSONObject request) {
        Payment payment = payments.get(noOrder);
        if (payment == null) {
            payment = new Payment();
            payments.put(noOrder, payment);
        }
        if (payment.order == null || payment.order.length() == 0) {
            payment.order = request;
        }
        return payment;
    }

    private JSONObject order(Payment payment) throws JSONException {
        return ok().put("oid_paybill", "P" + payment.order.optString("no_order"))
                .put("no_order", payment.order.optString("no_order"))
                .put("money_order", payment.order.optString("money_order"))
                .put("name_goods", payment.order.optString("name_goods"));
    }

    private JSONObject result(Payment payment) throws JSONException {
        return order(payment).put("result_pay", payment.paid ? "SUCCESS" : "PROCESSING");
    }

    private List<JSONObject> cardsOf(String userId) {
        List<JSONObject> cards = boundCards.get(userId);
        if (cards == null) {
            cards = new ArrayList<>();
            boundCards.put(userId, cards);
        }
        return cards;
    }

    private static String[] bankOf(String cardNo) {
        for (String[] bank : BANKS) {
            if (cardNo.startsWith(bank[2])) {
                return bank;
            }
        }
        return null;
    }

    private static String[] bank(String code) {
        for (String[] bank : BANKS) {
            if (bank[0].equals(code)) {
                return bank;
            }
        }
        return null;
    }

    private static JSONArray banks() throws JSONException {
        JSONArray list = new JSONArray();
        for (String[] bank : BANKS) {
            list.put(new JSONObject().put("bank_code", bank[0]).put("bank_name", bank[1]));
        }
        return list;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("ret_code", "0000").put("ret_msg", "ok");
    }

    private static JSONObject fail(String code, String message) throws JSONException {
        return new JSONObject().put("ret_code", code).put("ret_msg", message);
    }
}

// API server stand-in: the older versions' Controller/action paths (posted as one cipher field) and plain uploads.
package com.evvizo.stub.server;

import static com.evvizo.stub.server.Api.lots;
import static com.evvizo.stub.server.Api.o;
import static com.evvizo.stub.server.Api.sum;
import static com.evvizo.stub.server.ApiServer.BAD_PARAMS;
import static com.evvizo.stub.server.Store.money;

import com.evvizo.stub.server.ApiServer.Fail;
import com.evvizo.stub.server.ApiServer.Req;
import com.evvizo.stub.server.Store.Lot;
import com.evvizo.stub.server.Store.Order;
import com.evvizo.stub.server.Store.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * Answers by the last two segments of the path, case-insensitive. Every answer is
 * {"status":1,"code":1,"msg":…,"data":…} (status and code 0 on failure), plus the top-level
 * fields a few old callers read (company_logo, num_id). JavaPay/* fail at the HTTP level, their
 * message as the body, as the old purchase screen expects. The user is named by "uid".
 */
final class OldApi {

    private OldApi() {
    }

    static String answer(Req req) throws JSONException {
        String[] parts = req.path.split("/");
        String route = parts.length < 2 ? req.path : (parts[parts.length - 2] + "/" + parts[parts.length - 1]).toLowerCase();
        if ("upload/uploadloaninfo".equals(route)) {
            return uploadSignature(req).toString();
        }
        JSONObject reply = o("status", 1, "code", 1, "msg", "成功");
        try {
            Object data = call(route, req, reply);
            if (data != null) {
                reply.put("data", data);
            }
        } catch (Fail f) {
            if (route.startsWith("javapay/")) {
                throw new Fail(400, f.getMessage());
            }
            reply = o("status", 0, "code", 0, "msg", f.getMessage());
        }
        return reply.toString();
    }

    /** The signature upload of the current version: a multipart image, answered with code 200 and its paths. */
    private static JSONObject uploadSignature(Req req) throws JSONException {
        byte[] image = req.files.get("image");
        if (image == null) {
            return o("code", 400, "msg", "请上传签名");
        }
        String url = Store.upload("signature.png", image);
        return o("code", 200, "msg", "成功", "data", o("relative_path", url.substring(Store.base.length()), "absolute_path", url));
    }

    static Object call(String route, Req r, JSONObject reply) throws JSONException {
        switch (route) {
            // account and passwords
            case "user/judge_tel": return o("is_register", Store.users.containsKey(Api.phone(r.s("tel"))) ? "1" : "0");
            case "user/login": return login(r);
            case "user/isuser": return userJson(user(r));
            case "yonghu/modify_password": return modifyPassword(r);
            case "user/forget_password": return forgetPassword(r);
            case "user/change_tel": return changeTel(r);
            case "sms/send": return sendSms(r);
            case "sms/verifyuser": Store.checkSms(r.s("tel"), r.s("code")); return null;
            case "user/verify_busspwd": Api.checkTrade(user(r), r.s("busspwd")); reply.put("msg", "支付密码正确"); return null;
            case "yonghu/setjypwd": Api.setTrade(user(r), r.s("jypwd")); return null;
            case "yonghu/verify_card": Api.checkIdentity(user(r), r.s("card_id")); return null;
            case "yonghu/findtranspwd": Api.checkIdentity(user(r), r.s("card_id")); Api.setTrade(user(r), r.s("trans_pwd")); return null;
            case "user/formerinsertcity": return o("city", user(r).city);
            case "user/insertcity": return insertCity(r);
            // bank card
            case "yonghu/bank_card_list": return cardList(user(r));
            case "yonghu/get_bank_logo": reply.put("company_logo", Api.card(user(r)).getString("image") + "_enable_logo_70x70.png"); return null;
            case "yeepay/bindcardrequest": return bindRequest(r);
            case "yeepay/bindcardchecksms": return bindConfirm(r);
            // products
            case "cunbeiaccount/getcunbeilist": return productList();
            case "cunbeiaccount/getcunbeidetail": return productDetail(r.s("assetid"));
            case "cunbeiaccount/assertsafety": return safety(r.s("assetid"));
            case "cunbeiaccount/firsthb": return firstRedPacket(r, reply);
            case "cunbeiaccount/userprospectiveyieldamout": return prospectiveYield(r);
            case "account/now_plusyield": return o("rate", Store.product("1").getString("rate_ext"));
            case "index/get_zuhe": return plans();
            case "index/shouyulv_url": return o("url", Store.base + "/web/rate");
            case "index/sum_money_investor": return investors();
            // purchase and payment
            case "cunbeiaccount/judegmoney": return judgeMoney(r);
            case "cunbeiaccount/limitmoney": case "account/limitmoney": return limit(r, reply);
            case "cunbeiaccount/comtime": case "account/comtime": reply.put("msg", o("time", valueDate()).toString()); return null;
            case "javapay/userorderscreate": return createOrder(r);
            case "javapay/userrequestpay": return payOrder(order(r, "orderId"));
            case "javapay/userpayvalidate": return validate(r);
            case "javapay/userpayquery": return query(order(r, "orderId"));
            case "javapay/usercurrentout": return payFromCurrent(r);
            case "javapay/userturnorderscreate": return turnOut(r);
            case "lianlianpay/pay_change": return payChange(r, reply);
            case "lianlianpay/pay_fail": return payOrder(paidOrder(r.s("num_id")));
            case "yeepay/bindcardpayrequest": return cardPay(r);
            case "yeepay/getpaymentresult": return query(paidOrder(r.s("ordersn")));
            // holdings, records, profit, withdrawal
            case "cunbeiaccount/myaccount": return myAccount(user(r), r.s("assetsid"));
            case "cunbeiaccount/userassertdetail": return holding(user(r), r.s("assetsid"));
            case "cunbeiaccount/myassertweb": return o("url", Store.base + "/web/money/" + r.s("assetsId"));
            case "cunbeiaccount/cunbeirecordlist": return holdingRecords(r);
            case "cunbeiaccount/orderrecordnew": return records(r);
            case "cunbeiaccount/order_detailsnew": return recordDetail(r);
            case "yonghu/money": return profit(user(r));
            case "zcorder/getybtxmoney": return o("money", money(user(r).balance), "times", String.valueOf(Api.withdrawalsLeft(user(r))));
            case "zcorder/usertxtime": case "cunbeiaccount/usertxtime": return o("time", LocalDate.now().plusDays(1).format(Store.DAY) + " 24:00前到账");
            case "zcorder/addzcorder": return withdraw(r);
            case "hb/tx_cash_prompt": return o("prompt", "提现" + r.s("money") + "元，预计下一工作日到账");
            // news and notices
            case "zixun/sys_notice": case "information/important_notice": return notice();
            case "zixun/apptext": case "zixun/share_text": return share();
            case "information/messagecenter_edition": return messageIds(optUser(r));
            case "information/activity_list": return activities();
            default: throw new Fail(BAD_PARAMS, "未知接口 " + route);
        }
    }

    // ---------------------------------------------------------------- helpers

    static User optUser(Req r) {
        for (User u : Store.users.values()) {
            if (u.id.equals(r.s("uid"))) {
                return u;
            }
        }
        return null;
    }

    static User user(Req r) {
        User u = optUser(r);
        if (u == null) {
            throw new Fail(ApiServer.NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }

    static Order order(Req r, String key) {
        return Api.order(user(r), r.s(key));
    }

    /** An order by its number alone: the card payment's result and pay_fail's pay order are asked for without the user. */
    static Order paidOrder(String orderId) {
        Order o = Store.orders.get(orderId);
        if (o == null) {
            throw new Fail(BAD_PARAMS, "订单不存在");
        }
        return o;
    }

    static String valueDate() {
        return LocalDate.now().plusDays(1).format(Store.DAY);
    }

    /** An old product, as the model class Regular reads it. */
    static JSONObject regular(JSONObject p) throws JSONException {
        return o("code", p.getString("productid"), "assetid", p.getString("productid"), "name", p.getString("product_name"),
                "status", p.getString("is_open"), "eventKey", "", "period_income", Api.rateText(p), "rate", p.getString("rate_init"),
                "days", String.valueOf(p.getInt("invest_days")));
    }

    // ---------------------------------------------------------------- account and passwords

    static JSONObject userJson(User u) throws JSONException {
        return o("uid", u.id, "tel", u.mobile, "name", u.name, "idcard", u.idcard, "is_bind_card", u.card == null ? "0" : "1",
                "is_set_jypwd", u.tradePassword.isEmpty() ? "0" : "1", "city", u.city);
    }

    static JSONObject login(Req r) throws JSONException {
        User u = Api.registered(r.s("tel"));
        Api.checkPassword(u, r.s("password"));
        return userJson(u);
    }

    static Object modifyPassword(Req r) {
        User u = user(r);
        Api.checkPassword(u, r.s("user_password"));
        Api.newPassword(r.s("user_lpassword"));
        u.password = r.s("user_lpassword");
        return null;
    }

    static Object forgetPassword(Req r) {
        User u = Api.registered(r.s("tel"));
        Store.checkSms(u.mobile, r.s("checksms").isEmpty() ? r.s("verification") : r.s("checksms"));
        Api.newPassword(r.s("password"));
        u.password = r.s("password");
        Store.smsCodes.remove(u.mobile);
        return null;
    }

    static Object changeTel(Req r) throws JSONException {
        Req current = new Req(r.path, o("mobile", r.s("tel"), "code", r.s("code")));
        current.token = session(user(r));
        return Api.editMobile(current);
    }

    /** tel is a phone, or the uid of a pay order whose id is in type: then the code goes to the card's phone. */
    static Object sendSms(Req r) throws JSONException {
        User u = optUser(new Req(r.path, o("uid", r.s("tel"))));
        Order o = u == null ? null : Store.orders.get(r.s("type"));
        if (o != null && o.user == u) {
            o.phone = u.card == null ? u.mobile : u.card.getString("mobile");
            Store.sendSms(o.phone);
        } else {
            Store.sendSms(Api.phone(r.s("tel")));
        }
        return null;
    }

    static Object insertCity(Req r) {
        if (r.s("city").isEmpty()) {
            throw new Fail(BAD_PARAMS, "请选择城市");
        }
        user(r).city = r.s("city");
        return null;
    }

    // ---------------------------------------------------------------- bank card

    static JSONArray cardList(User u) throws JSONException {
        JSONArray list = new JSONArray();
        if (u.card != null) {
            JSONObject bank = Api.card(u);
            list.put(o("bank_id", String.valueOf(bank.getInt("bankid")), "bank_name", bank.getString("bank_name"), "card_last", Api.last4(u),
                    "card_no", u.card.getString("card_no"), "is_default", 1, "usvbalbal", money(u.balance)));
        }
        return new JSONArray().put(o("list", list));
    }

    /** A bank_name outside the catalogue leaves bank_id empty, which the card handler refuses as an unsupported bank. */
    static JSONObject bindRequest(Req r) throws JSONException {
        JSONArray banks = Store.catalogue.getJSONArray("banks");
        String bankId = "";
        for (int i = 0; i < banks.length(); i++) {
            if (banks.getJSONObject(i).getString("bank_name").equals(r.s("bank_name"))) {
                bankId = String.valueOf(banks.getJSONObject(i).getInt("bankid"));
            }
        }
        Req current = new Req(r.path, o("card_no", r.s("cardno"), "bank_id", bankId,
                "idcard", r.s("user_number"), "idcard_name", r.s("user_name"), "mobile", r.s("user_tel")));
        current.token = session(user(r));
        return Api.submitCard(current);
    }

    /** The code step names the binding by its request id alone. */
    static JSONObject bindConfirm(Req r) throws JSONException {
        User owner = null;
        for (User u : Store.users.values()) {
            if (u.bindRequest != null && u.bindRequest.optString("requestid").equals(r.s("requestid"))) {
                owner = u;
            }
        }
        Req current = new Req(r.path, o("requestid", r.s("requestid"), "sms_code", r.s("code")));
        current.token = session(owner == null ? user(r) : owner);
        return Api.confirmCard(current);
    }

    /** A session for an old request, so the current version's card handlers can serve it. */
    static String session(User u) {
        String token = "uid:" + u.id;
        Store.sessions.put(token, u);
        return token;
    }

    // ---------------------------------------------------------------- products

    static JSONArray productList() throws JSONException {
        JSONArray products = Store.catalogue.getJSONArray("products"), list = new JSONArray();
        for (int i = 0; i < products.length(); i++) {
            list.put(regular(products.getJSONObject(i)));
        }
        return list;
    }

    static JSONObject productDetail(String id) throws JSONException {
        JSONObject p = Store.product(id);
        return o("product", regular(p), "data", o("moaUrl", Store.base + "/web/limit_explain"), "type", p.getString("ptypeid"),
                "url", Store.base + "/web/product/" + id, "rate", p.getString("rate_init"), "max_amount", p.getString("money_max"),
                "start_time", valueDate(), "end_time", LocalDate.now().plusDays(1 + p.getInt("invest_days")).format(Store.DAY),
                "return_type", "到期还本付息", "process_money", p.getString("money_min"), "investRateFinish", p.getString("rate_init") + "~"
                + new BigDecimal(p.getString("rate_init")).add(new BigDecimal(p.optString("rate_ext", "0"))) + "%");
    }

    static JSONObject safety(String id) throws JSONException {
        String image = Store.base + "/img/safe_" + id + ".png";
        return o("type", Store.product(id).getString("ptypeid"), "shili", "实力", "shili_text", "平台资金由银行存管",
                "zaiquan", "债权", "zaiquan_text", "债权真实可查", "tongka", "同卡进出", "tongka_text", "资金只能回到本人银行卡",
                "touzi_text", Store.product(id).getString("content"), "pic10", image, "pic11", image, "pic12", image, "pic13", image, "pic17", image);
    }

    /** code 500: nothing to say; otherwise msg tells of a new-user coupon for this product. */
    static Object firstRedPacket(Req r, JSONObject reply) throws JSONException {
        User u = optUser(r);
        List<JSONObject> coupons = u == null ? new ArrayList<>() : Api.usableCoupons(u, r.s("productcode"));
        if (coupons.isEmpty()) {
            reply.put("code", 500).put("msg", "");
        } else {
            reply.put("code", 200).put("msg", "您有" + coupons.get(0).getString("coupon_name") + "可用");
        }
        return null;
    }

    static JSONObject prospectiveYield(Req r) throws JSONException {
        BigDecimal rate = new BigDecimal(r.s("rate").isEmpty() ? "0" : r.s("rate")).add(new BigDecimal(r.s("rerate").isEmpty() ? "0" : r.s("rerate")));
        BigDecimal amount = Store.amount(r.s("money")).multiply(rate).multiply(new BigDecimal(r.s("days").isEmpty() ? "0" : r.s("days")))
                .divide(new BigDecimal(36500), 2, RoundingMode.DOWN);
        return o("amount", money(amount));
    }

    /** The withdrawal plans ("zuhe") the old withdraw screen picks from. */
    static JSONArray plans() throws JSONException {
        return new JSONArray().put(o("zuhe_id", "1", "name", "普通提现", "fee", "0", "desc", "T+1到账"));
    }

    static JSONObject investors() throws JSONException {
        BigDecimal all = BigDecimal.ZERO;
        for (User u : Store.users.values()) {
            all = all.add(sum(u.lots, false));
        }
        return o("sum_money", money(all), "investor", String.valueOf(Store.users.size()));
    }

    // ---------------------------------------------------------------- purchase and payment

    static Object judgeMoney(Req r) {
        if (user(r).balance.compareTo(Store.amount(r.s("money"))) < 0) {
            throw new Fail(ApiServer.OVER_LIMIT, "余额不足");
        }
        return null;
    }

    static Object limit(Req r, JSONObject reply) throws JSONException {
        String id = r.s("assertsid").isEmpty() ? "1" : r.s("assertsid");
        reply.put("msg", Api.limit(user(r), id).getString("money"));
        return null;
    }

    static JSONObject createOrder(Req r) throws JSONException {
        User u = user(r);
        JSONObject p = Store.product(r.s("assetid"));
        if (u.idcard.isEmpty()) {
            throw new Fail(BAD_PARAMS, "您还未实名认证");
        }
        if (u.tradePassword.isEmpty()) {
            throw new Fail(BAD_PARAMS, "您还未设置支付密码");
        }
        BigDecimal amount = Store.amount(r.s("money"));
        if (amount.compareTo(new BigDecimal(p.getString("money_min"))) < 0 || amount.compareTo(new BigDecimal(p.getString("money_max"))) > 0) {
            throw new Fail(ApiServer.OVER_LIMIT, "投资金额超出限额");
        }
        Order o = Store.newOrder(u, "1", p.getString("productid"), "转入" + p.getString("product_name"), amount);
        o.settle = () -> Store.addLot(u, o.productId, amount);
        return o("orderId", Long.parseLong(o.id));
    }

    /** The signed pay order that the bank payment SDK is handed; signing is a plain digest here. */
    static JSONObject payOrder(Order o) throws JSONException {
        if (!"0".equals(o.status)) {
            throw new Fail(BAD_PARAMS, "订单已处理");
        }
        User u = o.user;
        String time = o.time.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        return o("orderId", Long.parseLong(o.id), "busi_partner", "101001", "name_goods", o.title, "notify_url", Store.base + "/Appm/JavaPay/notify",
                "sign_type", "MD5", "valid_order", "30", "user_id", u.id, "id_no", u.idcard, "acct_name", u.name, "money_order", money(o.money),
                "card_no", u.card == null ? "" : u.card.getString("card_no"), "no_agree", u.card == null ? "" : "AG" + u.id,
                "oid_partner", "201400000000", "sign", Integer.toHexString((o.no + money(o.money)).hashCode()), "no_order", o.no, "dt_order", time);
    }

    static JSONObject validate(Req r) throws JSONException {
        Order o = order(r, "orderId");
        if (o.phone == null) {
            throw new Fail(BAD_PARAMS, "请先获取验证码");
        }
        Store.checkSms(o.phone, r.s("validatecode"));
        return o("orderId", Long.parseLong(o.id));
    }

    /** Billing: unpaid until a test's own ApiServer.setPaid; then the order settles. */
    static JSONObject query(Order o) throws JSONException {
        if ("0".equals(o.status)) {
            if (!Store.paid.contains(o.id)) {
                throw new Fail(ApiServer.UNPAID, "订单未支付");
            }
            o.settle.run();
            o.status = "1";
        }
        return o("status", o.status);
    }

    static JSONObject payFromCurrent(Req r) throws JSONException {
        User u = user(r);
        JSONObject p = Store.product(r.s("productId"));
        BigDecimal amount = Store.amount(r.s("money"));
        Api.take(u, "1", amount);
        Store.addLot(u, p.getString("productid"), amount);
        Order o = Store.newOrder(u, "1", p.getString("productid"), "活期转入" + p.getString("product_name"), amount);
        o.payType = "1";
        o.status = "1";
        return o("status", "1");
    }

    /** assert is "assertId=<product>;productCode=<code>": all free holdings of that product go to the balance. */
    static JSONObject turnOut(Req r) throws JSONException {
        User u = user(r);
        String productId = "";
        for (String part : r.s("assert").split(";")) {
            if (part.startsWith("assertId=")) {
                productId = part.substring(9);
            }
        }
        JSONObject p = Store.product(productId);
        BigDecimal amount = sum(Api.free(u, productId), true);
        if (amount.signum() <= 0) {
            throw new Fail(ApiServer.OVER_LIMIT, "暂无可转出金额");
        }
        Api.take(u, productId, amount);
        u.balance = u.balance.add(amount);
        Store.newOrder(u, "2", productId, "转出" + p.getString("product_name"), amount).status = "1";
        return o("money", money(amount));
    }

    /** A bank recharge of the balance: its id is the num_id that pay_fail turns into a pay order. */
    static Object payChange(Req r, JSONObject reply) throws JSONException {
        User u = user(r);
        Api.card(u);
        BigDecimal amount = Store.amount(r.s("amount"));
        Order o = Store.newOrder(u, "1", "0", "充值", amount);
        o.payType = "31";
        o.settle = () -> u.balance = u.balance.add(amount);
        reply.put("num_id", o.id);
        return null;
    }

    static JSONObject cardPay(Req r) throws JSONException {
        User u = user(r);
        BigDecimal amount = Store.amount(r.s("amount"));
        Order o = Store.newOrder(u, "1", "1", "转入" + Store.product("1").getString("product_name"), amount);
        Api.pay(u, o, "31", "", amount, () -> Store.addLot(u, "1", amount));
        return o("ordersn", o.id);
    }

    // ---------------------------------------------------------------- holdings, records, profit, withdrawal

    /** One held product, as the model class RegularAccount reads it. */
    static JSONObject holding(User u, String productId) throws JSONException {
        JSONObject p = Store.product(productId);
        List<Lot> lots = lots(u, productId);
        BigDecimal principal = sum(lots, false);
        return o("code", Long.parseLong(productId), "assetsid", productId, "name", p.getString("product_name"), "money", money(principal),
                "rate", p.getString("rate_init"), "rgb", "#0C72E3", "totalyieldamt", money(sum(lots, true).subtract(principal)),
                "yieldamt", money(sum(lots, true)), "yieldyesterday", money(Api.yesterday(lots)));
    }

    static JSONObject myAccount(User u, String productId) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject p : Api.held(u)) {
            if (productId.isEmpty() || productId.equals(p.getString("productid"))) {
                list.put(holding(u, p.getString("productid")));
            }
        }
        JSONObject profit = profit(u);
        return profit.put("list", list);
    }

    static JSONObject profit(User u) throws JSONException {
        BigDecimal principal = sum(u.lots, false), all = sum(u.lots, true);
        return o("balance", money(u.balance), "total", money(all.add(u.balance)), "money", money(principal),
                "totalyieldamt", money(all.subtract(principal)), "yieldyesterday", money(Api.yesterday(u.lots)), "week", week(u));
    }

    /** The annualised rate the user's holdings earned on each of the last seven days, six days back first. */
    static JSONArray week(User u) {
        JSONArray week = new JSONArray();
        for (int back = 6; back >= 0; back--) {
            BigDecimal held = BigDecimal.ZERO, earned = BigDecimal.ZERO;
            for (Lot l : u.lots) {
                if (l.held() > back) {
                    held = held.add(l.principal);
                    earned = earned.add(l.principal.multiply(l.rate()));
                }
            }
            week.put(held.signum() == 0 ? "0.00" : earned.divide(held, 2, RoundingMode.HALF_UP).toPlainString());
        }
        return week;
    }

    static JSONArray holdingRecords(Req r) throws JSONException {
        User u = user(r);
        String id = r.s("productid").isEmpty() ? r.s("code") : r.s("productid");
        JSONArray list = new JSONArray();
        for (Lot l : Api.page(lots(u, id), Api.page(r))) {
            list.put(Api.lotJson(l));
        }
        return list;
    }

    static long millis(Order o) {
        return o.time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Orders as the model class Record reads them, a page of pageSize from page 0. action_type:
     * 1 all, 2 all in, 3 fixed-term in, 4 current in, 5 all out, 6 fixed-term out, 7 current out
     * (the current product is "1").
     */
    static JSONArray records(Req r) throws JSONException {
        User u = user(r);
        int action = r.p.optInt("action_type", 1);
        List<Order> mine = new ArrayList<>();
        for (Order o : Store.orders.values()) {
            boolean in = "1".equals(o.type), current = "1".equals(o.productId);
            if (o.user == u && (action <= 1 || (action < 5 ? in : !in) && (action % 3 == 2 || (action % 3 == 1) == current))) {
                mine.add(0, o);
            }
        }
        JSONArray list = new JSONArray();
        for (Order o : Api.page(mine, r.p.optInt("page") + 1, r.p.optInt("pageSize", 10))) {
            list.put(o("transNo", Long.parseLong(o.id), "jyTime", millis(o), "flag", Long.parseLong(o.status), "transType", Long.parseLong(o.type),
                    "newtext", o.title + " " + money(o.money) + "元 " + Api.statusText(o)));
        }
        return list;
    }

    static JSONObject recordDetail(Req r) throws JSONException {
        return Api.orderJson(order(r, "orderId"));
    }

    static JSONObject withdraw(Req r) throws JSONException {
        Req current = new Req(r.path, o("money", r.s("txmoney"), "passwd", r.s("buss_pwd"), "pay_type", "11", "buy_type", "31"));
        current.token = session(user(r));
        return Api.createFree(current);
    }

    // ---------------------------------------------------------------- news and notices

    static JSONObject notice() throws JSONException {
        JSONObject n = Store.catalogue.getJSONObject("system").getJSONObject("notice");
        JSONObject ad = Store.catalogue.getJSONObject("system").getJSONObject("start_page_ad");
        return o("content", n.getString("body"), "title", n.getString("title"), "edition", n.getString("edition"), "url", n.getString("url"),
                "image", ad.getString("photo"));
    }

    static JSONObject share() throws JSONException {
        return o("title", "稳健理财", "sharetext", "注册即送新手红包", "url", Store.base + "/web/invite", "logo", Store.base + "/img/logo.png");
    }

    static JSONArray activities() throws JSONException {
        JSONArray ads = Store.catalogue.getJSONArray("ads"), list = new JSONArray();
        for (int i = 0; i < ads.length(); i++) {
            JSONObject a = ads.getJSONObject(i);
            list.put(o("id", a.getString("adid"), "title", a.getString("title"), "image", a.getString("photo"), "url", a.getString("url")));
        }
        return list;
    }

    /** The ids of the user's unread notices and of the activities; the app counts those it has not read. */
    static JSONObject messageIds(User u) throws JSONException {
        JSONArray news = new JSONArray(), act = new JSONArray(), all = activities();
        for (JSONObject m : u == null ? new ArrayList<JSONObject>() : u.messages) {
            if (!m.optBoolean("read")) {
                news.put(m.getString("id"));
            }
        }
        for (int i = 0; i < all.length(); i++) {
            act.put(all.getJSONObject(i).getString("id"));
        }
        return o("news", news, "act", act);
    }
}

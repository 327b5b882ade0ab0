// API server stand-in: the current version's "method" calls, answered from Store in the shapes of the app's models.
package com.evvizo.stub.server;

import static com.evvizo.stub.server.ApiServer.BAD_PARAMS;
import static com.evvizo.stub.server.ApiServer.NOT_LOGGED_IN;
import static com.evvizo.stub.server.ApiServer.NO_CARD;
import static com.evvizo.stub.server.ApiServer.NO_TRADE_PASSWORD;
import static com.evvizo.stub.server.ApiServer.OVER_LIMIT;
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
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/** One small handler per method; a handler returns the answer's data (null for none) or throws Fail. */
final class Api {

    private static final int PAGE_SIZE = 10;
    private static final int WITHDRAWALS_A_DAY = 3, REVOKES = 3;

    private Api() {
    }

    static Object call(String method, Req r) throws JSONException {
        switch (method) {
            // start-up and home
            case "system.init": return systemInit(r);
            case "push.device.create": Store.devices.add(r.s("device_token")); return null;
            case "app.stats": Store.stats.add(r.p); return null;
            case "ad.list": return adList(r);
            case "ad.fixed": return copy(Store.catalogue.getJSONObject("ad_fixed"));
            case "index.content": return copy(Store.catalogue.getJSONObject("index"));
            case "product.list": return productList();
            case "index.msg.num": return o("num", String.valueOf(unread(optUser(r))));
            case "Message.Centre": return messageCentre(user(r));
            case "update.user.birthdaydialog": user(r).birthdayShown = true; return null;
            // account
            case "user.mobile.exist": return mobileExist(r);
            case "sms.send": return sendSms(r);
            case "sms.verify": return smsVerify(r);
            case "user.register": return register(r);
            case "user.login": return login(r);
            case "user.logout": Store.sessions.remove(String.valueOf(r.token)); return null;
            case "user.info": return userInfo(user(r));
            case "user.passwd.check": checkPassword(user(r), r.s("old_passwd")); return null;
            case "user.passwd.edit": return editPassword(r);
            case "user.new.passwd.set": return resetPassword(r);
            case "user.mobile.edit": return editMobile(r);
            case "trade.password.verify": checkTrade(user(r), r.s("trade_password")); return null;
            case "trade.password.set": setTrade(user(r), r.s("trade_password")); return null;
            case "user.identityid.verify": checkIdentity(user(r), r.s("identityid")); return null;
            case "trade.password.find": return findTrade(r);
            // bank card
            case "bank.list": return bankList();
            case "user.bankcard.submit": return submitCard(r);
            case "user.bankcard.sms.retry": return retryCardSms(r);
            case "user.bankcard.confirm": return confirmCard(r);
            case "user.bankcard.info": return cardInfo(user(r));
            case "user.bankcard.audit.submit": return submitAudit(r);
            case "user.bankcard.audit.info": return audit(r);
            case "user.bankcard.audit.urgent": audit(r).put("is_urgent", "1"); return null;
            // assets
            case "money.user.account": return account(user(r));
            case "free.fast.invest": return fastInvest(user(r));
            case "money.info": return moneyInfo(user(r), r.s("productid"));
            case "money.product.money": return productMoney(r);
            case "onekey.list": return regularAssets(user(r), r.s("productid"), page(r), l -> !l.onSale());
            case "index.fix": return strongbox(user(r), r.s("productid"));
            case "product.limit": return limit(optUser(r), r.s("productid"));
            case "regular.continue.invest": return continueInvest(r);
            case "money.week.lock": return weekLock(user(r));
            case "week.regular.quick.in": return weekQuickIn(user(r));
            case "money.income": return income(user(r), "0".equals(r.s("type")));
            case "money.yield.detail": return yieldDetail(r);
            case "order.list": return orderList(r);
            case "week.regular.due.list": return weekDue(r);
            case "red.packet.earning.list": return redPackets(r);
            case "order.info": return orderInfo(r);
            // money movement
            case "product.info": return productInfo(r.s("productid"));
            case "user.coupon.best.match": return matchCoupon(r);
            case "pay.list": return payList(r);
            case "order.create": return createOrder(r);
            case "pay.validate": return validatePay(r);
            case "pay.sms.resend": return resendPaySms(r);
            case "free.buy": return cardLimits(user(r));
            case "free.out": return withdrawInfo(user(r));
            case "free.create": return createFree(r);
            case "product.out": return productOut(user(r), r.s("productid"));
            case "order.out.create": return createOut(r);
            case "safe.to.regular.create": return strongboxToRegular(r);
            case "transfer.money": return transferMoney(r);
            case "transfer.pending": return transferPending(r);
            case "transfer.order.list": return transferList(r);
            case "transfer.order.info": return transferInfo(listing(r.s("orderid")));
            case "transfer.create": return buyTransfer(r);
            case "transfer.can.revoke.times": return o("times", String.valueOf(REVOKES - user(r).revokes));
            case "transfer.revoke": return revokeTransfer(r);
            case "money.regular.list": return regularList(user(r), r.s("user_coupon_id"));
            case "money.early.termination": return terminate(r);
            // profile
            case "address.list": return o("list", new JSONArray(user(r).addresses));
            case "address.add": case "address.update": return saveAddress(r);
            case "address.del": user(r).addresses.remove(address(r)); return null;
            case "address.default.set": setDefault(user(r), address(r)); return null;
            case "feedback.add": return addFeedback(r);
            case "feedback.list": return o("list", new JSONArray(page(user(r).feedback, page(r))));
            case "feedback.detail": return feedback(r);
            default: throw new Fail(BAD_PARAMS, "未知接口 " + method);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Builds an object from key, value pairs. */
    static JSONObject o(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
        }
        return o;
    }

    static JSONObject copy(JSONObject o) throws JSONException {
        return new JSONObject(o.toString());
    }

    static User optUser(Req r) {
        return r.token == null ? null : Store.sessions.get(r.token);
    }

    static User user(Req r) {
        User u = optUser(r);
        if (u == null) {
            throw new Fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return u;
    }

    static String phone(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(BAD_PARAMS, "您输入的手机号码不正确");
        }
        return mobile;
    }

    static int page(Req r) {
        return Math.max(1, r.p.optInt("page", 1));
    }

    static <T> List<T> page(List<T> all, int page) {
        return page(all, page, PAGE_SIZE);
    }

    /** Page page (from 1) of size items. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String today() {
        return LocalDate.now().format(Store.DAY);
    }

    static void message(User u, String title, String content) throws JSONException {
        u.messages.add(0, o("id", String.valueOf(u.messages.size() + 1), "title", title, "content", content, "c_time", java.time.LocalDateTime.now().format(Store.TIME), "read", false));
    }

    static int unread(User u) {
        int n = 0;
        for (JSONObject m : u == null ? new ArrayList<JSONObject>() : u.messages) {
            n += m.optBoolean("read") ? 0 : 1;
        }
        return n;
    }

    static List<Lot> lots(User u, String productId) {
        List<Lot> list = new ArrayList<>();
        for (Lot l : u.lots) {
            if (productId.isEmpty() || l.productId.equals(productId)) {
                list.add(l);
            }
        }
        return list;
    }

    static Lot lot(User u, String moneyId) {
        for (Lot l : u.lots) {
            if (l.id.equals(moneyId)) {
                return l;
            }
        }
        throw new Fail(BAD_PARAMS, "持仓不存在");
    }

    static BigDecimal sum(List<Lot> lots, boolean withYield) {
        BigDecimal s = BigDecimal.ZERO;
        for (Lot l : lots) {
            s = s.add(l.principal).add(withYield ? l.yield() : BigDecimal.ZERO);
        }
        return s;
    }

    /** What can be taken out of a product now: holdings that are neither locked nor on sale. */
    static List<Lot> free(User u, String productId) {
        List<Lot> list = lots(u, productId);
        list.removeIf(l -> l.locked() || l.onSale());
        return list;
    }

    /** Takes an amount out of a product's free holdings, oldest first. */
    static void take(User u, String productId, BigDecimal amount) {
        if (sum(free(u, productId), true).compareTo(amount) < 0) {
            throw new Fail(OVER_LIMIT, "可转出金额不足");
        }
        for (Lot l : free(u, productId)) {
            BigDecimal all = l.principal.add(l.yield());
            if (all.compareTo(amount) <= 0) {
                u.lots.remove(l);
                amount = amount.subtract(all);
            } else {
                l.principal = all.subtract(amount);
                l.start = LocalDate.now();
                return;
            }
        }
    }

    // ---------------------------------------------------------------- start-up and home

    static JSONObject systemInit(Req r) throws JSONException {
        JSONObject s = copy(Store.catalogue.getJSONObject("system"));
        User u = optUser(r);
        s.put("token_status", u == null ? "0" : "1");
        s.put("risk_status", u == null ? "0" : u.riskStatus);
        if (u != null && u.birthdayShown) {
            s.put("birthday_dialog", "0");
        }
        return s;
    }

    static JSONObject adList(Req r) throws JSONException {
        JSONArray ads = Store.catalogue.getJSONArray("ads"), list = new JSONArray();
        for (int i = 0; i < ads.length(); i++) {
            if (ads.getJSONObject(i).getString("place").equals(r.s("place_id"))) {
                list.put(ads.getJSONObject(i));
            }
        }
        return o("list", list);
    }

    /** The home's product sheet: the products of the home's tabs in their order, the strongboxes, then the transfer market. */
    static JSONObject productList() throws JSONException {
        JSONArray ads = Store.catalogue.getJSONArray("ads"), list = new JSONArray();
        for (int i = 0; i < ads.length(); i++) {
            String url = ads.getJSONObject(i).getString("url");
            if (ads.getJSONObject(i).getString("place").equals("16") && url.startsWith("inside://product_in&")) {
                list.put(productBean(Store.product(url.substring(url.indexOf('&') + 1))));
            }
        }
        list.put(productBean(Store.product("3"))).put(productBean(Store.product("4")));
        return o("list", list.put(o("product_name", "转让市场", "product_image", "")));
    }

    static JSONObject productBean(JSONObject p) throws JSONException {
        String id = p.getString("productid");
        return o("productid", id, "ptypeid", p.getString("ptypeid"), "product_name", p.getString("product_name"),
                "product_image", Store.base + "/img/product_" + id + ".png", "url", Store.base + "/web/product/" + id,
                "rate_init", p.getString("rate_init"), "rate_ext", p.getString("rate_ext"), "rate_offset", "0",
                "rate_finish", new BigDecimal(p.getString("rate_init")).add(new BigDecimal(p.getString("rate_ext"))).toPlainString(),
                "text_top", "年化收益率", "minTitle", "起始年化", "upName", "活动加息", "maxTitle", "最高年化",
                "textdown_left", p.getString("money_min") + "元起投", "textdown_middle", "期限" + p.getInt("invest_days") + "天",
                "textdown_right", "单笔限额" + p.getString("money_max") + "元", "content", p.getString("content"),
                "is_open", p.getString("is_open"), "is_out_open", p.getInt("invest_days") == 0 ? "1" : "0", "time_start", "",
                "active_info", "");
    }

    static JSONObject messageCentre(User u) throws JSONException {
        JSONObject notice = Store.catalogue.getJSONObject("system").getJSONObject("notice");
        JSONObject last = u.messages.isEmpty() ? o("title", "暂无消息", "c_time", "") : u.messages.get(0);
        JSONArray list = new JSONArray()
                .put(o("name", "平台公告", "title", notice.getString("title"), "c_time", today(),
                        "image", Store.base + "/img/msg_notice.png", "num", "0", "url", notice.getString("url")))
                .put(o("name", "我的消息", "title", last.getString("title"), "c_time", last.getString("c_time"),
                        "image", Store.base + "/img/msg_mine.png", "num", String.valueOf(unread(u)), "url", Store.base + "/web/messages"));
        for (JSONObject m : u.messages) {
            m.put("read", true);
        }
        return o("list", list);
    }

    // ---------------------------------------------------------------- account

    static Object mobileExist(Req r) {
        if (Store.users.containsKey(phone(r.s("mobile")))) {
            throw new Fail(ApiServer.PHONE_TAKEN, "该手机号已注册");
        }
        return null;
    }

    /** Types 1 (register) and 5 (new phone) need a free number; 2, 3 and 4 (login, passwords) a registered one. */
    static Object sendSms(Req r) {
        String type = r.s("type");
        if ("1".equals(type) || "5".equals(type)) {
            mobileExist(r);
        } else {
            registered(r.s("mobile"));
        }
        Store.sendSms(r.s("mobile"));
        return null;
    }

    static Object smsVerify(Req r) {
        Store.checkSms(r.s("mobile"), r.s("code"));
        if ("1".equals(r.s("is_destroy"))) {
            Store.smsCodes.remove(r.s("mobile"));
        }
        return null;
    }

    static User registered(String mobile) {
        User u = Store.users.get(phone(mobile));
        if (u == null) {
            throw new Fail(ApiServer.UNKNOWN_PHONE, "该手机号未注册");
        }
        return u;
    }

    static void newPassword(String password) {
        if (password.length() < 6 || password.length() > 20) {
            throw new Fail(BAD_PARAMS, "密码长度为6-20位");
        }
    }

    static JSONObject register(Req r) throws JSONException {
        mobileExist(r);
        Store.checkSms(r.s("mobile"), r.s("code"));
        newPassword(r.s("password"));
        Store.smsCodes.remove(r.s("mobile"));
        User u = Store.newUser(r.s("mobile"), r.s("password"));
        JSONArray rewards = reward(u, "register");
        message(u, "注册成功", "欢迎加入，新手红包已发放到您的账户");
        return session(u).put("rewards", rewards);
    }

    static JSONObject login(Req r) throws JSONException {
        User u = registered(r.s("mobile"));
        if ("code".equals(r.s("type"))) {
            Store.checkSms(u.mobile, r.s("password"));
            Store.smsCodes.remove(u.mobile);
        } else {
            checkPassword(u, r.s("password"));
        }
        return session(u);
    }

    static JSONObject session(User u) throws JSONException {
        String token = UUID.randomUUID().toString().replace("-", "");
        Store.sessions.put(token, u);
        return o("token", token, "userid", u.id, "username", u.name, "identityid", u.idcard, "c_time", u.created,
                "bank_cardno", u.card == null ? "" : u.card.getString("card_no"), "check_status", u.card == null ? "0" : "1",
                "mobile", u.mobile, "passwd", u.tradePassword.isEmpty() ? "0" : "1", "rewards", new JSONArray(), "ad", new JSONArray(),
                "user_limit_type", Store.catalogue.getJSONObject("system").getString("user_limit_type"), "risk_status", u.riskStatus,
                "is_vip", "0", "join_text", "", "jyd_url", "", "is_visit_jyd", "0");
    }

    static JSONObject userInfo(User u) throws JSONException {
        return o("mobile", u.mobile, "adid", "", "userid", u.id, "regionid", "", "username", u.name,
                "check_status", u.card == null ? "0" : "1", "identityid", u.idcard, "passwd", u.tradePassword.isEmpty() ? "0" : "1",
                "bank_cardno", u.card == null ? "" : u.card.getString("card_no"), "is_vip", "0", "join_text", "",
                "photo", Store.base + "/img/user_photo.png", "url", "");
    }

    static void checkPassword(User u, String password) {
        if (!u.password.equals(password)) {
            throw new Fail(ApiServer.WRONG_PASSWORD, "登录密码错误");
        }
    }

    static Object editPassword(Req r) {
        User u = user(r);
        checkPassword(u, r.s("old_passwd"));
        if (!r.s("new_passwd").equals(r.s("check_passwd"))) {
            throw new Fail(BAD_PARAMS, "两次输入的密码不一致");
        }
        newPassword(r.s("new_passwd"));
        u.password = r.s("new_passwd");
        return null;
    }

    static Object resetPassword(Req r) {
        User u = registered(r.s("mobile"));
        Store.checkSms(u.mobile, r.s("code"));
        if (!r.s("new_passwd").equals(r.s("check_passwd"))) {
            throw new Fail(BAD_PARAMS, "两次输入的密码不一致");
        }
        newPassword(r.s("new_passwd"));
        Store.smsCodes.remove(u.mobile);
        u.password = r.s("new_passwd");
        Store.sessions.values().removeIf(s -> s == u);
        return null;
    }

    static Object editMobile(Req r) {
        User u = user(r);
        String mobile = phone(r.s("mobile"));
        if (Store.users.containsKey(mobile)) {
            throw new Fail(ApiServer.PHONE_TAKEN, "该手机号已注册");
        }
        Store.checkSms(mobile, r.s("code"));
        Store.smsCodes.remove(mobile);
        Store.users.remove(u.mobile);
        u.mobile = mobile;
        Store.users.put(mobile, u);
        return null;
    }

    static void checkTrade(User u, String password) {
        if (u.tradePassword.isEmpty()) {
            throw new Fail(NO_TRADE_PASSWORD, "请先设置交易密码");
        }
        if (!u.tradePassword.equals(password)) {
            throw new Fail(ApiServer.WRONG_TRADE_PASSWORD, "交易密码错误");
        }
    }

    static void setTrade(User u, String password) {
        if (!password.matches("\\d{6}")) {
            throw new Fail(BAD_PARAMS, "交易密码为6位数字");
        }
        u.tradePassword = password;
    }

    static void checkIdentity(User u, String idcard) {
        if (u.idcard.isEmpty()) {
            throw new Fail(NO_CARD, "请先绑定银行卡");
        }
        if (!u.idcard.equalsIgnoreCase(idcard)) {
            throw new Fail(BAD_PARAMS, "身份证号码不正确");
        }
    }

    static Object findTrade(Req r) {
        User u = user(r);
        checkIdentity(u, r.s("identityid"));
        Store.checkSms(u.mobile, r.s("code"));
        setTrade(u, r.s("trade_password"));
        Store.smsCodes.remove(u.mobile);
        return null;
    }

    /** Gives a user the catalogue's rewards of one kind as coupons and returns them as the app lists rewards. */
    static JSONArray reward(User u, String kind) throws JSONException {
        JSONArray list = Store.catalogue.getJSONObject("rewards").getJSONArray(kind), out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject rw = copy(list.getJSONObject(i));
            String end = LocalDate.now().plusDays(rw.getInt("days")).format(Store.DAY);
            rw.put("valid_Time_end", end).put("url", "inside://product_in&" + rw.getString("productid"));
            u.coupons.add(o("cuserid", Store.next(), "coupon_name", rw.getString("name"), "coupon_type", rw.getString("coupon_type"),
                    "money", rw.getString("money"), "money_mode", rw.getString("money_mode"), "productid", rw.getString("productid"),
                    "description", rw.getString("intro"), "valid_time_end", end, "is_select", "0", "selected_name", rw.getString("name")));
            out.put(rw);
        }
        return out;
    }

    // ---------------------------------------------------------------- bank card

    static JSONObject bankList() throws JSONException {
        JSONArray banks = Store.catalogue.getJSONArray("banks"), list = new JSONArray();
        for (int i = 0; i < banks.length(); i++) {
            JSONObject b = banks.getJSONObject(i);
            list.put(o("bankid", b.getInt("bankid"), "bank_name", b.getString("bank_name"), "image", b.getString("image")));
        }
        return o("list", list);
    }

    static JSONObject submitCard(Req r) throws JSONException {
        User u = user(r);
        if (u.card != null) {
            throw new Fail(BAD_PARAMS, "您已绑定银行卡");
        }
        String cardNo = r.s("card_no").replace(" ", "");
        if (!cardNo.matches("\\d{12,19}")) {
            throw new Fail(BAD_PARAMS, "银行卡号不正确");
        }
        JSONObject bank = Store.bank(r.s("bank_id"));
        if (!r.s("idcard").matches("\\d{17}[\\dXx]")) {
            throw new Fail(BAD_PARAMS, "身份证号码不正确");
        }
        if (r.s("idcard_name").isEmpty()) {
            throw new Fail(BAD_PARAMS, "请输入持卡人姓名");
        }
        if (!u.idcard.isEmpty() && !u.idcard.equalsIgnoreCase(r.s("idcard"))) {
            throw new Fail(BAD_PARAMS, "身份信息与已认证信息不一致");
        }
        String mobile = phone(r.s("mobile"));
        u.bindRequest = o("requestid", Store.next(), "card_no", cardNo, "bank", bank, "idcard", r.s("idcard").toUpperCase(),
                "name", r.s("idcard_name"), "mobile", mobile);
        Store.sendSms(mobile);
        return o("requestid", u.bindRequest.getString("requestid"), "sms_sender", mobile);
    }

    static JSONObject bindRequest(Req r) {
        User u = user(r);
        if (u.bindRequest == null || !u.bindRequest.optString("requestid").equals(r.s("requestid"))) {
            throw new Fail(BAD_PARAMS, "绑卡请求已失效，请重新提交");
        }
        return u.bindRequest;
    }

    static JSONObject retryCardSms(Req r) throws JSONException {
        JSONObject req = bindRequest(r);
        Store.sendSms(req.getString("mobile"));
        return o("requestid", req.getString("requestid"), "sms_sender", req.getString("mobile"),
                "is_set_trade_pwd", user(r).tradePassword.isEmpty() ? "0" : "1", "reward_info", new JSONArray());
    }

    static JSONObject confirmCard(Req r) throws JSONException {
        JSONObject req = bindRequest(r);
        Store.checkSms(req.getString("mobile"), r.s("sms_code"));
        User u = user(r);
        JSONObject bank = req.getJSONObject("bank");
        u.card = o("card_no", req.getString("card_no"), "bank", bank, "mobile", req.getString("mobile"));
        u.name = req.getString("name");
        u.idcard = req.getString("idcard");
        u.bindRequest = null;
        Store.smsCodes.remove(req.getString("mobile"));
        JSONArray rewards = reward(u, "bind");
        message(u, "绑卡成功", bank.getString("bank_name") + "尾号" + last4(u) + "已绑定");
        return o("requestid", req.getString("requestid"), "sms_sender", req.getString("mobile"),
                "is_set_trade_pwd", u.tradePassword.isEmpty() ? "0" : "1", "reward_info", rewards);
    }

    static String last4(User u) throws JSONException {
        String no = u.card.getString("card_no");
        return no.substring(no.length() - 4);
    }

    static JSONObject card(User u) {
        if (u.card == null) {
            throw new Fail(NO_CARD, "请先绑定银行卡");
        }
        return u.card.optJSONObject("bank");
    }

    static JSONObject cardInfo(User u) throws JSONException {
        boolean bound = u.card != null;
        String no = bound ? u.card.getString("card_no") : "";
        return o("bank_id", bound ? card(u).getInt("bankid") : 0, "bank_name", bound ? card(u).getString("bank_name") : "",
                "card_last", bound ? last4(u) : "", "card_top", bound ? no.substring(0, 4) : "",
                "card_no", bound ? no.substring(0, 4) + " **** **** " + last4(u) : "", "change_card_url", Store.base + "/web/change_card",
                "image", bound ? card(u).getString("image") : "", "is_bind_bankcard", bound ? 1 : 0,
                "is_set_trade_pwd", u.tradePassword.isEmpty() ? 0 : 1, "logid", u.audit == null ? "" : u.audit.getString("logid"),
                "mobile", bound ? u.card.getString("mobile") : u.mobile, "username", u.name);
    }

    static JSONObject submitAudit(Req r) throws JSONException {
        User u = user(r);
        card(u);
        byte[] front = r.files.get("front_image"), back = r.files.get("back_image");
        u.audit = o("logid", Store.next(), "userid", u.id, "c_time", java.time.LocalDateTime.now().format(Store.TIME), "is_urgent", "0",
                "identity_front_image", front == null ? "" : Store.upload("front.jpg", front),
                "identity_back_image", back == null ? "" : Store.upload("back.jpg", back));
        return o("logid", u.audit.getString("logid"));
    }

    static JSONObject audit(Req r) {
        User u = user(r);
        if (u.audit == null || !u.audit.optString("logid").equals(r.s("logid"))) {
            throw new Fail(BAD_PARAMS, "没有待审核的申请");
        }
        return u.audit;
    }

    // ---------------------------------------------------------------- assets

    /** The user's products that hold money, in catalogue order. */
    static List<JSONObject> held(User u) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray products = Store.catalogue.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            if (!lots(u, products.getJSONObject(i).getString("productid")).isEmpty()) {
                list.add(products.getJSONObject(i));
            }
        }
        return list;
    }

    static BigDecimal yesterday(List<Lot> lots) {
        BigDecimal s = BigDecimal.ZERO;
        for (Lot l : lots) {
            s = s.add(l.held() > 0 ? l.daily() : BigDecimal.ZERO);
        }
        return s;
    }

    static JSONObject account(User u) throws JSONException {
        JSONArray list = new JSONArray().put(o("product_name", "余额", "productid", "0", "ptypeid", "-1",
                "total_money", money(u.balance), "url", "", "is_show", "1"));
        for (JSONObject p : held(u)) {
            list.put(o("product_name", p.getString("product_name"), "productid", p.getString("productid"), "ptypeid", p.getString("ptypeid"),
                    "total_money", money(sum(lots(u, p.getString("productid")), true)), "url", "", "is_show", "1"));
        }
        BigDecimal all = sum(u.lots, true);
        return o("totalAccount", money(all.add(u.balance)), "total_money", money(sum(u.lots, false)),
                "total_yield", money(all.subtract(sum(u.lots, false))), "yestodayIncome", money(yesterday(u.lots)), "list", list);
    }

    static JSONObject fastInvest(User u) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray products = Store.catalogue.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            JSONObject p = products.getJSONObject(i);
            BigDecimal max = new BigDecimal(p.getString("money_max")).min(u.balance);
            boolean can = "1".equals(p.getString("is_open")) && max.compareTo(new BigDecimal(p.getString("money_min"))) >= 0;
            list.put(o("is_hot", i == 0 ? "1" : "0", "money", money(max), "content", rateText(p), "productid", p.getString("productid"),
                    "product_name", p.getString("product_name"), "is_buy", can ? "1" : "0"));
        }
        boolean show = u.balance.signum() > 0;
        return o("money_flag", "0", "free_money", money(u.balance), "is_show", show ? "1" : "0",
                "show_content", show ? "余额" + money(u.balance) + "元可一键转入" : "", "pay_productid", "0", "pay_type", "11", "list", list);
    }

    static String rateText(JSONObject p) throws JSONException {
        return "年化" + p.getString("rate_init") + "%" + ("0".equals(p.optString("rate_ext", "0")) ? "" : "+" + p.getString("rate_ext") + "%");
    }

    static JSONObject moneyInfo(User u, String productId) throws JSONException {
        JSONObject p = Store.product(productId);
        List<Lot> lots = lots(u, productId);
        BigDecimal principal = sum(lots, false), all = sum(lots, true), free = sum(free(u, productId), false);
        String first = lots.isEmpty() ? "" : lots.get(0).start.format(Store.DAY);
        return o("moneyid", lots.isEmpty() ? "" : lots.get(0).id, "free_out_days", "0", "productid", productId,
                "total_money", money(all), "status", lots.isEmpty() ? "1" : "0", "freeze_money", "0.00", "yesterday_yield", money(yesterday(lots)),
                "total_yield", money(all.subtract(principal)), "first_order_date", first, "transfer_order_date", first, "active_info", "",
                "lock_principal", money(principal.subtract(free)), "unlock_principal", money(free), "money_ref_id", productId,
                "detail", p.getString("content"), "ad", Store.catalogue.getJSONObject("page_ad"),
                "url", Store.base + "/web/product/" + productId, "out_status", "1", "is_show", "1", "out_text", "");
    }

    static Object productMoney(Req r) throws JSONException {
        User u = user(r);
        JSONObject p = Store.product(r.s("productid"));
        if (!"1".equals(p.getString("ptypeid"))) {
            return regularAssets(u, r.s("productid"), page(r), l -> true);
        }
        BigDecimal rate = new BigDecimal(p.getString("rate_init")).add(new BigDecimal(p.getString("rate_ext")));
        JSONArray week = new JSONArray();
        for (int i = 6; i >= 0; i--) {
            week.put(o("rate_date", LocalDate.now().minusDays(i).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd")),
                    "sys_rate", rate.doubleValue()));
        }
        List<Lot> lots = lots(u, r.s("productid"));
        return o("day30", rate.toPlainString(), "day7", rate.toPlainString(), "ptypeid", "1", "red_yield", "0.00",
                "total_yield", money(sum(lots, true).subtract(sum(lots, false))),
                "w_rate", rate.multiply(new BigDecimal(10000)).divide(new BigDecimal(36500), 4, java.math.RoundingMode.DOWN).toPlainString(),
                "freeze_money", "0.00", "url", Store.base + "/web/product/1", "list", week);
    }

    static JSONObject lotJson(Lot l) throws JSONException {
        JSONObject p = l.product();
        String end = l.start.plusDays(l.days()).format(Store.DAY);
        String status = l.onSale() ? "转让中" : l.locked() ? "持有中" : "已到期";
        return o("url", Store.base + "/web/money/" + l.id, "order_no", l.orderNo, "moneyid", l.id, "invest_days", String.valueOf(l.days()),
                "audit_status", "0", "lock_principal", money(l.principal), "total_yield", money(l.yield()),
                "yesterday_yield", money(l.held() > 0 ? l.daily() : BigDecimal.ZERO), "text_status", status,
                "today_rate", l.rate().toPlainString(), "left_text", "本金" + money(l.principal), "right_text", "累计收益" + money(l.yield()),
                "end_text", end, "money_flag_status", l.flag, "money_flag_content", "1".equals(l.flag) ? "到期自动续投" : "到期转入余额",
                "trade_principal", money(l.principal), "end_word", "到期日", "term_word", "期限" + l.days() + "天",
                "product_name", p.getString("product_name"), "productid", l.productId, "isChoose", false, "isSelect", false);
    }

    static JSONObject regularAssets(User u, String productId, int page, Predicate<Lot> which) throws JSONException {
        JSONObject p = Store.product(productId);
        JSONArray list = new JSONArray();
        List<Lot> lots = lots(u, productId);
        lots.removeIf(which.negate());
        for (Lot l : page(lots, page)) {
            list.put(lotJson(l));
        }
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        return o("ptypeid", p.getString("ptypeid"), "list", list, "weekData", o("start_time", monday.format(Store.DAY),
                "mid_time", monday.plusDays(3).format(Store.DAY), "end_time", monday.plusDays(6).format(Store.DAY)));
    }

    static JSONObject strongbox(User u, String productId) throws JSONException {
        JSONObject p = Store.product(productId);
        List<Lot> lots = lots(u, productId);
        BigDecimal principal = sum(lots, false);
        Lot first = lots.isEmpty() ? null : lots.get(0);
        return o("total_yield", money(sum(lots, true).subtract(principal)), "hide_url", "strongbox_weal",
                "today_rate", rateText(p), "title", p.getString("product_name"), "url", Store.base + "/web/product/" + productId,
                "is_show", lots.isEmpty() ? "0" : "1", "lock_principal", money(principal), "invest_days", String.valueOf(p.getInt("invest_days")),
                "end_word", "到期日", "desc", p.getString("content"), "orderid", first == null ? 0 : Integer.parseInt(first.id),
                "num", lots.size(), "detail", p.getString("content"), "end_text", first == null ? "" : first.start.plusDays(first.days()).format(Store.DAY),
                "term_word", "期限" + p.getInt("invest_days") + "天", "text_status", first == null ? "" : first.locked() ? "持有中" : "已到期",
                "order_no", first == null ? "" : first.orderNo);
    }

    static JSONObject limit(User u, String productId) throws JSONException {
        JSONObject p = Store.product(productId);
        BigDecimal left = new BigDecimal(p.getString("sum_max")).subtract(u == null ? BigDecimal.ZERO : sum(lots(u, productId), false));
        return o("is_open", p.getString("is_open"), "money", money(left.max(BigDecimal.ZERO)),
                "content", "单笔限额" + p.getString("money_max") + "元，累计限额" + p.getString("sum_max") + "元",
                "every_money_min", p.getString("money_min"));
    }

    static JSONObject continueInvest(Req r) throws JSONException {
        Lot l = lot(user(r), r.s("moneyid"));
        l.flag = "1".equals(r.s("money_flag_status")) ? "1" : "0";
        return o("moneyid", l.id, "msg", "1".equals(l.flag) ? "已开启到期自动续投" : "已关闭到期自动续投", "money_flag_status", l.flag);
    }

    static JSONObject weekLock(User u) throws JSONException {
        JSONArray list = new JSONArray();
        for (Lot l : lots(u, "5")) {
            if (l.locked()) {
                list.put(o("text", l.start.plusDays(l.days()).format(Store.DAY) + "解锁", "trade_principal", money(l.principal),
                        "trade_time", l.start.format(Store.DAY)));
            }
        }
        return o("list", list);
    }

    /** Matured weekly fixed money (ptypeid 6, paid out of product 9 as WeekAssetsActivity asks) and the weekly products it can go into. */
    static JSONObject weekQuickIn(User u) throws JSONException {
        BigDecimal unlocked = sum(free(u, "9"), true);
        JSONArray list = new JSONArray();
        JSONArray products = Store.catalogue.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            JSONObject p = products.getJSONObject(i);
            if ("5".equals(p.getString("ptypeid")) || "6".equals(p.getString("ptypeid"))) {
                BigDecimal allow = unlocked.min(new BigDecimal(p.getString("money_max")));
                BigDecimal expect = allow.multiply(new BigDecimal(p.getString("rate_init"))).multiply(BigDecimal.valueOf(p.getInt("invest_days")))
                        .divide(new BigDecimal(36500), 2, java.math.RoundingMode.DOWN);
                list.put(o("product_id", p.getString("productid"), "product_name", p.getString("product_name"), "allow_invest_money", money(allow),
                        "expect_yield", money(expect), "is_can_buy", allow.compareTo(new BigDecimal(p.getString("money_min"))) >= 0 ? "1" : "0",
                        "is_hot", "6".equals(p.getString("ptypeid")) ? "1" : "0", "is_select", list.length() == 0 ? "1" : "0"));
            }
        }
        return o("list", list, "unlock_money", money(unlocked), "is_has_can", unlocked.signum() > 0);
    }

    /** One record per day a holding earned interest, newest first. */
    static List<JSONObject> yields(User u, String productId) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (Lot l : lots(u, productId)) {
            for (long d = 1; d <= l.held(); d++) {
                list.add(o("myieldid", l.id + "_" + d, "name", l.product().getString("product_name"),
                        "yield_date", l.start.plusDays(d).format(Store.DAY), "yield_money", money(l.daily())));
            }
        }
        list.sort(Comparator.comparing((JSONObject y) -> y.optString("yield_date")).reversed());
        return list;
    }

    /** Profit per held product, total or of yesterday; total_money is their sum. */
    static JSONObject income(User u, boolean yesterday) throws JSONException {
        JSONArray list = new JSONArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject p : held(u)) {
            List<Lot> lots = lots(u, p.getString("productid"));
            BigDecimal y = yesterday ? yesterday(lots) : sum(lots, true).subtract(sum(lots, false));
            total = total.add(y);
            list.put(o("product_name", p.getString("product_name"), "productid", p.getString("productid"), "ptypeid", p.getString("ptypeid"),
                    "total_money", money(y), "url", "", "is_show", "1"));
        }
        BigDecimal all = sum(u.lots, true);
        return o("totalAccount", money(all.add(u.balance)), "total_money", money(total),
                "total_yield", money(all.subtract(sum(u.lots, false))), "yestodayIncome", money(yesterday(u.lots)), "list", list);
    }

    static JSONObject yieldDetail(Req r) throws JSONException {
        User u = user(r);
        String productId = "0".equals(r.s("productid")) ? "" : r.s("productid");
        List<JSONObject> yields = page(yields(u, productId), page(r));
        if (!"1".equals(r.s("is_balance_call"))) {
            return o("ad", Store.catalogue.getJSONObject("page_ad"), "list", new JSONArray(yields));
        }
        Map<String, JSONArray> months = new LinkedHashMap<>();
        for (JSONObject y : yields) {
            String month = LocalDate.parse(y.getString("yield_date")).format(Store.MONTH);
            months.computeIfAbsent(month, k -> new JSONArray()).put(y.put("c_group_time", month).put("residue_balance", money(u.balance)));
        }
        return o("list", grouped(months));
    }

    static JSONArray grouped(Map<String, JSONArray> months) throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONArray> e : months.entrySet()) {
            list.put(o("c_group_time", e.getKey(), "count", String.valueOf(e.getValue().length()), "list", e.getValue()));
        }
        return list;
    }

    static String statusText(Order o) {
        switch (o.status) {
            case "1": return "成功";
            case "2": return "3".equals(o.type) ? "已撤销" : "失败";
            default: return "3".equals(o.type) ? "转让中" : "未支付";
        }
    }

    static JSONObject orderJson(Order o) throws JSONException {
        String time = o.time.format(Store.TIME);
        return o("orderid", o.id, "order_status", statusText(o), "order_type", o.type, "tag", "", "title", o.title,
                "trade_fee", "0.00", "coupon_info", "", "trade_time", time, "pay_type", o.payType, "c_time", time, "ref_orderid", "",
                "event_ref_id", "", "plogid", "", "u_time", time, "cuserid", "", "userid", o.user.id,
                "c_group_time", o.time.format(Store.MONTH), "order_no", o.no, "platform", "4", "trade_money", money(o.money),
                "buy_type", "", "src_ref_id", o.productId, "src_moneyid", o.transferOf, "target_moneyid", "", "target_ref_id", "",
                "trade_principal", money(o.money));
    }

    static JSONObject orderList(Req r) throws JSONException {
        User u = user(r);
        boolean balance = "11".equals(r.s("money_type"));
        String type = r.s("order_type"), productId = r.s("productid");
        List<Order> mine = new ArrayList<>();
        for (Order o : Store.orders.values()) {
            boolean match = balance ? "0".equals(o.productId) || "11".equals(o.payType)
                    : (productId.isEmpty() || "0".equals(productId) || o.productId.equals(productId)) && ("0".equals(type) || type.isEmpty() || o.type.equals(type));
            if (o.user == u && match) {
                mine.add(0, o);
            }
        }
        Map<String, JSONArray> months = new LinkedHashMap<>();
        for (Order o : page(mine, page(r))) {
            months.computeIfAbsent(o.time.format(Store.MONTH), k -> new JSONArray()).put(orderJson(o));
        }
        return o("total_count", String.valueOf(mine.size()), "list", grouped(months));
    }

    static JSONObject weekDue(Req r) throws JSONException {
        User u = user(r);
        List<Lot> due = new ArrayList<>();
        for (Lot l : u.lots) {
            if ("6".equals(l.product().getString("ptypeid")) && !l.locked()) {
                due.add(l);
            }
        }
        JSONArray list = new JSONArray();
        for (Lot l : page(due, page(r))) {
            list.put(o("order_no", l.orderNo, "orderid", l.id, "title", l.product().getString("product_name") + "到期",
                    "trade_money", money(l.principal.add(l.yield())), "trade_time", l.start.plusDays(l.days()).format(Store.DAY)));
        }
        return o("count", String.valueOf(list.length()), "page", String.valueOf(page(r)),
                "isnext", due.size() > page(r) * PAGE_SIZE, "total", String.valueOf(due.size()), "list", list);
    }

    static JSONObject redPackets(Req r) throws JSONException {
        User u = user(r);
        List<JSONObject> used = new ArrayList<>();
        for (JSONObject c : u.coupons) {
            if (c.has("used") && "1".equals(c.getString("money_mode"))) {
                used.add(c);
            }
        }
        Map<String, JSONArray> months = new LinkedHashMap<>();
        for (JSONObject c : page(used, page(r))) {
            String month = LocalDate.parse(c.getString("used").substring(0, 10)).format(Store.MONTH);
            months.computeIfAbsent(month, k -> new JSONArray()).put(o("c_group_time", month, "c_time", c.getString("used"),
                    "title", c.getString("coupon_name"), "rpcfg_type", c.getString("coupon_type"), "rpcfg_money", c.getString("money"),
                    "residue_balance", money(u.balance)));
        }
        return o("count", String.valueOf(used.size()), "page", String.valueOf(page(r)), "total", String.valueOf(used.size()),
                "isnext", used.size() > page(r) * PAGE_SIZE, "list", grouped(months));
    }

    static Order order(User u, String orderId) {
        Order o = Store.orders.get(orderId);
        if (o == null || o.user != u) {
            throw new Fail(BAD_PARAMS, "订单不存在");
        }
        return o;
    }

    static JSONObject orderInfo(Req r) throws JSONException {
        Order o = order(user(r), r.s("orderid"));
        String time = o.time.format(Store.TIME), image = Store.base + "/img/step.png";
        JSONArray steps = new JSONArray().put(o("content", o.title + " " + money(o.money) + "元，订单已提交", "time", time, "status", "1", "image", image));
        if ("0".equals(o.status)) {
            steps.put(o("content", "3".equals(o.type) ? "等待买方购买" : "等待银行扣款", "time", "", "status", "0", "image", image));
        } else {
            steps.put(o("content", "1".equals(o.status) ? "处理成功" : statusText(o), "time", time, "status", "1", "image", image));
            if ("1".equals(o.type) && !"0".equals(o.productId)) {
                steps.put(o("content", "开始计息", "time", LocalDate.now().plusDays(1).format(Store.DAY), "status", "0", "image", image));
            }
        }
        return o("title", o.title, "is_balance", "0".equals(o.productId) || "11".equals(o.payType) ? "1" : "0",
                "residue_balance", money(o.user.balance), "list", steps);
    }

    // ---------------------------------------------------------------- money movement

    static JSONObject productInfo(String productId) throws JSONException {
        JSONObject p = Store.product(productId);
        return o("upName", p.getString("product_name"), "mStringitle", rateText(p), "productid", productId, "ptypeid", p.getString("ptypeid"),
                "product_name", p.getString("product_name"), "sum_max", p.getString("sum_max"), "money_max", p.getString("money_max"),
                "rate_finish", p.getString("rate_init"), "money_min", p.getString("money_min"), "is_valid", p.getString("is_open"),
                "expected_time", "T+1日起息", "rate_init", p.getString("rate_init"), "rate_ext", p.getString("rate_ext"), "active_info", "",
                "head_content", p.getString("content"), "foot_content", "单笔" + p.getString("money_min") + "-" + p.getString("money_max") + "元",
                "coupon_url", Store.base + "/web/coupons/" + productId, "content", p.getString("content"), "maxTitle", "年化收益率",
                "agreement", Store.base + "/web/product_protocol");
    }

    static List<JSONObject> usableCoupons(User u, String productId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : u.coupons) {
            if (!c.has("used") && c.optString("productid").equals(productId) && c.optString("valid_time_end").compareTo(today()) >= 0) {
                list.add(c);
            }
        }
        return list;
    }

    static JSONObject matchCoupon(Req r) throws JSONException {
        List<JSONObject> list = usableCoupons(user(r), r.s("productid"));
        return o("selected_name", list.isEmpty() ? "" : list.get(0).getString("coupon_name"), "enable_total", String.valueOf(list.size()));
    }

    /** A coupon named by cuserid: it must be the user's, unused and for this product. */
    static JSONObject coupon(User u, String cuserid, String productId) {
        if (cuserid.isEmpty() || "0".equals(cuserid)) {
            return null;
        }
        for (JSONObject c : usableCoupons(u, productId)) {
            if (c.optString("cuserid").equals(cuserid)) {
                return c;
            }
        }
        throw new Fail(BAD_PARAMS, "优惠券不可用");
    }

    /** What a payment costs after a cash coupon. */
    static BigDecimal toPay(BigDecimal amount, JSONObject coupon) {
        if (coupon == null || !"1".equals(coupon.optString("money_mode"))) {
            return amount;
        }
        return amount.subtract(new BigDecimal(coupon.optString("money"))).max(BigDecimal.ZERO);
    }

    static JSONObject payList(Req r) throws JSONException {
        User u = user(r);
        BigDecimal amount = Store.amount(r.s("money").isEmpty() ? "0.01" : r.s("money"));
        BigDecimal pay = toPay(amount, coupon(u, r.s("cuserid"), r.s("productid")));
        JSONArray list = new JSONArray();
        if (u.card != null) {
            JSONObject bank = card(u);
            boolean within = pay.compareTo(new BigDecimal(bank.getString("single_limit"))) <= 0;
            list.put(o("image", bank.getString("image") + "_enable_logo_70x70.png", "title", bank.getString("bank_name") + "(" + last4(u) + ")",
                    "money", bank.getString("single_limit"), "pay_type", "31", "pay_productid", "0",
                    "money_description", "单笔限额" + bank.getString("single_limit") + "元，单日限额" + bank.getString("day_limit") + "元",
                    "use_description", within ? "" : "超出单笔限额", "expected_time", "T+1日起息", "is_maintain", "0", "is_dialog", "0",
                    "dialog_content", "", "dialog_button", "", "dialog_button_url", "", "status", within ? "1" : "0"));
        }
        boolean enough = u.balance.compareTo(pay) >= 0;
        list.put(o("image", Store.base + "/img/pay_balance.png", "title", "余额", "money", money(u.balance), "pay_type", "11",
                "pay_productid", "0", "money_description", "可用余额" + money(u.balance) + "元", "use_description", enough ? "" : "余额不足",
                "expected_time", "T+1日起息", "is_maintain", "0", "is_dialog", "0", "dialog_content", "", "dialog_button", "",
                "dialog_button_url", "", "status", enough ? "1" : "0"));
        return o("pay_info", o("money", money(pay)), "list", list);
    }

    /**
     * Pays an order: "11" from the balance and "31" by bank card, which waits for its SMS and for
     * billing (pay.validate); any other type from the free holdings of product payFrom.
     */
    static void pay(User u, Order o, String payType, String payFrom, BigDecimal amount, Runnable settle) throws JSONException {
        o.payType = payType;
        o.settle = settle;
        if ("31".equals(payType)) {
            JSONObject bank = card(u);
            if (amount.compareTo(new BigDecimal(bank.getString("single_limit"))) > 0) {
                Store.orders.remove(o.id);
                throw new Fail(OVER_LIMIT, "超出银行卡最大单笔限额");
            }
            o.phone = u.card.getString("mobile");
            Store.sendSms(o.phone);
            return;
        }
        if ("11".equals(payType)) {
            if (u.balance.compareTo(amount) < 0) {
                Store.orders.remove(o.id);
                throw new Fail(OVER_LIMIT, "余额不足");
            }
            u.balance = u.balance.subtract(amount);
        } else {
            try {
                take(u, payFrom, amount);
            } catch (Fail f) {
                Store.orders.remove(o.id);
                throw f;
            }
        }
        settle.run();
        o.status = "1";
    }

    static JSONObject orderId(Order o) throws JSONException {
        return o("orderid", o.id, "reward_coupon", new JSONArray(), "ad", new JSONArray());
    }

    static JSONObject createOrder(Req r) throws JSONException {
        User u = user(r);
        String productId = r.s("productid");
        JSONObject p = Store.product(productId);
        if (!"1".equals(p.getString("is_open"))) {
            throw new Fail(BAD_PARAMS, "产品已售罄");
        }
        checkTrade(u, r.s("passwd"));
        BigDecimal amount = Store.amount(r.s("money"));
        if (amount.compareTo(new BigDecimal(p.getString("money_min"))) < 0) {
            throw new Fail(BAD_PARAMS, "起投金额为" + p.getString("money_min") + "元");
        }
        if (amount.compareTo(new BigDecimal(p.getString("money_max"))) > 0
                || sum(lots(u, productId), false).add(amount).compareTo(new BigDecimal(p.getString("sum_max"))) > 0) {
            throw new Fail(OVER_LIMIT, "超出产品限额");
        }
        JSONObject coupon = coupon(u, r.s("cuserid"), productId);
        Order o = Store.newOrder(u, "1", productId, "转入" + p.getString("product_name"), amount);
        String flag = r.s("money_flag");
        pay(u, o, r.s("pay_type"), r.s("src_ref_id"), toPay(amount, coupon), () -> {
            Store.addLot(u, productId, amount).flag = "1".equals(flag) ? "1" : "0";
            use(coupon);
        });
        return orderId(o);
    }

    static void use(JSONObject coupon) {
        if (coupon != null) {
            try {
                coupon.put("used", java.time.LocalDateTime.now().format(Store.TIME));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static JSONObject validatePay(Req r) throws JSONException {
        Order o = order(user(r), r.s("orderid"));
        if ("1".equals(o.status)) {
            return orderId(o);
        }
        if (o.phone == null || !"0".equals(o.status)) {
            throw new Fail(BAD_PARAMS, "订单无需验证");
        }
        Store.checkSms(o.phone, r.s("sms_code"));
        if (!Store.paid.contains(o.id)) {
            throw new Fail(ApiServer.UNPAID, "银行扣款未成功，订单未支付");
        }
        Store.smsCodes.remove(o.phone);
        o.settle.run();
        o.status = "1";
        return orderId(o);
    }

    static Object resendPaySms(Req r) {
        Order o = order(user(r), r.s("orderid"));
        if (o.phone == null || !"0".equals(o.status)) {
            throw new Fail(BAD_PARAMS, "订单无需验证");
        }
        Store.sendSms(o.phone);
        return null;
    }

    static JSONObject cardLimits(User u) throws JSONException {
        JSONObject bank = card(u);
        return o("title", bank.getString("bank_name") + " 储蓄卡(尾号" + last4(u) + ")", "bank_logo_image", bank.getString("image"),
                "money_description", "单笔限额" + bank.getString("single_limit") + "元，单日限额" + bank.getString("day_limit") + "元");
    }

    static int withdrawalsLeft(User u) {
        if (!u.withdrawDay.equals(LocalDate.now())) {
            u.withdrawDay = LocalDate.now();
            u.withdrawals = 0;
        }
        return WITHDRAWALS_A_DAY - u.withdrawals;
    }

    static JSONObject withdrawInfo(User u) throws JSONException {
        return cardLimits(u).put("take_money", money(u.balance)).put("take_times", String.valueOf(withdrawalsLeft(u)))
                .put("is_freeze", "0").put("lock_free_money", "0.00").put("lock_reason", "").put("ad", Store.catalogue.getJSONObject("page_ad"));
    }

    static JSONObject createFree(Req r) throws JSONException {
        User u = user(r);
        checkTrade(u, r.s("passwd"));
        card(u);
        BigDecimal amount = Store.amount(r.s("money"));
        if ("31".equals(r.s("pay_type")) && "11".equals(r.s("buy_type"))) {
            Order o = Store.newOrder(u, "1", "0", "充值", amount);
            pay(u, o, "31", "", amount, () -> u.balance = u.balance.add(amount));
            return orderId(o);
        }
        if ("11".equals(r.s("pay_type")) && "31".equals(r.s("buy_type"))) {
            if (withdrawalsLeft(u) <= 0) {
                throw new Fail(OVER_LIMIT, "今日提现次数已用完");
            }
            if (amount.compareTo(u.balance) > 0) {
                throw new Fail(OVER_LIMIT, "超出可提现金额");
            }
            u.balance = u.balance.subtract(amount);
            u.withdrawals++;
            Order o = Store.newOrder(u, "2", "0", "提现", amount);
            o.payType = "11";
            o.status = "1";
            message(u, "提现成功", money(amount) + "元已转入尾号" + last4(u) + "的银行卡");
            return orderId(o);
        }
        throw new Fail(BAD_PARAMS, "不支持的交易类型");
    }

    /** The weekly product's turn-out day, the mid_time of its week. */
    static DayOfWeek weeklyTakeDay = DayOfWeek.THURSDAY;

    /** The weekly product (ptypeid 5) turns out on its day; the others on any day. */
    static boolean takeDay(JSONObject p) throws JSONException {
        return !"5".equals(p.getString("ptypeid")) || LocalDate.now().getDayOfWeek() == weeklyTakeDay;
    }

    static JSONObject productOut(User u, String productId) throws JSONException {
        JSONObject p = Store.product(productId);
        List<Lot> free = free(u, productId);
        BigDecimal all = sum(lots(u, productId), false);
        return o("ad", Store.catalogue.getJSONObject("page_ad"), "check_out_day", takeDay(p) ? "今日" : "每周四", "content", p.getString("content"),
                "coupon_url", Store.base + "/web/coupons/" + productId, "is_take_day", takeDay(p) ? "1" : "0", "lock_principal", money(all.subtract(sum(free, false))),
                "lock_reason", "未到期资金不可转出", "product_name", p.getString("product_name"), "productid", productId,
                "profit_time", "T+1日到账", "rate_ext", p.getString("rate_ext"), "rate_init", p.getString("rate_init"),
                "take_money", money(sum(free, true)), "take_times", String.valueOf(withdrawalsLeft(u)));
    }

    static JSONObject createOut(Req r) throws JSONException {
        User u = user(r);
        JSONObject p = Store.product(r.s("productid"));
        checkTrade(u, r.s("passwd"));
        JSONObject coupon = coupon(u, r.s("cuserid"), r.s("productid"));
        if (!takeDay(p) && coupon == null) {
            throw new Fail(BAD_PARAMS, "今日非转出日");
        }
        BigDecimal amount = Store.amount(r.s("money"));
        take(u, r.s("productid"), amount);
        use(coupon);
        u.balance = u.balance.add(amount);
        Order o = Store.newOrder(u, "2", r.s("productid"), "转出" + p.getString("product_name"), amount);
        o.status = "1";
        return orderId(o);
    }

    static JSONObject strongboxToRegular(Req r) throws JSONException {
        User u = user(r);
        checkTrade(u, r.s("passwd"));
        String target = "2".equals(Store.product(r.s("productid")).getString("ptypeid")) ? r.s("productid") : "2";
        List<Lot> moving = new ArrayList<>();
        for (String id : r.s("moneyid").split(",")) {
            Lot l = lot(u, id.trim());
            if (l.onSale()) {
                throw new Fail(BAD_PARAMS, "转让中的资产不可转入");
            }
            moving.add(l);
        }
        if (moving.isEmpty()) {
            throw new Fail(BAD_PARAMS, "请选择资产");
        }
        for (Lot l : moving) {
            l.principal = l.principal.add(l.yield());
            l.productId = target;
            l.start = LocalDate.now();
        }
        Order o = Store.newOrder(u, "1", target, "保险箱转入" + Store.product(target).getString("product_name"), sum(moving, false));
        o.status = "1";
        return orderId(o);
    }

    static JSONObject transferMoney(Req r) throws JSONException {
        Lot l = lot(user(r), r.s("moneyid"));
        if (!"1".equals(l.product().getString("transfer"))) {
            throw new Fail(BAD_PARAMS, "该产品不支持转让");
        }
        BigDecimal total = l.principal.add(l.yield());
        return o("agreement", Store.base + "/web/transfer_protocol", "moneyid", l.id, "total_money", money(total), "trade_money", money(total),
                "yield_money", money(l.yield()), "lock_principal", money(l.principal), "product_name", l.product().getString("product_name"),
                "first_order", l.start.format(Store.DAY), "reduce_money", "0.00", "take_days", String.valueOf(l.held()), "charge_rate", "0",
                "transfer_min_money", money(l.principal), "transfer_max_money", money(total), "contract_no", "HT" + l.id,
                "coupon_url", Store.base + "/web/coupons/" + l.product().getString("productid"));
    }

    static JSONObject transferPending(Req r) throws JSONException {
        User u = user(r);
        JSONObject info = transferMoney(r);
        checkTrade(u, r.s("passwd"));
        Lot l = lot(u, r.s("moneyid"));
        if (l.onSale()) {
            throw new Fail(BAD_PARAMS, "该资产已在转让中");
        }
        BigDecimal price = Store.amount(r.s("money"));
        if (price.compareTo(new BigDecimal(info.getString("transfer_min_money"))) < 0
                || price.compareTo(new BigDecimal(info.getString("transfer_max_money"))) > 0) {
            throw new Fail(OVER_LIMIT, "转让金额超出可转让范围");
        }
        l.price = price;
        Order o = Store.newOrder(u, "3", l.productId, "转让" + l.product().getString("product_name"), price);
        o.transferOf = l.id;
        return orderId(o);
    }

    /** A transfer listing: the seller's order whose holding is on the market. */
    static Order listing(String orderId) {
        Order o = Store.orders.get(orderId);
        if (o == null || !"3".equals(o.type)) {
            throw new Fail(BAD_PARAMS, "转让订单不存在");
        }
        return o;
    }

    static Lot listed(Order o) {
        for (Lot l : o.user.lots) {
            if (l.id.equals(o.transferOf)) {
                return l;
            }
        }
        throw new Fail(BAD_PARAMS, "转让订单已失效");
    }

    static JSONObject transferItem(Order o) throws JSONException {
        Lot l = "0".equals(o.status) ? listed(o) : null;
        JSONObject p = Store.product(o.productId);
        BigDecimal worth = l == null ? o.money : l.principal.add(l.yield());
        return o("moneyid", Integer.parseInt(o.transferOf), "orderid", Integer.parseInt(o.id), "order_no", o.no,
                "product_name", p.getString("product_name"), "reducemoney", money(worth.subtract(o.money).max(BigDecimal.ZERO)),
                "rate", new BigDecimal(p.getString("rate_init")).doubleValue(), "trade_money", money(o.money),
                "rest_days", l == null ? 0 : (int) Math.max(0, l.days() - l.held()), "first_order_date", l == null ? "" : l.start.format(Store.DAY));
    }

    static JSONObject transferList(Req r) throws JSONException {
        User u = optUser(r);
        boolean done = "2".equals(r.s("type"));
        List<JSONObject> items = new ArrayList<>();
        for (Order o : Store.orders.values()) {
            if ("3".equals(o.type) && (done ? "1".equals(o.status) && u != null && (o.user == u || o.buyer == u) : "0".equals(o.status))) {
                items.add(transferItem(o));
            }
        }
        String key = r.s("order_by");
        if (!key.isEmpty()) {
            items.sort(Comparator.comparingDouble((JSONObject i) -> i.optDouble(key, 0)));
            if ("desc".equals(r.s("sort"))) {
                java.util.Collections.reverse(items);
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject i : items) {
            total = total.add(new BigDecimal(i.getString("trade_money")));
        }
        int size = Math.max(1, r.p.optInt("page_size", PAGE_SIZE));
        return o("transfer_total", money(total), "list", new JSONArray(page(items, page(r), size)));
    }

    static JSONObject transferInfo(Order o) throws JSONException {
        Lot l = listed(o);
        JSONObject p = l.product();
        BigDecimal worth = l.principal.add(l.yield());
        long rest = Math.max(0, l.days() - l.held());
        return o("order_no", o.no, "total_money", money(worth), "readme", "受让后按原产品规则计息", "trade_money", money(o.money),
                "rate", p.getString("rate_init"), "coupon_url", Store.base + "/web/coupons/" + l.productId,
                "reducemoney", money(worth.subtract(o.money).max(BigDecimal.ZERO)), "yield_money", money(l.yield()),
                "lock_principal", money(l.principal), "agreement", Store.base + "/web/transfer_protocol", "orderid", o.id,
                "ptypeid", p.getString("ptypeid"), "product_name", p.getString("product_name"),
                "residue_yield", money(l.daily().multiply(BigDecimal.valueOf(rest))), "rate_offset", "0", "productid", l.productId,
                "lock_days", String.valueOf(l.days()), "moneyid", l.id, "end_day", l.start.plusDays(l.days()).format(Store.DAY),
                "rest_days", String.valueOf(rest));
    }

    static JSONObject buyTransfer(Req r) throws JSONException {
        User u = user(r);
        Order listing = listing(r.s("orderid"));
        if (!"0".equals(listing.status)) {
            throw new Fail(BAD_PARAMS, "该转让已售出或撤销");
        }
        if (listing.user == u) {
            throw new Fail(BAD_PARAMS, "不能购买自己的转让");
        }
        checkTrade(u, r.s("passwd"));
        Lot l = listed(listing);
        JSONObject coupon = coupon(u, r.s("cuserid"), l.productId);
        Order o = Store.newOrder(u, "1", l.productId, "购买转让" + l.product().getString("product_name"), listing.money);
        pay(u, o, r.s("pay_type"), r.s("src_ref_id"), toPay(listing.money, coupon), () -> {
            listing.user.lots.remove(l);
            listing.user.balance = listing.user.balance.add(listing.money);
            listing.status = "1";
            listing.buyer = u;
            l.price = null;
            u.lots.add(l);
            use(coupon);
        });
        return orderId(o);
    }

    static Object revokeTransfer(Req r) {
        User u = user(r);
        Order o = listing(r.s("orderid"));
        if (o.user != u || !"0".equals(o.status)) {
            throw new Fail(BAD_PARAMS, "该转让不可撤销");
        }
        checkTrade(u, r.s("passwd"));
        if (u.revokes >= REVOKES) {
            throw new Fail(OVER_LIMIT, "撤销次数已用完");
        }
        listed(o).price = null;
        o.status = "2";
        u.revokes++;
        return null;
    }

    static JSONObject regularList(User u, String couponId) throws JSONException {
        couponFor(u, couponId);
        return regularLots(u);
    }

    static JSONObject regularLots(User u) throws JSONException {
        JSONArray list = new JSONArray();
        for (Lot l : u.lots) {
            if ("2".equals(l.product().getString("ptypeid")) && !l.onSale()) {
                list.put(lotJson(l));
            }
        }
        return o("list", list);
    }

    static JSONObject couponFor(User u, String couponId) {
        for (JSONObject c : u.coupons) {
            if (c.optString("cuserid").equals(couponId) && !c.has("used")) {
                return c;
            }
        }
        throw new Fail(BAD_PARAMS, "优惠券不可用");
    }

    static JSONObject terminate(Req r) throws JSONException {
        User u = user(r);
        JSONObject coupon = couponFor(u, r.s("user_coupon_id"));
        Lot l = lot(u, r.s("moneyid"));
        if (!"2".equals(l.product().getString("ptypeid")) || l.onSale()) {
            throw new Fail(BAD_PARAMS, "该资产不可提前终止");
        }
        BigDecimal back = l.principal.add(l.yield());
        u.lots.remove(l);
        u.balance = u.balance.add(back);
        use(coupon);
        Store.newOrder(u, "2", l.productId, "提前终止" + l.product().getString("product_name"), back).status = "1";
        return regularLots(u);
    }

    // ---------------------------------------------------------------- profile

    static JSONObject address(Req r) {
        for (JSONObject a : user(r).addresses) {
            if (a.optString("uaddressid").equals(r.s("uaddressid"))) {
                return a;
            }
        }
        throw new Fail(BAD_PARAMS, "地址不存在");
    }

    static void setDefault(User u, JSONObject address) throws JSONException {
        for (JSONObject a : u.addresses) {
            a.put("is_default", a == address ? "1" : "0");
        }
    }

    static Object saveAddress(Req r) throws JSONException {
        User u = user(r);
        if (r.s("username").isEmpty() || r.s("address").isEmpty() || r.s("regionid").isEmpty()) {
            throw new Fail(BAD_PARAMS, "请填写完整的收货信息");
        }
        JSONObject a = r.s("uaddressid").isEmpty() ? o("uaddressid", Store.next()) : address(r);
        a.put("username", r.s("username")).put("phone", phone(r.s("mobile"))).put("address", r.s("address"))
                .put("region_name_path", r.s("region_name_path")).put("regionid", r.s("regionid")).put("is_default", "0");
        if (!u.addresses.contains(a)) {
            u.addresses.add(a);
        }
        if ("1".equals(r.s("is_default")) || u.addresses.size() == 1) {
            setDefault(u, a);
        }
        return null;
    }

    static Object addFeedback(Req r) throws JSONException {
        User u = user(r);
        if (r.s("problem").isEmpty()) {
            throw new Fail(BAD_PARAMS, "请输入反馈内容");
        }
        byte[] image = r.files.get("image");
        u.feedback.add(0, o("ufeedbackid", Store.next(), "userid", u.id, "problem", r.s("problem"),
                "c_time", java.time.LocalDateTime.now().format(Store.TIME), "image", image == null ? "" : Store.upload("feedback.jpg", image)));
        return null;
    }

    static JSONObject feedback(Req r) {
        for (JSONObject f : user(r).feedback) {
            if (f.optString("ufeedbackid").equals(r.s("ufeedbackid"))) {
                return f;
            }
        }
        throw new Fail(BAD_PARAMS, "反馈不存在");
    }
}

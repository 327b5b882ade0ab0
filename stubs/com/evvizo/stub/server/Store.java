// API server stand-in: its in-memory state (users, codes, cards, holdings, orders) and the catalogue file.
package com.evvizo.stub.server;

import com.evvizo.stub.server.ApiServer.Fail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

/** All state lives here and is read and changed under the lock of this class. */
final class Store {

    static JSONObject catalogue;
    static String base;
    static final Map<String, User> users = new LinkedHashMap<>();      // by mobile
    static final Map<String, User> sessions = new HashMap<>();         // by token
    static final Map<String, String> smsCodes = new HashMap<>();       // last code by phone
    static final Map<String, Order> orders = new LinkedHashMap<>();
    static final Set<String> paid = new HashSet<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    static final Set<String> devices = new HashSet<>();               // push tokens registered
    static final List<JSONObject> stats = new ArrayList<>();           // app.stats events received
    static final Random random = new Random();
    static int seq;

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy年MM月");

    private Store() {
    }

    /** A registered user and everything that belongs to them. */
    static final class User {
        String id, mobile, password, tradePassword = "", name = "", idcard = "", riskStatus = "0", city = "";
        JSONObject card;                       // bound bank card, or null
        JSONObject bindRequest;                // card waiting for its SMS confirmation
        JSONObject audit;                      // change-card audit waiting for review
        BigDecimal balance = BigDecimal.ZERO;
        int withdrawals, revokes;
        LocalDate withdrawDay = LocalDate.now();
        boolean birthdayShown;
        final List<Lot> lots = new ArrayList<>();
        final List<JSONObject> addresses = new ArrayList<>();
        final List<JSONObject> feedback = new ArrayList<>();
        final List<JSONObject> messages = new ArrayList<>();
        final List<JSONObject> coupons = new ArrayList<>();
        final String created = LocalDateTime.now().format(TIME);
    }

    /** One holding: money put into a product by one order. */
    static final class Lot {
        String id, orderNo, productId, flag = "0";
        BigDecimal principal;
        BigDecimal price;                      // asking price while on the transfer market
        LocalDate start = LocalDate.now();

        JSONObject product() {
            return Store.product(productId);
        }

        int days() {
            return product().optInt("invest_days");
        }

        long held() {
            return ChronoUnit.DAYS.between(start, LocalDate.now());
        }

        BigDecimal rate() {
            return new BigDecimal(product().optString("rate_init")).add(new BigDecimal(product().optString("rate_ext", "0")));
        }

        /** Interest of one day held. */
        BigDecimal daily() {
            return principal.multiply(rate()).divide(new BigDecimal(36500), 2, RoundingMode.DOWN);
        }

        BigDecimal yield() {
            return daily().multiply(BigDecimal.valueOf(held()));
        }

        boolean locked() {
            return held() < days();
        }

        boolean onSale() {
            return price != null;
        }
    }

    /** An order: a movement of money, settled at once or once its bank payment is paid. */
    static final class Order {
        String id, no, productId = "", title, type, payType = "", status = "0", transferOf = "";
        User user, buyer;                      // buyer: who bought a transfer listing
        BigDecimal money;
        String phone;                          // where its payment SMS went
        Runnable settle;
        final LocalDateTime time = LocalDateTime.now();
    }

    static void reset(String baseUrl) {
        base = baseUrl;
        users.clear();
        sessions.clear();
        smsCodes.clear();
        orders.clear();
        paid.clear();
        uploads.clear();
        devices.clear();
        stats.clear();
        seq = 1000;
        try (InputStream in = Store.class.getResourceAsStream("catalogue.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            catalogue = new JSONObject(text.replace("\"/", "\"" + baseUrl + "/"));
            // the transfer market's sellers: holdings put on sale by other users
            JSONArray market = catalogue.getJSONArray("market");
            for (int i = 0; i < market.length(); i++) {
                JSONObject m = market.getJSONObject(i);
                User seller = users.containsKey(m.getString("mobile")) ? users.get(m.getString("mobile")) : newUser(m.getString("mobile"), "market");
                Lot lot = addLot(seller, m.getString("productid"), new BigDecimal(m.getString("principal")));
                lot.start = LocalDate.now().minusDays(m.getInt("held_days"));
                lot.price = new BigDecimal(m.getString("price"));
                newOrder(seller, "3", lot.productId, "转让" + lot.product().getString("product_name"), lot.price).transferOf = lot.id;
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("catalogue.json", e);
        }
    }

    static String next() {
        return String.valueOf(++seq);
    }

    static User newUser(String mobile, String password) {
        User u = new User();
        u.id = next();
        u.mobile = mobile;
        u.password = password;
        users.put(mobile, u);
        return u;
    }

    static Lot addLot(User u, String productId, BigDecimal money) {
        Lot lot = new Lot();
        lot.id = next();
        lot.orderNo = "JL" + lot.id;
        lot.productId = productId;
        lot.principal = money;
        u.lots.add(lot);
        return lot;
    }

    static Order newOrder(User u, String type, String productId, String title, BigDecimal money) {
        Order o = new Order();
        o.id = next();
        o.no = "DD" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + o.id;
        o.user = u;
        o.type = type;
        o.productId = productId;
        o.title = title;
        o.money = money;
        orders.put(o.id, o);
        return o;
    }

    /** "Sends" a six-digit code to a phone: the last one sent is the one that counts. */
    static String sendSms(String phone) {
        // six digits, which may begin with a zero
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    static void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new Fail(ApiServer.WRONG_SMS_CODE, "验证码错误");
        }
    }

    static JSONObject product(String id) {
        JSONArray list = catalogue.optJSONArray("products");
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i).optString("productid").equals(id)) {
                return list.optJSONObject(i);
            }
        }
        throw new Fail(ApiServer.BAD_PARAMS, "产品不存在");
    }

    static JSONObject bank(String id) {
        JSONArray list = catalogue.optJSONArray("banks");
        for (int i = 0; i < list.length(); i++) {
            if (String.valueOf(list.optJSONObject(i).opt("bankid")).equals(id)) {
                return list.optJSONObject(i);
            }
        }
        throw new Fail(ApiServer.BAD_PARAMS, "不支持该银行");
    }

    static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    static BigDecimal amount(String text) {
        try {
            BigDecimal m = new BigDecimal(text.trim());
            if (m.signum() > 0) {
                return m;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Fail(ApiServer.BAD_PARAMS, "请输入正确的金额");
    }

    /** A GET: a placeholder image under /img/ or an uploaded file under /upload/. */
    static byte[] file(String path) throws IOException {
        if (path.startsWith("/upload/")) {
            synchronized (Store.class) {
                return uploads.get(path.substring(8));
            }
        }
        if (!path.startsWith("/img/")) {
            return null;
        }
        BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        int colour = 0x406080 + (path.hashCode() & 0x3f3f7f);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    /** Keeps an uploaded file and returns the URL that serves it. */
    static String upload(String name, byte[] bytes) {
        String key = next() + "_" + name;
        uploads.put(key, bytes);
        return base + "/upload/" + key;
    }
}

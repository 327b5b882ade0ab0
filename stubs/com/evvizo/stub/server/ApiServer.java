// Stand-in for the app's API server: answers its JSON "method" calls and old Controller/action paths on 127.0.0.1.
package com.evvizo.stub.server;

import com.evvizo.core.utils.CipherUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenbevio.stub.gateway.PayGateway;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * One in-process HTTP server. A request whose parameters hold "method" goes to {@link Api} (current
 * version: JSON body or multipart parts); any other POST goes by its last two path
 * segments ("Controller/action") to {@link OldApi}, after its {@code cipher} field is
 * decrypted into JSON; an old request that fails at the HTTP level gets status 400 and
 * its message as the body. GET serves placeholder images and uploaded files.
 */
public final class ApiServer {

    /** Error codes of the answers; 1000200 is success and 1000305 a wrong SMS code, as the app reads them. */
    public static final int OK = 1000200, BAD_PARAMS = 1000400, NOT_LOGGED_IN = 1000401,
            WRONG_PASSWORD = 1000301, UNKNOWN_PHONE = 1000302, PHONE_TAKEN = 1000303,
            WRONG_TRADE_PASSWORD = 1000304, WRONG_SMS_CODE = 1000305, NO_TRADE_PASSWORD = 1000306,
            OVER_LIMIT = 1000307, UNPAID = 1000308, NO_CARD = 1000309;

    private static HttpServer server;
    private static String baseUrl;
    private static PayGateway gateway;

    private ApiServer() {
    }

    /** Starts the server once, on a free port of 127.0.0.1, and returns its base URL. */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", ApiServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        Store.reset(baseUrl);
        return baseUrl;
    }

    /**
     * Starts the server and sets the system property {@code api.server}, which sends every request of the app here;
     * the payment SDK's gateway stand-in too, once, under {@code pay.gateway}.
     */
    public static synchronized String startForApp() {
        String url = start();
        System.setProperty("api.server", url);
        try {
            gateway = gateway != null ? gateway : PayGateway.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("pay.gateway", gateway.url());
        return url;
    }

    /** Forgets every user, order and code: the state of a fresh start. */
    public static synchronized void reset() {
        Store.reset(start());
    }

    /** The last SMS code "sent" to a phone, or null. */
    public static String lastSmsCode(String phone) {
        synchronized (Store.class) {
            return Store.smsCodes.get(phone);
        }
    }

    /** Marks a bank payment paid: the one way past billing, for a test's own call. */
    public static void setPaid(String orderId) {
        synchronized (Store.class) {
            Store.paid.add(orderId);
        }
    }

    /** Whether a device registered this push token (push.device.create). */
    public static boolean hasDevice(String token) {
        synchronized (Store.class) {
            return Store.devices.contains(token);
        }
    }

    /** The analytics events received (app.stats), oldest first: place_code and product_id or adid. */
    public static List<JSONObject> stats() {
        synchronized (Store.class) {
            return new ArrayList<>(Store.stats);
        }
    }

    /** A request as the handlers read it: its parameters, uploaded files, path and session token. */
    static final class Req {
        final String path;
        final JSONObject p;
        final Map<String, byte[]> files = new HashMap<>();
        String token;

        Req(String path, JSONObject p) {
            this.path = path;
            this.p = p;
        }

        String s(String key) {
            return p.optString(key, "").trim();
        }
    }

    /** An error answer: code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] file = Store.file(path);
                if (file == null) {
                    status = 404;
                    out = new byte[0];
                } else {
                    out = file;
                    type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
                }
            } else {
                Req req = parse(ex, path);
                out = answer(req).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            status = 400;
            type = "text/plain; charset=utf-8";
            out = f.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException | JSONException e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // one connection a request: no kept-alive connection that the server's idle timer may close under a client
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String answer(Req req) throws JSONException {
        synchronized (Store.class) {
            if (req.s("method").isEmpty()) {
                return OldApi.answer(req);
            }
            JSONObject reply = new JSONObject();
            try {
                Object data = Api.call(req.s("method"), req);
                reply.put("code", OK).put("msg", "成功");
                if (data != null) {
                    reply.put("data", data);
                }
            } catch (Fail f) {
                reply.put("code", f.code).put("msg", f.getMessage());
            }
            return reply.toString();
        }
    }

    private static Req parse(HttpExchange ex, String path) throws IOException, JSONException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        JSONObject p = new JSONObject();
        Map<String, byte[]> files = new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), p, files);
        } else if (text.startsWith("{")) {
            p = new JSONObject(text);
        } else {
            form(text, p);
        }
        if (p.has("cipher")) {
            JSONObject plain = new JSONObject(decrypt(p.getString("cipher")));
            for (Iterator<String> k = plain.keys(); k.hasNext(); ) {
                String key = k.next();
                p.put(key, plain.get(key));
            }
        }
        Req req = new Req(path, p);
        req.files.putAll(files);
        req.token = req.s("token");
        return req;
    }

    /** An old request's {@code cipher} field as its JSON text, by the app's own scheme. */
    private static String decrypt(String text) {
        try {
            return CipherUtil.decrypt(text);
        } catch (Exception e) {
            throw new Fail(BAD_PARAMS, "cipher: " + e);
        }
    }

    private static void form(String text, JSONObject p) throws JSONException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart body: text parts become parameters, file parts go to files by their field name. */
    private static void multipart(byte[] body, String boundary, JSONObject p, Map<String, byte[]> files) throws JSONException {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}

package com.zenbevio.secure.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenbevio.secure.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One request to the payment gateway: a JSON object posted to GATEWAY + method, its JSON reply
 * handed to onReply on the main thread, a spinner in a LoadingDialog slot meanwhile (none for
 * slot 0). A request that fails to get through is answered with ret_code 9999.
 */
public abstract class GatewayTask {
    /**
     * The gateway. The system property "pay.gateway" (scheme://host:port, e.g.
     * http://127.0.0.1:8090) points the SDK at another one, such as the stand-in of the tests.
     */
    static final String GATEWAY = "https://gateway.paysite.example/sdk/";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Context context;
    private final String message;
    private final int slot;
    private volatile boolean cancelled;
    private boolean running;
    private LoadingDialog loading;

    protected GatewayTask(Context context, String message, int slot) {
        this.context = context;
        this.message = message;
        this.slot = slot;
    }

    protected abstract void onReply(JSONObject reply);

    protected void post(final String method, final JSONObject body) {
        running = true;
        if (slot > 0) {
            loading = LoadingDialog.create(slot);
            loading.setMessage(message);
            loading.show();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject reply = exchange(method, body);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        running = false;
                        if (loading != null) {
                            loading.close();
                        }
                        onReply(reply);
                    }
                });
            }
        });
    }

    static String url(String method) {
        String server = System.getProperty("pay.gateway");
        return server == null ? GATEWAY + method : GATEWAY.replaceFirst("^https?://[^/]+", server) + method;
    }

    private static JSONObject exchange(String method, JSONObject body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url(method)).openConnection();
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
                return new JSONObject(new String(reply.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            try {
                return new JSONObject().put("ret_code", "9999").put("ret_msg", String.valueOf(e.getMessage()));
            } catch (JSONException impossible) {
                throw new IllegalStateException(impossible);
            }
        }
    }

    /** A copy of the params to add a request's own fields to. */
    protected static JSONObject copy(JSONObject params) {
        try {
            return new JSONObject(params.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reply is still delivered, so that the task can tidy up; isCancelled tells it to drop it. */
    public void cancel() {
        cancelled = true;
        if (loading != null) {
            loading.close();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isRunning() {
        return running && !cancelled;
    }
}

package com.evvizo.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.OrderIdModel;
import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** pay.validate against a local server: the right SMS code gives the order, a wrong one code 1000305 and its message. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlingJsonCallbackTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            JSONObject request;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                request = new JSONObject(body.toString("UTF-8"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            String answer = "pay.validate".equals(request.optString("method")) && request.optInt("sms_code") == 123456
                    ? "{\"code\":1000200,\"msg\":\"ok\",\"data\":{\"orderid\":\"" + request.optString("orderid") + "\"}}"
                    : "{\"code\":1000305,\"msg\":\"验证码错误\",\"data\":null}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("api.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("api.server");
        server.stop(0);
    }

    private Object[] validate(int smsCode) throws Exception {
        JSONObject params = new JSONObject();
        params.put("method", "pay.validate");
        params.put("orderid", "A1");
        params.put("sms_code", smsCode);
        final Object[] result = new Object[3];
        ErrorHandlingJsonCallback<BaseModel<OrderIdModel>> callback = new ErrorHandlingJsonCallback<BaseModel<OrderIdModel>>(params, true) {
            @Override
            public void onSuccess(BaseModel<OrderIdModel> data, Call call, Response response) {
                result[0] = data.getData();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                result[1] = e;
            }
        };
        result[2] = callback;
        OkGo.post("https://api.example/").tag(this).execute(callback);
        for (int i = 0; i < 500 && result[0] == null && result[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void successParsesTheData() throws Exception {
        Object[] result = validate(123456);
        assertNull(result[1]);
        assertEquals("A1", ((OrderIdModel) result[0]).getOrderid());
    }

    @Test
    public void errorCodeGoesToOnErrorAndIsShown() throws Exception {
        Object[] result = validate(111111);
        assertNull(result[0]);
        assertEquals("1000305", ((Exception) result[1]).getMessage());
        assertEquals("验证码错误", ((JsonCallback<?>) result[2]).getErrorMsg());
    }
}

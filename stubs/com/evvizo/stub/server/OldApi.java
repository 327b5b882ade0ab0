// API server stand-in: the older versions' Controller/action paths (posted as one cipher field) and plain uploads.
package com.evvizo.stub.server;

import com.evvizo.stub.server.ApiServer.Fail;
import com.evvizo.stub.server.ApiServer.Req;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers a request by the last two segments of its path. */
final class OldApi {

    private OldApi() {
    }

    static String answer(Req req) throws JSONException {
        String[] parts = req.path.split("/");
        String route = parts.length < 2 ? req.path : (parts[parts.length - 2] + "/" + parts[parts.length - 1]).toLowerCase();
        if ("upload/uploadloaninfo".equals(route)) {
            return uploadSignature(req).toString();
        }
        JSONObject reply;
        try {
            reply = call(route, req);
        } catch (Fail f) {
            reply = new JSONObject().put("status", 0).put("code", f.code).put("msg", f.getMessage());
        }
        return req.p.has("cipher") ? ApiServer.encrypt.apply(reply.toString()) : reply.toString();
    }

    /** The signature upload of the current version: a multipart image, answered with code 200 and its paths. */
    private static JSONObject uploadSignature(Req req) throws JSONException {
        byte[] image = req.files.get("image");
        if (image == null) {
            return new JSONObject().put("code", 400).put("msg", "请上传签名");
        }
        String url = Store.upload("signature.png", image);
        return new JSONObject().put("code", 200).put("msg", "成功")
                .put("data", new JSONObject().put("relative_path", url.substring(Store.base.length())).put("absolute_path", url));
    }

    static JSONObject call(String route, Req req) throws JSONException {
        switch (route) {
            default: throw new Fail(ApiServer.BAD_PARAMS, "未知接口 " + route);
        }
    }
}

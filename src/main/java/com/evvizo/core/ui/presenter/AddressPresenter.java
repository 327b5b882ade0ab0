/*
 * Sends create and edit requests for saved addresses for the add-address screen. Each method packs
 * its arguments into a JSON object with a "method" name, posts it with OkGo tagged by the current
 * view, and passes the parsed BaseModel to the caller's ResultCallback. The two requests differ
 * only in the method name and the extra uaddressid sent on update.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.AddNewAddressActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressPresenter extends BasePresenter<AddNewAddressActivity> {
    /**
     * Every field, including is_default, is sent as the string passed in. A JSONException while
     * filling params is only logged, so the request still goes out with the keys set before the
     * failure.
     */
    public void addAddress(String mobile, String address, String username, String region_name_path, String regionid, String is_default, final ResultCallback<BaseModel> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "address.add");
            params.put("mobile", mobile);
            params.put("address", address);
            params.put("username", username);
            params.put("region_name_path", region_name_path);
            params.put("regionid", regionid);
            params.put("is_default", is_default);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // Tagging with getView() groups the request under the view object, so OkGo's tag-based
        // cancel can target it. The whole BaseModel is forwarded because the payload type is Void.
        OkGo.post("https://api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(params, true) {
            @Override
            public void onSuccess(BaseModel<Void> data, Call call, Response response) {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Sends the same payload as addAddress plus uaddressid, which identifies the stored address
     * being edited.
     */
    public void updateAddress(String mobile, String address, String username, String region_name_path, String regionid, String is_default, String uaddressid, final ResultCallback<BaseModel> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "address.update");
            params.put("mobile", mobile);
            params.put("address", address);
            params.put("username", username);
            params.put("region_name_path", region_name_path);
            params.put("regionid", regionid);
            params.put("is_default", is_default);
            params.put("uaddressid", uaddressid);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(params, true) {
            @Override
            public void onSuccess(BaseModel<Void> data, Call call, Response response) {
                callback.onSuccess(data);
            }
        });
    }
}

/*
 * Sends the address-screen requests: listing the user's addresses, deleting one, and marking one
 * as the default. Each method builds a JSON object whose "method" entry names the server action,
 * posts it through OkGo with an ErrorHandlingJsonCallback, and passes the outcome to the caller's
 * ResultCallback. None of the three methods overrides onError, so on a failed request the caller's
 * callback is never called and only the base callback's handling runs.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.UserAddressModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.AddressActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListPresenter extends BasePresenter<AddressActivity> {


    /**
     * Delivers only the data part of the response, and only while the AddressActivity exists and
     * is not finishing; a null payload or a late reply is dropped without any callback.
     */
    public void getUserAddressList(final ResultCallback<UserAddressModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "address.list");
        } catch (JSONException e) {
            // A failed put is only logged; execution continues and the request is still posted
            // with whatever the object already holds.
            Logger.logException(e);
        }

        // The request is tagged with the view, so the activity's requests can be cancelled
        // together by that tag; the JSON parameters go to the callback's constructor, not to the
        // request builder.
        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<UserAddressModel>>(jsonObject, true) {
            @Override
            public void onSuccess(BaseModel<UserAddressModel> node, Call call, Response response) {
                if (node.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(node.getData());
                }
            }
        });
    }


    /**
     * 删除地址
     */
    public void deleteAddress(String uaddressid, final ResultCallback<BaseModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "address.del");
            jsonObject.put("uaddressid", uaddressid);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        // The payload is typed Void, so unlike the list call there is no data check: the whole
        // response model is handed on and the caller reads its code or message from it.
        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(jsonObject, true) {

            @Override
            public void onSuccess(BaseModel<Void> node, Call call, Response response) {
                if (getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(node);
                }
            }
        });
    }


    /**
     * 设置默认地址
     */
    public void setDefaultAddress(String uaddressid, final ResultCallback<BaseModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "address.default.set");
            jsonObject.put("uaddressid", uaddressid);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        // Same flow as deleteAddress; the only difference is the server method name and the extra
        // log line before the callback.
        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(jsonObject, true) {

            @Override
            public void onSuccess(BaseModel<Void> node, Call call, Response response) {
                if (getView() != null && !getView().isFinishing()) {
                    Logger.e("robin","AddressPresenter.onSuccess："+"返回成功 ： "+node.getCode());
                    callback.onSuccess(node);
                }
            }
        });
    }

}

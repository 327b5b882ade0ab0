/*
 * Fetches the user's asset summary and the one-key transfer-in data. Each method posts a JSON body
 * naming a server method to the same endpoint and passes the unwrapped data to the caller's
 * callback. Requests are tagged with the view, so OkGo can cancel them by that tag.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BalanceOnKeyTurnInModel;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.UserAssetsModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.MyAssetsActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的资产
 */
public class MyAssetsPresenter extends BasePresenter<MyAssetsActivity> {

    /**
     * 获取用户资产
     */
    public void getUserAssets(final ResultCallback<UserAssetsModel> callback) {
        // A JSONException from put is only logged, and the request is still sent with whatever the
        // body holds.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "money.user.account");
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://api.finance.example/")
                .tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<UserAssetsModel>>(jsonObject, true) {
                    @Override
                    public void onSuccess(BaseModel<UserAssetsModel> model, Call call, Response response) {
                        // If the data is null or the screen is gone, the caller gets neither
                        // onSuccess nor onError. Callers must not rely on always receiving a
                        // terminal call.
                        if (model.getData() != null && getView() != null && !getView().isFinishing()) {
                            callback.onSuccess(model.getData());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base class's error handling runs first, and then the caller is told
                        // of the failure.
                        super.onError(call, response, e);
                        callback.onError(e);
                    }
                });
    }

    /**
     * 获取一键转入数据
     */
    public void getBalanceOnKeyTurnIn(final ResultCallback<BalanceOnKeyTurnInModel> callback) {
        // Same request shape as getUserAssets, but it asks for the "free.fast.invest" method.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "free.fast.invest");
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://api.finance.example/")
                .tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<BalanceOnKeyTurnInModel>>(jsonObject, true) {
                    @Override
                    public void onSuccess(BaseModel<BalanceOnKeyTurnInModel> model, Call call, Response response) {
                        // Null data or a finishing screen drops the result without notifying the
                        // caller.
                        if (model.getData() != null && getView() != null && !getView().isFinishing()) {
                            callback.onSuccess(model.getData());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures reach the caller only after the base handler, the same order as
                        // getUserAssets.
                        super.onError(call, response, e);
                        callback.onError(e);
                    }
                });

    }


}

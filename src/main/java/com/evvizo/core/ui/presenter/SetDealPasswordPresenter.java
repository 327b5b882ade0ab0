/*
 * Changes the user's trade password, or sets it, by posting JSON bodies to the server.
 * verifyOldPassword checks the old password together with the user id from preferences, and on
 * success reveals the new-password section. setTradePassword sends the repeated new password,
 * notes in preferences that a trade password exists, and may open a bind-success screen before
 * closing.
 */
package com.evvizo.core.ui.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.BindSuccessActivity;
import com.evvizo.core.ui.activity.DealPasswordActivity;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改或设置交易密码Presenter
 */

public class SetDealPasswordPresenter extends BasePresenter<DealPasswordActivity> {

    /**
     * 修改交易密码
     */
    public void setTradePassword() {
        JSONObject object = new JSONObject();
        try {
            object.put("method", "trade.password.set");
            // Only the repeat field is sent; this method does not compare it with the first entry.
            object.put("trade_password", getView().mEtNewDealPwdAgain.getText().toString().trim());
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(object, true) {
            @Override
            public void onSuccess(BaseModel<Void> model, Call call, Response response) {
                if (getView() != null) {
                    // Stores "1" under "deal_password" to record locally that a trade password has
                    // been set.
                    PrefsStore.putValue("deal_password", (Object) "1");
                    //直接跳绑卡成功
                    if (null!=getView().bindCardMessage &&getView().bindCardMessage.getReward_info().size() > 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",getView().bindCardMessage);
                        intent.putExtras(bundle);
                        intent.setClass(JinrApp.getInstance(), BindSuccessActivity.class);
                        getView().startActivity(intent);
                    }
                    getView().finish();
                    ToastUtils.show(model.getMsg());
                }
            }
        });
    }

    public void verifyOldPassword() {
        JSONObject object = new JSONObject();
        try {
            object.put("method", "trade.password.verify");
            object.put("trade_password", getView().mEtOldPwd.getText().toString().trim());
            // The identity id sent is the one saved in preferences under "userid".
            object.put("identityid", PrefsStore.getString("userid", ""));
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(object, true) {
            @Override
            public void onSuccess(BaseModel<Void> model, Call call, Response response) {
                if (getView() != null) {
                    getView().mLlOldDealPwd.setVisibility(View.GONE);
                    getView().mLlNewDealPwd.setVisibility(View.VISIBLE);
                    getView().mEtNewDealPwd.requestFocus();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure only the old-password field is cleared, so the user stays on that
                // section and can try again.
                if (getView() != null) {
                    getView().mEtOldPwd.setText("");
                }
            }
        });
    }
}

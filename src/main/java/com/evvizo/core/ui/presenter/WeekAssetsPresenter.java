/*
 * Supports the week-lock assets screen with two requests: a paged list of the user's assets for a
 * product, and a one-click turn-in. Both post a JSON object naming the server method through OkGo,
 * tagged with WeekAssetsActivity. Non-null data is forwarded only while the activity is alive.
 * Errors are forwarded after the base handling, with a null-view check only in the asset list
 * call.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.RegularAssetsModel;
import com.evvizo.core.model.WeekOnKeyTurnInModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.WeekAssetsActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekAssetsPresenter extends BasePresenter<WeekAssetsActivity> {

    /**
     * 获取我的周周锁资产
     */
    public void getRegularAssets(String mProductid, String page, final ResultCallback<RegularAssetsModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "money.product.money");
            jsonObject.put("productid", mProductid);
            // page is a String here, so it goes out as a JSON string rather than a number.
            jsonObject.put("page", page);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<RegularAssetsModel>>(jsonObject, true) {
            @Override
            public void onSuccess(BaseModel<RegularAssetsModel> node, Call call, Response response) {
                // Without braces the condition guards only the single callback line that follows
                // it.
                if (node.getData() != null && getView() != null && !getView().isFinishing())
                    callback.onSuccess(node.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only a null view is checked, not isFinishing, so an error can still reach the
                // caller while the activity is finishing, whereas a success at that point would be
                // dropped.
                if (getView() != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * 周周锁一键转入
     */
    public void quickTurnInWeek(final ResultCallback<WeekOnKeyTurnInModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The turn-in request carries nothing but the method name.
            jsonObject.put("method", "week.regular.quick.in");
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<WeekOnKeyTurnInModel>>(jsonObject, true) {
            @Override
            public void onSuccess(BaseModel<WeekOnKeyTurnInModel> node, Call call, Response response) {
                if (node.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(node.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // This error path has no view check at all, unlike getRegularAssets above.
                callback.onError(e);
            }
        });
    }
}

/*
 * Loads a page of week-lock assets for the profit screen with the same "money.product.money"
 * request and handling as WeekAssetsPresenter.getRegularAssets. Data goes to the caller only when
 * non-null and while WeekProfitActivity is not finishing. Errors go to the caller whenever the
 * view is not null.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.RegularAssetsModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.WeekProfitActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周周锁收益页面的presenter
 */
public class WeekProfitPresenter extends BasePresenter<WeekProfitActivity> {

    /**
     * productid and page are both put as Strings, so a page value of "2" is sent as the JSON
     * string "2".
     */
    public void getRegularAssets(String mProductid, String page, final ResultCallback<RegularAssetsModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "money.product.money");
            jsonObject.put("productid", mProductid);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<RegularAssetsModel>>(jsonObject, true) {
            @Override
            public void onSuccess(BaseModel<RegularAssetsModel> node, Call call, Response response) {
                // Braceless if: the guard covers only the callback call on the next line.
                if (node.getData() != null && getView() != null && !getView().isFinishing())
                    callback.onSuccess(node.getData());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The error check looks only for a null view, not for a finishing activity.
                if (getView() != null) {
                    callback.onError(e);
                }
            }
        });
    }

}

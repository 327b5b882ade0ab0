/*
 * Loads the money figures for one product and hands them to the screen through a callback.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.CurrentAssetsModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.CurrentAssetsActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentAssetsPresenter extends BasePresenter<CurrentAssetsActivity> {

    /**
     * Posts money.product.money with the product id. The callback runs only when the response has
     * data and the activity is still attached and not finishing. Otherwise nothing reaches it, and
     * this method passes no error to it.
     */
    public void fetchProductMoney(String productid, final ResultCallback<CurrentAssetsModel> callback) {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("method", "money.product.money");
            jsonData.put("productid", productid);
        } catch (JSONException e) {
            Logger.log(e);
        }
        OkGo.post("https://app-api.example/")
            .tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<CurrentAssetsModel>>(jsonData, true) {
        @Override
        public void onSuccess(BaseModel<CurrentAssetsModel> model, Call call, Response response) {
            if (model.getData() != null) {
                if (getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(model.getData());
                }
            }
        }
    });
    }
}

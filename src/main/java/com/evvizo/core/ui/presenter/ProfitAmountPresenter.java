/*
 * Loads the profit screen's data: a paged yield-detail list, an income figure and a fixed
 * advertisement banner. The list and income calls hand their payloads to a ResultCallback.
 * loadFixedAd instead writes straight into the activity's mIvLovely and mTvLovelyText views and
 * keeps the last ad in the public adFixed field. Every request posts JSON through OkGo tagged with
 * the view and skips delivery when the activity is finishing.
 */
package com.evvizo.core.ui.presenter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.AdFixedModel;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.TotalProfitDetailModel;
import com.evvizo.core.model.UserAssetsModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.ProfitAmountActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfitAmountPresenter extends BasePresenter<ProfitAmountActivity> {
    /**
     * Starts as an empty model so readers see a non-null value before the first load. It is
     * replaced only by a successful non-null response.
     */
    public AdFixedModel adFixed = new AdFixedModel();
    public void loadProfitDetail(String productid, int page, final ResultCallback<TotalProfitDetailModel> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "money.yield.detail");
            params.put("productid", productid);
            // page is sent as a string here (2 becomes "2"), while productid is already a String.
            params.put("page", page + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.post("https://api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<TotalProfitDetailModel>>(params, true) {
            @Override
            public void onSuccess(BaseModel<TotalProfitDetailModel> data, Call call, Response response) {
                if (data.getData() != null && getView() != null && !getView().isFinishing()) {
                    TotalProfitDetailModel totalProfitDetailModel = data.getData();
                    callback.onSuccess(totalProfitDetailModel);
                }
            }
            @Override
            public void onError(Call call, Response response, Exception exception) {
                super.onError(call, response, exception);
                callback.onError(exception);
            }
        });
    }
    public void loadFixedAd() {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "ad.fixed");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        OkGo.post("https://api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<AdFixedModel>>(params, true) {
            @Override
            public void onSuccess(BaseModel<AdFixedModel> data, Call call, Response response) {
                if (data.getData() != null && getView() != null && !getView().isFinishing()) {
                    adFixed = data.getData();
                    // A null title hides the banner icon. A present title shows the icon and
                    // renders the title as HTML.
                    if(adFixed!=null&&adFixed.getTitle()!=null){
                        getView().mIvLovely.setVisibility(View.VISIBLE);
                        Spanned ContentNoUrl = Html.fromHtml(adFixed.getTitle());
                        Spanned Content = null;
                        // When the ad has a url, a coloured "查看详情" suffix is appended before HTML
                        // parsing. For example, title "Hi" becomes "Hi<font ...>  查看详情 </font>".
                        // Without a url, the plain parsed title is shown.
                        if(!TextUtils.isEmpty(adFixed.getUrl())){
                            Content = Html.fromHtml(adFixed.getTitle()+"<font color = '#0C72E3'>  查看详情 </font>");
                        }else {
                            Content = ContentNoUrl;
                        }
                        getView().mTvLovelyText.setText(Content);
                    }else{
                        getView().mIvLovely.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onError(Call call, Response response, Exception exception) {
                // Only the shared error handling runs, and the banner keeps whatever state it had.
                super.onError(call, response, exception);
            }
        });
    }

    public void loadIncome(String role_name, final ResultCallback<UserAssetsModel> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "money.income");
            // role_name selects the income type: "昨日收益" sends type 0 and "累计收益" sends type 1. Any
            // other label, including null, sends no type key.
            if (TextUtils.equals("昨日收益", role_name)) {
                params.put("type", 0);
            } else if (TextUtils.equals("累计收益", role_name)) {
                params.put("type", 1);
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<UserAssetsModel>>(params, true) {
            @Override
            public void onSuccess(BaseModel<UserAssetsModel> data, Call call, Response response) {
                if (data.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(data.getData());
                }
            }
        });
    }
}

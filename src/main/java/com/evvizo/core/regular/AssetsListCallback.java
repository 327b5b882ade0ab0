package com.evvizo.core.regular;

import android.view.View;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

import model.RegularAccount;

/**
 * Answer of Cunbeiaccount/myAccount on the total-assets screen: the holdings fill the list and
 * the total yield its header.
 */
public class AssetsListCallback extends RequestCallback {

    private final FragmentTotalAssets activity;

    public AssetsListCallback(FragmentTotalAssets activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.assetsList.stopRefresh();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                ToastUtils.show(activity, json.optString("msg"));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            List<RegularAccount> list = new Gson().fromJson(data.getJSONArray("list").toString(),
                    new TypeToken<List<RegularAccount>>() {
                    }.getType());
            FragmentTotalAssets.accounts.clear();
            FragmentTotalAssets.accounts.addAll(list);
            if (activity.adapter == null) {
                activity.adapter = new AssetsAdapter(activity, FragmentTotalAssets.accounts);
                activity.assetsList.setAdapter(activity.adapter);
            }
            activity.adapter.notifyDataSetChanged();
            activity.annualEarningsText.setText(data.optString("totalyieldamt"));
            activity.loginLayout.setVisibility(View.GONE);
            activity.assetsListLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        activity.assetsList.stopRefresh();
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}

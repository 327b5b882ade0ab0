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
 * Answer of Cunbeiaccount/myAccount on "my assets": the holdings fill the list and the total
 * yield its header; a logged-out user sees the login prompt.
 */
public class MyAccountHandler extends RequestCallback {

    private final TotalAssetsListActivity activity;

    public MyAccountHandler(TotalAssetsListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            boolean ok = json.getInt("status") == 1;
            activity.noLoginLay.setVisibility(ok ? View.GONE : View.VISIBLE);
            activity.assetsListLay.setVisibility(ok ? View.VISIBLE : View.GONE);
            if (!ok) {
                return;
            }
            JSONObject data = json.getJSONObject("data");
            List<RegularAccount> list = new Gson().fromJson(data.getJSONArray("list").toString(),
                    new TypeToken<List<RegularAccount>>() {
                    }.getType());
            activity.regularAccounts.clear();
            activity.regularAccounts.addAll(list);
            if (activity.adapter == null) {
                activity.adapter = new AssetsAdapter(activity, activity.regularAccounts);
                activity.listView.setAdapter(activity.adapter);
            }
            activity.adapter.notifyDataSetChanged();
            activity.annualEarningsText.setText(data.optString("totalyieldamt"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}

package com.evvizo.core.trade.getCash;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of yonghu/money: fills the assets figures (total, principal, balance, total and
 * yesterday's yield) and the seven days' annualised rates, then the week's chart is drawn.
 */
public class MyRegularHandler extends RequestCallback {

    private final FragmentAssets fragment;

    public MyRegularHandler(FragmentAssets fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        fragment.scrollView.onRefreshComplete();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                return;
            }
            JSONObject data = json.getJSONObject("data");
            fragment.totalAssetsView.setText(data.optString("total"));
            fragment.totalMoneyView.setText(data.optString("money"));
            fragment.freezeMoneyView.setText(data.optString("balance"));
            fragment.totalRevenueView.setText(data.optString("totalyieldamt"));
            fragment.yesterdayMoneyView.setText(data.optString("yieldyesterday"));
            JSONArray week = data.getJSONArray("week");
            fragment.valueDay6 = week.getString(0);
            fragment.valueDay5 = week.getString(1);
            fragment.valueDay4 = week.getString(2);
            fragment.valueDay3 = week.getString(3);
            fragment.valueDay2 = week.getString(4);
            fragment.valueDay1 = week.getString(5);
            fragment.valueToday = week.getString(6);
            fragment.loadDataAsync(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        fragment.scrollView.onRefreshComplete();
        ToastUtils.show(fragment.getActivity(), "网络异常，请稍后再试");
    }
}

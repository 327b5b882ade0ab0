package com.evvizo.core.regular;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

import model.Regular;

/**
 * Answer of Cunbeiaccount/getCunbeiList on the product list: fills the list.
 */
public class CunbeiListHandler extends RequestCallback {

    private final RegularListActivity activity;

    public CunbeiListHandler(RegularListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                ToastUtils.show(activity, json.optString("msg"));
                return;
            }
            List<Regular> list = new Gson().fromJson(json.getJSONArray("data").toString(),
                    new TypeToken<List<Regular>>() {
                    }.getType());
            activity.regularList.clear();
            activity.regularList.addAll(list);
            if (activity.adapter == null) {
                activity.adapter = new RegularListAdapter(activity, activity.regularList);
                activity.listView.setAdapter(activity.adapter);
            }
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}

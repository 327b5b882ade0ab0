package com.evvizo.core.regular;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

import model.RegularRecode;

/**
 * Answer of Cunbeiaccount/cunbeiRecordList: a first page (isLoad 0) replaces the records, a next
 * page adds to them; a full page lets the list load more.
 */
public class RecodeListHandler extends RequestCallback {

    private final RegularRecodeListActivity activity;
    private final int isLoad;

    public RecodeListHandler(RegularRecodeListActivity activity, int isLoad) {
        this.activity = activity;
        this.isLoad = isLoad;
    }

    @Override
    protected void onSuccess(String response) {
        activity.listView.stopRefresh();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                ToastUtils.show(activity, json.optString("msg"));
                return;
            }
            List<RegularRecode> page = new Gson().fromJson(json.getJSONArray("data").toString(),
                    new TypeToken<List<RegularRecode>>() {
                    }.getType());
            if (isLoad == 0) {
                activity.recodes.clear();
            }
            activity.recodes.addAll(page);
            activity.listView.setPullLoadEnable(page.size() >= activity.pageSize);
            if (activity.adapter == null) {
                activity.adapter = new RegularRecodeAdapter(activity, activity.recodes);
                activity.listView.setAdapter(activity.adapter);
            }
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        activity.listView.stopRefresh();
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}

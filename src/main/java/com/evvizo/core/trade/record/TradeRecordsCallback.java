package com.evvizo.core.trade.record;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

import model.Record;

/**
 * Answer of Cunbeiaccount/orderRecordnew on an account's records: the page joins the records; a
 * full page lets the list load more; no records at all show the no-data note.
 */
public class TradeRecordsCallback extends RequestCallback {

    private final TradeRecordActivity activity;

    public TradeRecordsCallback(TradeRecordActivity activity, int refreshType) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.dismiss();
        activity.recordList.stopRefresh();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") != 1) {
                ToastUtils.show(activity, json.optString("msg"));
                return;
            }
            List<Record> page = new Gson().fromJson(json.getJSONArray("data").toString(),
                    new TypeToken<List<Record>>() {
                    }.getType());
            activity.records.addAll(page);
            activity.recordList.setPullLoadEnable(page.size() >= activity.pageSize);
            if (activity.recordList.getAdapter() == null) {
                activity.recordList.setAdapter(activity.adapter);
            }
            activity.adapter.notifyDataSetChanged();
            if (activity.records.isEmpty()) {
                activity.recordList.addHeaderView(activity.noDataView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        activity.dismiss();
        activity.recordList.stopRefresh();
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}

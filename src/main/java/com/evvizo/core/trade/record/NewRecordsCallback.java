package com.evvizo.core.trade.record;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

import model.Record;

/**
 * Answer of Cunbeiaccount/orderRecordnew on the trade records: the page joins the records; a
 * full page lets the list load more.
 */
public class NewRecordsCallback extends RequestCallback {

    private final NewTradeRecordActivity activity;

    public NewRecordsCallback(NewTradeRecordActivity activity, int refreshType) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        activity.loadingDialog.dismiss();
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
            activity.cachedRecords.addAll(page);
            activity.lastCount = page.size();
            activity.totalCount = String.valueOf(activity.cachedRecords.size());
            activity.recordList.setPullLoadEnable(page.size() >= activity.pageSize);
            if (activity.adapter == null) {
                activity.adapter = new RecordAdapter(activity, activity.cachedRecords);
                activity.recordList.setAdapter(activity.adapter);
            }
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        activity.loadingDialog.dismiss();
        activity.recordList.stopRefresh();
        ToastUtils.show(activity, "网络异常，请稍后再试");
    }
}

package com.evvizo.core.news;

import com.evvizo.core.trade.purchase.RequestCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

import model.Action;

/**
 * Answer of Information/activity_list: the page's activities join the list; a full page lets the
 * list load more.
 */
public class ActListCallback extends RequestCallback {

    private final ActListFragment fragment;

    public ActListCallback(ActListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String response) {
        fragment.listView.stopRefresh();
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("status") == 1) {
                List<Action> page = new Gson().fromJson(json.getJSONArray("data").toString(),
                        new TypeToken<List<Action>>() {
                        }.getType());
                fragment.actions.addAll(page);
                fragment.count = fragment.actions.size();
                fragment.listView.setPullLoadEnable(page.size() >= fragment.pageSize);
                fragment.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailure(String msg) {
        fragment.listView.stopRefresh();
    }
}

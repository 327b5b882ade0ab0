/*
 * Loads the user's week-lock list for WeekLockActivity by posting a "money.week.lock" request that
 * carries only the method name. Non-null data is forwarded only while the activity is not
 * finishing. Errors always go to the caller after the base callback's handling.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.WeekListModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.WeekLockActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的周周锁列表-presenter
 */

public class WeekLockPresenter extends BasePresenter<WeekLockActivity> {


    /**
     * A successful reply with null data, or one arriving after the activity closes, produces no
     * callback at all.
     */
    public void getWeekLockList(final ResultCallback<WeekListModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "money.week.lock");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<WeekListModel>>(jsonObject, true) {
            @Override
            public void onSuccess(BaseModel<WeekListModel> node, Call call, Response response) {
                if (node.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(node.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Errors reach the caller even when the activity is finishing.
                callback.onError(e);
            }
        });
    }

}

/*
 * Fetches one page of the overall week-lock record for WeekRecordFragment through the
 * "money.yield.detail" server method. Only the page number varies between calls; the other
 * parameters are fixed. Success data is passed straight to the caller with no checks. Failures go
 * through the base handling before reaching the caller's onError.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.WeekRecordModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.fragment.WeekRecordFragment;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 总记录presenter
 * */

public class WeekRecordPresenter extends BasePresenter<WeekRecordFragment> {

    /**
     * 获取周周锁总记录
     * @param currentPage 页码
     * @param callback 回调
     */
    public void getYieldDetail(int currentPage,final ResultCallback<WeekRecordModel> callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "money.yield.detail");
            // productid and is_balance_call are fixed strings, so every call asks for the same
            // product and differs only by page.
            jsonObject.put("productid", "9");
            jsonObject.put("is_balance_call", "1");
            // The page number is sent as a string: currentPage 3 becomes "3".
            jsonObject.put("page", currentPage+"");
        }  catch (JSONException e) {
            // Unlike the other presenters, a put failure is only printed to the stack trace, not
            // passed to Logger; the request is still sent.
            e.printStackTrace();
        }
        OkGo.post("https://app-api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<WeekRecordModel>>(jsonObject,true) {
                          @Override
                          public void onSuccess(BaseModel<WeekRecordModel> node, Call call, Response response) {
                              // No null or fragment-state check: the caller receives the data even
                              // when it is null or the fragment is already detached.
                              callback.onSuccess(node.getData());
                          }

                          @Override
                          public void onError(Call call, Response response, Exception e) {
                              super.onError(call, response, e);
                              callback.onError(e);
                          }
                      });

    }
}

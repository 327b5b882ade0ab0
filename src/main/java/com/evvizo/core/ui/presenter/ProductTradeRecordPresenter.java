/*
 * Fetches paged trade records for the trade-record screen from two endpoints and delivers both as
 * TradeRecordModel, so the screen can render either list the same way. loadTradeRecords passes the
 * server's model straight through, while loadWeekExpireRecords rebuilds the due-list response into
 * a TradeRecordModel with a single group. Both send the saved token from PrefsStore and post
 * through OkGo tagged with the view. Successful results are dropped once the view is gone or
 * finishing, and errors reach the callback only while a view is attached.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.TradeRecordModel;
import com.evvizo.core.model.WeekExpireModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.ProductTradeRecordActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：交易记录
 */

public class ProductTradeRecordPresenter extends BasePresenter<ProductTradeRecordActivity> {
    /**
     * money_type and order_type are sent as strings (2 becomes "2"), while productid and page stay
     * JSON numbers. A missing token is sent as the empty default.
     */
    public void loadTradeRecords(int money_type,int orderType, int productId, int page, final ResultCallback<TradeRecordModel> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "order.list");
            params.put("token", PrefsStore.getString("token", ""));
            params.put("money_type", money_type + "");
            params.put("order_type", orderType + "");
            params.put("productid", productId);
            params.put("page", page);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<TradeRecordModel>>(params, true) {
            @Override
            public void onSuccess(BaseModel<TradeRecordModel> data, Call call, Response response) {
                // The callback fires only when the payload is non-null and the activity is alive.
                // A null payload or a closed screen therefore produces no callback at all.
                if (data.getData() != null && getView() != null && !getView().isFinishing()) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The shared error handling in super.onError runs first, and the caller is told
                // only while a view is still attached.
                super.onError(call, response, e);
                if (getView() != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Only page and token are sent. The response type is WeekExpireModel while the callback
     * expects TradeRecordModel, which is why onSuccess converts it.
     */
    public void loadWeekExpireRecords(int page, final ResultCallback<TradeRecordModel> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("method", "week.regular.due.list");
            params.put("token", PrefsStore.getString("token", ""));
            params.put("page", page);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://api.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<WeekExpireModel>>(params, true) {
            @Override
            public void onSuccess(BaseModel<WeekExpireModel> data, Call call, Response response) {
                WeekExpireModel weekExpireModel = data.getData();
                if (weekExpireModel == null || getView() == null || getView().isFinishing()) {
                    return;
                }
                // Wrap the due records as a single group of trade records
                TradeRecordModel tradeRecordModel = new TradeRecordModel();
                List<TradeRecordModel.TotalListBean> totalList = new ArrayList<>();
                List<TradeRecordModel.TotalListBean.ListBean> list = new ArrayList<>();
                TradeRecordModel.TotalListBean totalListBean = new TradeRecordModel.TotalListBean();
                List<WeekExpireModel.ListBean> listBeanList = weekExpireModel.getList();
                // A null or empty due list still yields one group with an empty record list, so
                // the caller receives a model rather than nothing. For example, three due items
                // become one TotalListBean holding three ListBeans.
                if(listBeanList!=null&&listBeanList.size()>0){
                    for (int i = 0; i < listBeanList.size(); i++) {
                        WeekExpireModel.ListBean listBean = listBeanList.get(i);
                        TradeRecordModel.TotalListBean.ListBean listBean1= new TradeRecordModel.TotalListBean.ListBean();
                        listBean1.setTitle(listBean.getTitle());
                        listBean1.setTrade_money(listBean.getTrade_money());
                        // The due item's trade_time fills c_time. Each converted record also gets
                        // the fixed status text "已到期" and order type "999", whatever its source
                        // values.
                        listBean1.setC_time(listBean.getTrade_time());
                        listBean1.setOrder_status("已到期");
                        listBean1.setOrderid(listBean.getOrderid());
                        listBean1.setOrder_type("999");
                        list.add(listBean1);
                    }
                }
                totalListBean.setList(list);
                totalList.add(totalListBean);
                tradeRecordModel.setList(totalList);

                // Only title, trade money, time and order id are carried over from each due item
                // into the delivered model.
                callback.onSuccess(tradeRecordModel);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (getView() != null) {
                    callback.onError(e);
                }
            }
        });
    }
}

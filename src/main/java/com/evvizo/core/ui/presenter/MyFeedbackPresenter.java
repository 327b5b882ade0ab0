/*
 * Loads feedback entries page by page into the activity's feedbackList and drives its refresh
 * layout. Page 1 replaces the list and reopens load-more; later pages append. An empty page closes
 * load-more. Any failure, null data or finishing screen ends the refresh or load-more as failed
 * through finishLoading, which may also step the activity's page index back.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.MyFeedBackModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.ui.activity.MyFeedbackActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class MyFeedbackPresenter extends BasePresenter<MyFeedbackActivity> {

    /**
     * Pages count from 1, and only page 1 is treated as a refresh.
     */
    public void loadFeedbackList(final int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "feedback.list");
            jsonObject.put("page", page);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://api.finance.example/")
                .tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<MyFeedBackModel>>(jsonObject, true) {
                    @Override
                    public void onSuccess(BaseModel<MyFeedBackModel> model, Call call, Response response) {

                        if (model.getData() != null && getView() != null && !getView().isFinishing()) {
                            // On page 1 the old rows are cleared and the adapter is notified
                            // before the new ones are appended. This resets load-more so paging
                            // can resume after an earlier end.
                            if (page == 1) {
                                getView().feedbackList.clear();
                                getView().mRefreshLayout.finishRefresh(true);
                                getView().mRefreshLayout.setLoadmoreFinished(false);
                                getView().adapter.notifyDataSetChanged();
                            } else {
                                getView().mRefreshLayout.finishLoadmore(true);
                            }

                            List<MyFeedBackModel.ListBean> list = model.getData().getList();
                            // A null or empty list marks load-more finished. If page 3 returns 0
                            // items, paging stops; if page 1 is empty, the list stays empty with
                            // load-more closed.
                            if (list != null && list.size() >= 1) {
                                getView().feedbackList.addAll(list);
                                getView().adapter.notifyDataSetChanged();
                            } else {
                                getView().mRefreshLayout.setLoadmoreFinished(true);
                            }

                        } else {
                            // Null data is handled like a failure.
                            finishLoading(page);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        finishLoading(page);
                    }
                });
    }

    /**
     * No-op if the screen is gone. Page 1 ends the refresh as failed. For other pages, pageIndex
     * is stepped back only if it still equals the failed page: with pageIndex 3 and page 3
     * failing, it becomes 2. If a refresh has already reset it to 1, it is left alone.
     */
    private void finishLoading(int page) {
        MyFeedbackActivity view = getView();
        if (view == null || view.isFinishing()) {
            return;
        }
        if (page == 1) {
            view.mRefreshLayout.finishRefresh(false);
        } else {
            if (view.pageIndex == page) {
                view.pageIndex--;
            }
            view.mRefreshLayout.finishLoadmore(false);
        }
    }
}

/*
 * Drives a paged list of the user's regular asset records for one product. The activity calls
 * initRecyclerView and initRefreshLayout; after that, pull-to-refresh and load-more gestures call
 * loadPage with a page number. loadPage posts a money.product.money request, and on success
 * showData merges the returned list into the shared items list that backs the adapter. The page
 * field is the cursor shared by the two listeners, loadPage's error handler and showData, so it
 * must already hold the requested page when a response arrives. initRecyclerView has to run before
 * any response, since showData writes into items and adapter.
 */
package com.evvizo.core.ui.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.RegularAssetsModel;
import com.evvizo.core.net.JsonCallback;
import com.evvizo.core.ui.activity.OwnStrongboxActivity;
import com.evvizo.core.ui.adapter.OwnStrongboxAdapter;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnStrongboxPresenter extends BasePresenter<OwnStrongboxActivity> {


    /**
     * Page cursor, starting at 1. Refresh resets it to 1 and load-more increments it before
     * calling loadPage; showData reads it to choose between replacing the rows and appending to
     * them.
     */
    private int page = 1;

    private OwnStrongboxAdapter adapter;
    /**
     * Backing list handed to the adapter by reference, so showData changes it in place and then
     * notifies the adapter instead of giving it a new list.
     */
    private List<RegularAssetsModel.ListBean> items;

    public void initRefreshLayout() {

        getV().mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Reset before the request so that showData sees page 1 and clears the old rows.
                page = 1;
                loadPage(page);
            }
        });
        getV().mSmartRefreshLayout.setRefreshHeader(new JinrRefreshHeader(getV()));
        getV().mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getV()));
        getV().mSmartRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                //上拉加载更多
                page = page + 1;
                loadPage(page);
            }
        });
    }

    public void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getV());
        getV().mRecyclerView.setLayoutManager(manager);

        // Created here, so showData would hit null fields if a response arrived before this method
        // ran.
        items = new ArrayList<>();
        adapter = new OwnStrongboxAdapter(R.layout.item_own_strongbox, items);
        getV().mRecyclerView.setAdapter(adapter);
    }


    /**
     * 加载页面的操作
     */
    public void loadPage(int page) {

        // Request body: back_status is always sent as "0", and page comes from the argument, not
        // the field.
        final JSONObject json = new JSONObject();
        try {
            json.put("method", "money.product.money");
            json.put("productid", getV().productId);
            json.put("back_status", "0");
            json.put("page", page);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        // Tagged with the activity, so OkGo can cancel these requests by that tag.
        OkGo.post("https://app.example/")
                .tag(getV())
                .execute(new JsonCallback<BaseModel<RegularAssetsModel>>(json, true) {
                    @Override
                    public void onSuccess(BaseModel<RegularAssetsModel> result, Call call, Response response) {
                        // The view may be gone by the time the response arrives, and each callback
                        // returns early in that case.
                        if (getV() == null) return;

                        RegularAssetsModel data = result.getData();
                        // A non-empty list leaves load-more open. An empty list or a missing data
                        // object marks it finished, so pulling up stops sending requests.
                        if (data != null && data.getList().size() > 0) {
                            getV().mSmartRefreshLayout.setLoadmoreFinished(false);
                        } else {
                            getV().mSmartRefreshLayout.setLoadmoreFinished(true);
                        }
                        // Runs after the load-more state is set and can still mark it finished
                        // when a later page comes back empty.
                        showData(data);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (getV() == null) return;
                        // Here page is the parameter, not the field, so a failed first page ends
                        // the refresh as failed.
                        if (page == 1) {
                            getV().mSmartRefreshLayout.finishRefresh(false);
                        } else {
                            // Rolls the cursor back only if no newer request has moved it. For
                            // example, if loading page 3 fails while the field is still 3, it
                            // becomes 2, so the next pull-up asks for page 3 again.
                            if (OwnStrongboxPresenter.this.page == page) {
                                OwnStrongboxPresenter.this.page--;
                            }
                            getV().mSmartRefreshLayout.finishLoadmore(false);
                        }
                    }
                });
    }

    private void showData(RegularAssetsModel data) {
        // Reads the field, not the page that this response was requested for.
        if (page == 1) {
            // Page 1 replaces everything; a missing data object leaves the list empty.
            items.clear();
            if (data != null) {
                items.addAll(data.getList());
            }
            adapter.notifyDataSetChanged();
            getV().mSmartRefreshLayout.finishRefresh(true);
        } else {//无数据无法加载更多
            // For later pages, an empty, null or missing list closes load-more, and the rows
            // already shown stay.
            if (data != null && data.getList() != null && data.getList().size() > 0) {
                items.addAll(data.getList());
                adapter.notifyDataSetChanged();
                getV().mSmartRefreshLayout.finishLoadmore();
            } else {
                getV().mSmartRefreshLayout.finishLoadmore();
                getV().mSmartRefreshLayout.setLoadmoreFinished(true);
            }

        }

        // Shows the one-key button as soon as any item has text_status "0" and then stops
        // scanning. This loop only ever makes the button visible.
        for (int i = 0; i < items.size(); i++) {
            String can_get_money = items.get(i).getText_status();
            if ("0".equals(can_get_money)) {
                getV().mBtOneKey.setVisibility(View.VISIBLE);
                return;
            }
        }

    }
}

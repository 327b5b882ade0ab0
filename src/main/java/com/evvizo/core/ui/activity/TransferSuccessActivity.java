/*
 * Lists the user's completed transfer orders and the cumulative transfer total, and reloads both
 * on pull-to-refresh. No presenter is used: the activity posts a "transfer.order.list" request
 * itself. It replaces the contents of a list shared with the adapter and ends the refresh
 * animation with the result. initData must build the list and adapter before the first request,
 * because the callback writes into them.
 */
package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.TransferInfoModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.ui.adapter.TransferAdapter;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The same instance is handed to the adapter, so it is changed in place and never reassigned.
     */
    private List<TransferInfoModel.ListBean> transferList;
    private TransferAdapter adapter;

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_success;
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(0, "已转让", "");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this,"转让成功界面");
        initRecyclerView();
        // Both callers request page 1 with a page size of 200, so each load replaces the whole
        // list.
        loadPage(1);
        initRefresh();
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        transferList = new ArrayList<>();
        adapter = new TransferAdapter(R.layout.item_transfered, transferList);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void loadPage(final int page) {

        JSONObject param = new JSONObject();
        try {
            param.put("method", "transfer.order.list");
            param.put("order_by", "");
            param.put("sort", "");
            // type and page_size are sent as strings, while page is sent as a number.
            param.put("type", "2");
            param.put("page", page);
            param.put("page_size", "200");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.post("https://app.finance.example/").tag(this)
                .execute(new ErrorHandlingJsonCallback<BaseModel<TransferInfoModel>>(param, true) {
                    @Override
                    public void onSuccess(BaseModel<TransferInfoModel> baseModel, Call call, Response response) {
                        // UI updates are skipped when the response arrives after the activity has
                        // started finishing.
                        if (!isFinishing()) {
                            // Clearing before addAll makes a refresh replace the rows instead of
                            // appending duplicates.
                            transferList.clear();
                            transferList.addAll(baseModel.getData().getList());
                            adapter.notifyDataSetChanged();

                            // The total is wrapped in bold font markup coloured #0c72e3, e.g. a
                            // total of "1200" renders as the label, a bold coloured "1200", then
                            // the unit.
                            String transferMoney = "转让累计成交额: <font color='" +
                                    "#0c72e3" + "'><b>" + baseModel.getData().getTransfer_total() +
                                    "</b></font>" + "元";

                            // From API 24 the overload with a mode flag is used; older releases
                            // only have the single-argument form.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                mTvMoney.setText(Html.fromHtml(transferMoney, Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                mTvMoney.setText(Html.fromHtml(transferMoney));
                            }

                            mSmartRefreshLayout.finishRefresh(true);//关闭刷新
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Passing false tells the layout the refresh failed; unlike onSuccess,
                        // this path has no isFinishing check.
                        mSmartRefreshLayout.finishRefresh(false);//关闭刷新
                    }
                });
    }

    public void initRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                loadPage(1);
            }
        });
        mSmartRefreshLayout.setRefreshHeader(new JinrRefreshHeader(this));
    }
}

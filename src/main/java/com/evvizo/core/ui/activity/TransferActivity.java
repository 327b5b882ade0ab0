package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

/**
 * The transfer market: the orders on sale, sorted by rate, days left, price or discount (tapping the
 * chosen one again turns the order round), with pull to refresh. An order opens TransferInfoActivity
 * to buy it; the title's right text lists the finished transfers.
 */
public class TransferActivity extends BaseActivity implements View.OnClickListener {

    private static final int[] SORT_VIEWS = {R.id.tv_sort_rate, R.id.tv_sort_days, R.id.tv_sort_money, R.id.tv_sort_discount};
    private static final String[] SORT_KEYS = {TransferInfoModel.ORDER_BY_TYPE_RATE, TransferInfoModel.ORDER_BY_TYPE_TIME,
            TransferInfoModel.ORDER_BY_TYPE_MONEY, TransferInfoModel.ORDER_BY_TYPE_DIS};

    private final List<TransferInfoModel.ListBean> transferList = new ArrayList<>();
    private TransferAdapter adapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private String orderBy = "";
    private String sort = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransferAdapter(R.layout.item_transfered, transferList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Intent intent = new Intent(TransferActivity.this, TransferInfoActivity.class);
                intent.putExtra("orderId", String.valueOf(transferList.get(position).getOrderid()));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        for (int id : SORT_VIEWS) {
            findViewById(id).setOnClickListener(this);
        }
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadList();
            }
        });
        mSmartRefreshLayout.setRefreshHeader(new JinrRefreshHeader(this));
        loadList();
    }

    @Override
    public void initTitle(View titleBar) {
        setCommonTitle(View.VISIBLE, "转让市场", "已转让");
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TransferActivity.this, TransferSuccessActivity.class));
            }
        });
    }

    /** A sort header: the first tap sorts high to low, the next tap on the same header low to high. */
    @Override
    public void onClick(View view) {
        for (int i = 0; i < SORT_VIEWS.length; i++) {
            findViewById(SORT_VIEWS[i]).setSelected(SORT_VIEWS[i] == view.getId());
            if (SORT_VIEWS[i] == view.getId()) {
                boolean again = SORT_KEYS[i].equals(orderBy) && TransferInfoModel.STOR_TYPE_DESC.equals(sort);
                sort = again ? TransferInfoModel.STOR_TYPE_ASC : TransferInfoModel.STOR_TYPE_DESC;
                orderBy = SORT_KEYS[i];
            }
        }
        loadList();
    }

    private void loadList() {
        JSONObject param = new JSONObject();
        try {
            param.put("method", "transfer.order.list");
            param.put("order_by", orderBy);
            param.put("sort", sort);
            param.put("type", "1");
            param.put("page", 1);
            param.put("page_size", "200");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.finance.example/").tag(this)
                .execute(new ErrorHandlingJsonCallback<BaseModel<TransferInfoModel>>(param, true) {
                    @Override
                    public void onSuccess(BaseModel<TransferInfoModel> baseModel, Call call, Response response) {
                        if (!isFinishing()) {
                            transferList.clear();
                            transferList.addAll(baseModel.getData().getList());
                            adapter.notifyDataSetChanged();
                            mSmartRefreshLayout.finishRefresh(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mSmartRefreshLayout.finishRefresh(false);
                    }
                });
    }
}

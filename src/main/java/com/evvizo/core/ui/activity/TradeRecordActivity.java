package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.model.TradeRecordModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.adapter.TradeRecordAdapter;
import com.evvizo.core.ui.presenter.TradeRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录：extra money_type 的全部订单，按月分组，记录行打开详情
 */
public class TradeRecordActivity extends BaseActivity<TradeRecordPresenter> {

    private SmartRefreshLayout refreshLayout;
    private TradeRecordAdapter adapter;
    /** 分组头（只有 c_group_time）和记录行，按显示顺序 */
    private final List<TradeRecordModel.TotalListBean.ListBean> records = new ArrayList<>();
    private int moneyType;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_balance_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        moneyType = getIntent().getIntExtra("money_type", 0);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TradeRecordAdapter(R.layout.item_trade_record, records);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.no_data_layout, null));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                if (!TextUtils.isEmpty(records.get(position).getTitle())) {
                    Intent intent = new Intent(TradeRecordActivity.this, TradeRecordDetailActivity.class);
                    intent.putExtra("order_id", records.get(position).getOrderid());
                    startActivity(intent);
                }
            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        refreshLayout.setRefreshHeader(new JinrRefreshHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadPage(page = 1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                loadPage(++page);
            }
        });
        loadPage(page);
    }

    private void loadPage(final int pageIndex) {
        getPresenter().loadTradeRecords(moneyType, 0, 0, pageIndex, new ResultCallback<TradeRecordModel>() {
            @Override
            public void onSuccess(TradeRecordModel model) {
                if (isFinishing()) {
                    return;
                }
                if (pageIndex == 1) {
                    records.clear();
                    refreshLayout.finishRefresh(true);
                    refreshLayout.setLoadmoreFinished(false);
                } else {
                    refreshLayout.finishLoadmore();
                }
                if (model == null || model.getTotalList() == null || model.getTotalList().isEmpty()) {
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    for (TradeRecordModel.TotalListBean group : model.getTotalList()) {
                        TradeRecordModel.TotalListBean.ListBean head = new TradeRecordModel.TotalListBean.ListBean();
                        head.setC_group_time(group.getC_group_time());
                        records.add(head);
                        records.addAll(group.getList());
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                if (isFinishing()) {
                    return;
                }
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh(false);
                } else {
                    if (page == pageIndex) {
                        page--;
                    }
                    refreshLayout.finishLoadmore(false);
                }
            }
        });
    }

    @Override
    public Object createPresenter() {
        return new TradeRecordPresenter();
    }

    @Override
    public void initTitle(View titleBar) {
        setCommonTitle(View.VISIBLE, "交易记录", "");
    }
}

/*
 * Shows the account balance's trade records as one flat, paged list grouped by time. initData sets
 * up pull-to-refresh, load-more, the empty view and the RecyclerView, then requests page 1.
 * Refresh resets pageIndex to 1 and load-more advances it. Both call loadPage, whose callback
 * rewrites the shared records list in place and then notifies the adapter. Each group in a
 * response becomes a header row that carries only the group time, followed by that group's items.
 */
package com.evvizo.core.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseFragment;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.TradeRecordModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.activity.TradeRecordDetailActivity;
import com.evvizo.core.ui.adapter.TradeRecordAdapter;
import com.evvizo.core.ui.presenter.BalanceRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户余额 交易记录
 */
public class BalanceRecordFragment extends BaseFragment<BalanceRecordPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * One-based page counter; refresh resets it to 1, load-more increments it, and a failed
     * load-more steps it back.
     */
    private int pageIndex = 1;
    private TradeRecordAdapter adapter;
    /**
     * Flat list handed to the adapter: header rows interleaved with record rows, mutated in place
     * and followed by notifyDataSetChanged.
     */
    private List<TradeRecordModel.TotalListBean.ListBean> records;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_balance_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initRefreshLayout();
        initEmptyView();
        initRecyclerView();

        loadPage(pageIndex);

    }

    private void initEmptyView() {
        // Inflated without a parent; the adapter shows it whenever records is empty.
        emptyView = LayoutInflater.from(JinrApp.getInstance()).inflate(R.layout.no_data_layout, null);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(JinrApp.getInstance());
        mRecyclerView.setLayoutManager(layoutManager);

        records = new ArrayList<>();
        adapter = new TradeRecordAdapter(R.layout.item_trade_record, records);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //只有记录行才打开详情，分组头部不处理
                if (position != 0
                        && ((position <= 1 ||
                        TextUtils.equals(records.get(position).getC_group_time(),
                                records.get(position - 1).getC_group_time())))) {
                    Intent intent = new Intent(JinrApp.getInstance(), TradeRecordDetailActivity.class);
                    // The detail screen receives the record's order id under the key order_id.
                    intent.putExtra("order_id",records.get(position).getOrderid());
                    startActivity(intent);
                }
            }
        });
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadPage(pageIndex);
            }
        });
        mSmartRefreshLayout.setRefreshHeader(new JinrRefreshHeader(JinrApp.getInstance()));
        mSmartRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The index advances before the request, and onError steps it back. The next
                // load-more then asks for the failed page again.
                pageIndex++;
                loadPage(pageIndex);
            }
        });
        //header/footer
        ClassicsFooter footer = new ClassicsFooter(JinrApp.getInstance());
        // The footer waits 200 ms after a load-more finishes before it hides.
        footer.setFinishDuration(200);

        mSmartRefreshLayout.setRefreshFooter(footer);
    }

    private void loadPage(final int page) {
        // page is captured as final so each callback knows which page it answers, even if
        // pageIndex has since moved.
        getPresenter().getTradeRecords(11, 0, 0, page, new ResultCallback<TradeRecordModel>() {

            @Override
            public void onSuccess(TradeRecordModel model) {

                // The response can arrive after the fragment has left its activity; touching views
                // then is skipped.
                if (getActivity() == null || getActivity().isFinishing()) return;

                if (page == 1) {
                    // Page 1 replaces everything, so any rows from earlier pages are dropped here.
                    records.clear();

                    //关闭下拉刷新
                    mSmartRefreshLayout.finishRefresh(true);
                    //重置上拉加载
                    mSmartRefreshLayout.setLoadmoreFinished(false);
                    // Notifies now because an empty response returns early below, and the cleared
                    // list must still reach the adapter so the empty view shows.
                    adapter.notifyDataSetChanged();

                } else {

                    //结束上拉加载
                    mSmartRefreshLayout.finishLoadmore();
                }

                // A null or empty group list means there is nothing more to load, so load-more is
                // disabled until the next successful page-1 load re-enables it.
                if (model.getTotalList() == null || model.getTotalList().size() < 1) {

                    //没有更多数据了
                    mSmartRefreshLayout.setLoadmoreFinished(true);
                    return;
                }

                for (TradeRecordModel.TotalListBean totalListBean : model.getTotalList()) {

                    //用time作为头部
                    TradeRecordModel.TotalListBean.ListBean listBean = new TradeRecordModel.TotalListBean.ListBean();
                    // The header row is a fresh bean whose only field set is the group time.
                    listBean.setC_group_time(totalListBean.getC_group_time());
                    records.add(listBean);

                    //月份日期的子列表
                    List<TradeRecordModel.TotalListBean.ListBean> items = totalListBean.getList();

                    records.addAll(items);
                }

                //添加数据之后刷新
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                if (getActivity() == null || getActivity().isFinishing()) return;

                if (page == 1) {
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    // Steps back only while pageIndex still equals the failed page; if a refresh
                    // reset it to 1 in the meantime, it is left alone.
                    if (pageIndex == page) pageIndex--;
                    mSmartRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public BalanceRecordPresenter createPresenter() {
        return new BalanceRecordPresenter();
    }

}

/*
 * Shows a paged list of records from RedPacketRecordPresenter.loadEarningList, with
 * pull-to-refresh and load-more. initData wires the refresh layout, builds the empty view and an
 * adapter over records, then requests page 1. Each reply is flattened into records. For every
 * group in getTotalList, it adds one row holding only the group's c_group_time, followed by that
 * group's entries. The pageIndex field is the last page asked for: refresh resets it to 1,
 * load-more raises it, and a failed load-more steps it back.
 */
package com.evvizo.core.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseFragment;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.RedPacketRecordModel;
import com.evvizo.core.model.RedPacketRecordModel.TotalListBean;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.adapter.RedPacketRecordAdapter;
import com.evvizo.core.ui.presenter.RedPacketRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包记录
 */
public class RedPacketRecordFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private RedPacketRecordAdapter adapter;
    /**
     * The adapter reads this same list. It is changed in place and only ever assigned in
     * initRecyclerView.
     */
    private List<TotalListBean.ListBean> records;
    /**
     * The last page requested, counted from 1. The refresh and load-more listeners change it, and
     * so does the error callback when a load-more fails.
     */
    private int pageIndex = 1;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_red_packet_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters. initEmptyView must run before initRecyclerView hands emptyView to the
        // adapter, and records and adapter must exist before the first reply reaches
        // handleRecords.
        initRefreshLayout();
        initEmptyView();
        initRecyclerView();
        requestPage(pageIndex);
    }

    private void handleRecords(RedPacketRecordModel baseModel, final int pageIndex) {
        // A reply can arrive after the screen has gone; in that case the views are left untouched.
        if (getActivity() == null || getActivity().isFinishing()) return;
        // Page 1 replaces the list. Old rows are cleared, the refresh header closes as successful,
        // and load-more is enabled again in case an earlier empty page had ended it.
        if (pageIndex == 1) {
            records.clear();
            mSmartRefreshLayout.finishRefresh(true);
            mSmartRefreshLayout.setLoadmoreFinished(false);
            adapter.notifyDataSetChanged();
        } else {
            mSmartRefreshLayout.finishLoadmore();
        }
        // Example: two groups with 3 and 2 entries add 2 header rows and 5 entry rows, 7 in all. A
        // null or empty list marks load-more finished, so further pulls stop asking. On page 1 the
        // list then stays empty.
        if (baseModel.getTotalList() != null && baseModel.getTotalList().size() >= 1) {
            for (TotalListBean totalListBean : baseModel.getTotalList()) {
                // The header row is a new ListBean with only c_group_time set.
                TotalListBean.ListBean first = new TotalListBean.ListBean();
                first.setC_group_time(totalListBean.getC_group_time());
                records.add(first);
                List<TotalListBean.ListBean> tempList = totalListBean.getList();
                records.addAll(tempList);
            }
            adapter.notifyDataSetChanged();
        } else {
            mSmartRefreshLayout.setLoadmoreFinished(true);
        }
    }

    private void initEmptyView() {
        // Inflated without a parent so it can be handed to the adapter in initRecyclerView.
        emptyView = LayoutInflater.from(JinrApp.getInstance()).inflate(R.layout.no_data_layout, null);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(JinrApp.getInstance());
        mRecyclerView.setLayoutManager(layoutManager);
        records = new ArrayList<>();
        adapter = new RedPacketRecordAdapter(R.layout.item_trade_record, records);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request, so the next load-more continues from page 2.
                pageIndex = 1;
                requestPage(pageIndex);
            }
        });
        mSmartRefreshLayout.setRefreshHeader(new JinrRefreshHeader(JinrApp.getInstance()));
        mSmartRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised before the request; if the request fails, onError lowers it again.
                pageIndex++;
                requestPage(pageIndex);
            }
        });
        ClassicsFooter footer = new ClassicsFooter(JinrApp.getInstance());
        footer.setFinishDuration(200);
        mSmartRefreshLayout.setRefreshFooter(footer);
    }

    /**
     * The page is passed as a final parameter, so each callback keeps the page it asked for even
     * if the field has moved on before the reply arrives.
     */
    private void requestPage(final int pageIndex) {
        ((RedPacketRecordPresenter) getPresenter()).loadEarningList(pageIndex, new ResultCallback<RedPacketRecordModel>() {
            @Override
            public void onSuccess(RedPacketRecordModel o) {
                handleRecords(o, pageIndex);
            }

            @Override
            public void onError(Exception e) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (pageIndex == 1) {
                    // A failed refresh leaves the old rows on screen and only closes the header as
                    // failed.
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    // The failed page is requested again on the next load-more.
                    if (RedPacketRecordFragment.this.pageIndex == pageIndex) {
                        // Steps back only while the field still equals this request's page. If a
                        // refresh reset it to 1 in the meantime, that value is left alone.
                        RedPacketRecordFragment.this.pageIndex--;
                    }
                    mSmartRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public RedPacketRecordPresenter createPresenter() {
        return new RedPacketRecordPresenter();
    }
}

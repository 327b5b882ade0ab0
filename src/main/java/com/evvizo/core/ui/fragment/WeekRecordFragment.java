/*
 * Shows a paged, grouped list from WeekRecordPresenter.getYieldDetail, with pull-to-refresh and
 * load-more. initData sets up the refresh layout, the empty view and an adapter over records, then
 * loads page 1. For every group in a reply, it adds a row carrying only the group's c_group_time,
 * then that group's entries. pageIndex is the last page requested: refresh sets it to 1, load-more
 * adds one, and a failed load-more takes it back.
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
import com.evvizo.core.model.WeekRecordModel;
import com.evvizo.core.model.WeekRecordModel.TotalListBean;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.adapter.WeekRecordAdapter;
import com.evvizo.core.ui.presenter.WeekRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

public class WeekRecordFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private WeekRecordAdapter adapter;
    /**
     * The adapter's backing list. It is only cleared and appended to, so the adapter and this
     * field keep referring to the same list.
     */
    private List<TotalListBean.ListBean> records;
    /**
     * The last page asked for, starting at 1. The listeners and the error callback of a failed
     * load-more change it.
     */
    private int pageIndex = 1;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_week_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initEmptyView must come before initRecyclerView, which passes emptyView to the adapter.
        // Both must finish before requestPage, whose reply writes into records.
        initRefreshLayout();
        initEmptyView();
        initRecyclerView();
        requestPage(pageIndex);
    }


    private void handleRecords(WeekRecordModel baseModel, final int pageIndex) {
        // Skips all view work when the reply comes back after the activity is gone or closing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        // A first-page reply starts over. It clears the rows, ends the refresh as successful and
        // re-enables load-more that an earlier empty page may have switched off.
        if (pageIndex == 1) {
            records.clear();
            mSmartRefreshLayout.finishRefresh(true);
            mSmartRefreshLayout.setLoadmoreFinished(false);
            adapter.notifyDataSetChanged();
        } else {
            mSmartRefreshLayout.finishLoadmore();
        }
        // Example: one group with 4 entries adds 5 rows. When totalList is null or empty,
        // load-more is marked finished and no further pages are requested by pulling.
        if (baseModel.getTotalList() != null && baseModel.getTotalList().size() >= 1) {
            for (TotalListBean totalListBean : baseModel.getTotalList()) {
                // Each group is headed by a fresh ListBean whose only set value is c_group_time.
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
        // Has no parent until the adapter receives it in initRecyclerView.
        emptyView = LayoutInflater.from(JinrApp.getInstance()).inflate(R.layout.no_data_layout, null);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(JinrApp.getInstance());
        mRecyclerView.setLayoutManager(layoutManager);
        records = new ArrayList<>();
        adapter = new WeekRecordAdapter(R.layout.item_trade_record, records);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page, so the reply replaces the whole list and the next
                // load-more asks for page 2.
                pageIndex = 1;
                requestPage(pageIndex);
            }
        });
        mSmartRefreshLayout.setRefreshHeader(new JinrRefreshHeader(JinrApp.getInstance()));
        mSmartRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Raised first and then requested; onError lowers it again if this page fails.
                pageIndex++;
                requestPage(pageIndex);
            }
        });
        ClassicsFooter footer = new ClassicsFooter(JinrApp.getInstance());
        footer.setFinishDuration(200);
        mSmartRefreshLayout.setRefreshFooter(footer);
    }

    /**
     * The final parameter lets each callback know which page it asked for, independent of later
     * changes to the field.
     */
    private void requestPage(final int pageIndex) {
        ((WeekRecordPresenter) getPresenter()).getYieldDetail(pageIndex, new ResultCallback<WeekRecordModel>() {
            @Override
            public void onSuccess(WeekRecordModel o) {
                handleRecords(o, pageIndex);
            }

            @Override
            public void onError(Exception e) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (pageIndex == 1) {
                    // A failed first page only closes the refresh header as failed; the rows
                    // already shown stay.
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    // Step the counter back so the next load-more asks for the failed page again.
                    if (WeekRecordFragment.this.pageIndex == pageIndex) {
                        // Set from this request's page rather than decremented, and only while the
                        // field still equals it, so a refresh that reset the counter in the
                        // meantime is kept.
                        WeekRecordFragment.this.pageIndex = pageIndex - 1;
                    }
                    mSmartRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public WeekRecordPresenter createPresenter() {
        return new WeekRecordPresenter();
    }
}

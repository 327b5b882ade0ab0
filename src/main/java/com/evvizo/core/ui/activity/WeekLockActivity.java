/*
 * Shows a pull-to-refresh list of locked-amount entries for the weekly product. initData sets up
 * the refresh header and listener, builds the list and adapter, then requests data, and each
 * pull-down calls loadData again. The presenter's callback replaces the list contents in place and
 * ends the refresh as a success or a failure. The adapter shows a no-data layout while the list is
 * empty.
 */
package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.model.WeekListModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.adapter.WeekLockAdapter;
import com.evvizo.core.ui.presenter.WeekLockPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 锁定金额界面
 */
public class WeekLockActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private WeekLockAdapter adapter;
    private ArrayList<WeekListModel.ListBean> lockList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_week_lock;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: loadData's callback writes into lockList and adapter, which exist only
        // once initRecyclerView has run.
        initRefreshLayout();
        initRecyclerView();
        loadData();
    }

    /**
     * 初始化数据
     */
    private void loadData() {
        // Runs on every pull-down as well as at start, so the analytics page name is set again
        // each time.
        GrowingIO.getInstance().setPageName(this, "周周盈锁定金额界面");

        ((WeekLockPresenter) getPresenter()).getWeekLockList(new ResultCallback<WeekListModel>() {
            @Override
            public void onSuccess (WeekListModel data) {
                // A null response or a null list keeps the previous rows on screen, and the
                // refresh below still ends as successful.
                if (data != null && data.getList() != null) {
                    // Cleared and refilled rather than reassigned, because the adapter holds this
                    // same list instance.
                    lockList.clear();
                    lockList.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                }

                mSmartRefreshLayout.finishRefresh(true);
            }

            @Override
            public void onError (Exception e) {
                mSmartRefreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * 初始化刷新组件
     */
    private void initRefreshLayout() {
        //下拉刷新事件
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        mSmartRefreshLayout.setRefreshHeader(new JinrRefreshHeader(this));

    }

    /**
     * 初始化适配器
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given this list object, so later changes must go through it and then call
        // notifyDataSetChanged.
        lockList = new ArrayList<>();
        adapter = new WeekLockAdapter(R.layout.item_week_lock, lockList);
        mRecyclerView.setAdapter(adapter);

        //创建空数据view
        View noDataView = LayoutInflater.from(this)
                .inflate(R.layout.no_data_layout, null);
        // The list is empty at start, so this view is what shows until a successful load adds
        // rows.
        adapter.setEmptyView(noDataView);
    }

    @Override
    public Object createPresenter() {
        // loadData casts getPresenter() to WeekLockPresenter, so this must keep returning that
        // type.
        return newPresenter();
    }

    public WeekLockPresenter newPresenter() {
        return new WeekLockPresenter();
    }

    @Override
    public void initTitle(View title) {
        setCommonTitle(View.VISIBLE, "锁定金额","");
    }
}

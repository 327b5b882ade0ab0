/*
 * Shows the user's feedback records as a paged list with pull-to-refresh and load-more, backed by
 * a presenter that fetches one page per call. initData wires the refresh layout, builds the empty
 * placeholder, creates the adapter over feedbackList and requests page 1. Load-more requests later
 * pages by bumping pageIndex, and a refresh resets it to 1. Tapping a row opens the detail screen
 * for that record's id.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.model.MyFeedBackModel;
import com.evvizo.core.ui.adapter.MyFeedbackAdapter;
import com.evvizo.core.ui.presenter.MyFeedbackPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的反馈页面
 */
public class MyFeedbackActivity extends BaseActivity<MyFeedbackPresenter> {
    @BindView(R.id.rcv)
    public RecyclerView      mRcv;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    public MyFeedbackAdapter  adapter;
    /**
     * The adapter is built over this list, and the row click handler reads it by adapter position,
     * so whatever fills the list must keep it matching the rows shown.
     */
    public  List<MyFeedBackModel.ListBean> feedbackList;
    private View                      emptyView;
    /**
     * A 1-based page counter shared with the refresh callbacks. The initial load uses 1, two
     * load-mores give 2 and then 3, and a pull-to-refresh sets it back to 1.
     */
    public int                        pageIndex = 1;

    /**
     * Only asks the presenter for the page; this class never finishes the refresh or load-more
     * state itself.
     */
    private void loadPage(int pageIndex) {
        getPresenter().loadFeedbackList(pageIndex);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcv.setLayoutManager(linearLayoutManager);
        feedbackList = new ArrayList<>();
        adapter = new MyFeedbackAdapter(R.layout.item_my_feedback, feedbackList);
        mRcv.setAdapter(adapter);
        adapter.setEmptyView(emptyView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyFeedbackActivity.this, FeedbackDetailActivity.class);
                // Passes the record id under the key feedback_id. The position comes from the
                // adapter, so a list out of step with the rows could throw
                // IndexOutOfBoundsException here.
                intent.putExtra("feedback_id", feedbackList.get(position).getUfeedbackid());
                VdsAgent.startActivity(MyFeedbackActivity.this, intent);
            }
        });
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadPage(pageIndex);
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more advances the page before loading; a failed request steps it back.
                pageIndex++;
                loadPage(pageIndex);
            }
        });
        ClassicsFooter footer = new ClassicsFooter(this);
        // Keeps the footer's finished state on screen for 200 ms after a load-more completes.
        footer.setFinishDuration(200);
        mRefreshLayout.setRefreshFooter(footer);
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
        TextView tvRemind = (TextView) emptyView.findViewById(R.id.tv_no_data);
        tvRemind.setText("您还没有反馈记录哦~");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "我的反馈界面");
        initRefresh();
        // Must run before initRecyclerView, which hands emptyView to the adapter; in the reverse
        // order the adapter would receive null.
        initEmptyView();
        initRecyclerView();
        pageIndex = 1;
        loadPage(pageIndex);
    }

    @Override
    public void initTitle(View parent) {
        setCommonTitle(0, "我的反馈", "");
    }

    public MyFeedbackPresenter createPresenter() {
        return new MyFeedbackPresenter();
    }
}

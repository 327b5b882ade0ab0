/*
 * Shows the bind-success screen. It reads a BindCardMessageModel from the launching intent's data
 * extra and lists its reward entries in a vertical RecyclerView, or hides the welfare section when
 * there are none. The screen has no presenter. Both the title's right text and the adapter's
 * ticket-used callback close it.
 */
package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.model.BindCardMessageModel;
import com.evvizo.core.ui.adapter.BindSuccessAdapter;

public class BindSuccessActivity extends BaseActivity implements BindSuccessAdapter.UseCallback {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_welfare)
    LinearLayout mLlWelfare;

    private BindCardMessageModel bindCardMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "绑卡成功界面");
        // A missing extra, a null reward list and an empty list all hide mLlWelfare; only a
        // non-empty list builds the adapter.
        bindCardMessage = (BindCardMessageModel) getIntent().getSerializableExtra("data");
        if (bindCardMessage != null && bindCardMessage.getReward_info() != null && bindCardMessage.getReward_info().size() > 0) {
            setupRewardList();
        } else {
            mLlWelfare.setVisibility(View.GONE);
        }

    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initTitle(View titleView) {
        setCommonTitle(View.VISIBLE, "绑卡", "完成");
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    /**
     * Runs only when reward_info has at least one entry. The adapter gets the item layout, that
     * list and this activity, and reports ticket use back here.
     */
    public void setupRewardList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        BindSuccessAdapter adapter = new BindSuccessAdapter(R.layout.item_success, bindCardMessage.getReward_info(), this);
        adapter.setUseCallback(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Called by the adapter when a reward is used, and closes the screen.
     */
    @Override
    public void onTicketUsed() {
        finish();
    }
}

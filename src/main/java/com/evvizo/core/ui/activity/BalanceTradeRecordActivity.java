/*
 * Shows balance trade records as three fragment pages in a NoScrollViewPager, switched by three
 * radio buttons. initData builds the fragment list and the adapter. onViewClicked maps each
 * button's id to a page index, so the order of the indexes there must match the order in which the
 * fragments are added. Views reach their fields through @BindView, and the click handler is
 * attached to the buttons through @OnClick.
 */
package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.NoScrollViewPager;
import com.evvizo.core.ui.adapter.FragmentListAdapter;
import com.evvizo.core.ui.fragment.BalanceRecordFragment;
import com.evvizo.core.ui.fragment.RedPacketRecordFragment;
import com.evvizo.core.ui.fragment.WeekRecordFragment;
import com.evvizo.core.ui.presenter.BalanceTradeRecordPresenter;
import com.evvizo.core.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class BalanceTradeRecordActivity extends BaseActivity {

    @BindView(R.id.rb_turn_in_out)
    RadioButton mRbTurnInOut;
    @BindView(R.id.rb_red_packet_profit)
    RadioButton mRbRedPacketProfit;
    @BindView(R.id.rb_week_profit)
    RadioButton mRbWeekProfit;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.ll_profit)
    LinearLayout mLlProfit;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    /**
     * Pages are in display order: index 0 is balance records, 1 is red-packet records and 2 is
     * week records. The list is filled once in initData and handed to pagerAdapter.
     */
    private List<Fragment> fragments;
    private FragmentListAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_trade_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "交易记录界面");
        EventTracker.trackEvent(this, "Regularassets_Traderecord_click", "Regularassets_Traderecord_hum");

        fragments = new ArrayList<>();
        fragments.add(new BalanceRecordFragment());
        fragments.add(new RedPacketRecordFragment());
        fragments.add(new WeekRecordFragment());
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setNoScroll(true);
        // ViewPager keeps up to the limit of pages on each side of the current one. With a limit
        // of 3 and only three pages, every page stays alive whichever one is shown, so switching
        // tabs does not recreate a fragment.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(0, "余额交易记录", "");
        // The common title is set with an empty right text, and that right view is then hidden
        // entirely.
        getCommonRightText().setVisibility(View.GONE);
    }

    @OnClick({R.id.rb_turn_in_out, R.id.rb_red_packet_profit, R.id.rb_week_profit})
    public void onViewClicked(View view) {
        // Each id selects the page at the same index as its fragment in the list; for example,
        // rb_red_packet_profit shows index 1, the RedPacketRecordFragment. Any other id leaves the
        // current page unchanged.
        switch (view.getId()) {
            case R.id.rb_turn_in_out:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_red_packet_profit:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_week_profit:
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Returns a new presenter on every call; nothing in this class keeps the instance.
     */
    public BalanceTradeRecordPresenter createPresenter() {
        return new BalanceTradeRecordPresenter();
    }
}

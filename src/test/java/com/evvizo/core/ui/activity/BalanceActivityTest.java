package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The balance from the assets overview: its amount and one-key offer, withdrawal, and its records in three tabs. */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    @Before
    public void logIn() throws Exception {
        Account.create("1000", "1", "200");
    }

    @Test
    public void showsTheBalanceAndItsRecords() {
        MyAssetsActivity assets = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyAssetsActivity.class));
        Account.settle();
        assertTrue(assets.mTvOneKeyEarn.isShown());
        Account.tap(assets.findViewById(R.id.rl_balance));
        BalanceActivity balance = Screens.start(shadowOf(assets).getNextStartedActivity());
        assertTrue(Screens.texts(balance).contains("800.00"));
        assertTrue(Screens.texts(balance).contains("余额800.00元可一键转入"));
        Account.tap(balance.findViewById(R.id.btn_balance_out));
        assertEquals(WithdrawActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());

        balance.getCommonRightText().performClick();
        BalanceTradeRecordActivity records = Screens.start(shadowOf(balance).getNextStartedActivity());
        RecyclerView inOut = records.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        // a month header, the purchase out of the balance and the recharge
        assertTrue(Screens.waitUntil(() -> inOut.getAdapter().getItemCount() == 3, 20000));
        Account.row(inOut, 2).performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(TradeRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        TradeRecordDetailActivity page = Screens.start(detail);
        assertTrue(Screens.waitUntil(() -> Screens.texts(page).contains("剩余余额：800.00"), 20000));

        Account.tap(records.findViewById(R.id.rb_week_profit));
        assertEquals(2, records.mViewPager.getCurrentItem());
    }
}

package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.stub.server.Days;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Profit: yesterday's and all of it from the assets overview, and a holding's day-by-day interest. */
@RunWith(RobolectricTestRunner.class)
public class ProfitAmountActivityTest {

    @Before
    public void logIn() throws Exception {
        // 3650 at 3.5% earns 0.35 a day
        Account.create("4000", "1", "3650");
        Days.pass(10);
    }

    private static ProfitAmountActivity profitFromAssets(int entry) {
        MyAssetsActivity assets = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyAssetsActivity.class));
        Account.tap(assets.findViewById(entry));
        return Screens.start(shadowOf(assets).getNextStartedActivity());
    }

    @Test
    public void yesterdaysAndAllProfitFromTheOverview() {
        ProfitAmountActivity yesterday = profitFromAssets(R.id.ll_yesterday_earn);
        assertTrue(Screens.waitUntil(() -> Screens.texts(yesterday).contains("0.35"), 20000));
        ProfitAmountActivity all = profitFromAssets(R.id.ll_all_earn);
        assertTrue(Screens.waitUntil(() -> Screens.texts(all).contains("3.50"), 20000));
    }

    @Test
    public void aHoldingsInterestDayByDay() {
        ProfitAmountActivity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ProfitAmountActivity.class)
                .putExtra("product_name", "活期累计收益").putExtra("product_id", "1").putExtra("total_money", "3.50"));
        RecyclerView days = detail.findViewById(R.id.rcv_profit);
        // the header and one row a day
        assertTrue(Screens.waitUntil(() -> days.getAdapter().getItemCount() == 11, 20000));
        assertEquals("3.50", Screens.texts(detail).get(Screens.texts(detail).indexOf("活期累计收益(元)") + 1));
    }
}

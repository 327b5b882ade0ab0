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

/** All trade records from the assets title: grouped by month, a record opens its steps. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordActivityTest {

    @Before
    public void logIn() throws Exception {
        Account.create("1000", "1", "200");
    }

    @Test
    public void listsEveryOrderAndOpensOne() {
        TradeRecordActivity records = Screens.start(new Intent(RuntimeEnvironment.getApplication(), TradeRecordActivity.class)
                .putExtra("money_type", 0));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // one month header, then the purchase and the recharge, latest first
        assertTrue(Screens.waitUntil(() -> list.getAdapter().getItemCount() == 3, 20000));
        Account.row(list, 1).performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(TradeRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        TradeRecordDetailActivity page = Screens.start(detail);
        assertTrue(Screens.waitUntil(() -> Screens.texts(page).contains("转入活期"), 20000));
        assertTrue(Screens.texts(page).contains("转入活期 200.00元，订单已提交"));
        Account.row(list, 0).performClick();
        assertEquals(null, shadowOf(records).getNextStartedActivity());
    }
}

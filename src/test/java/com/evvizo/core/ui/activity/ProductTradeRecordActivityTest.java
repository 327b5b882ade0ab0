package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** A product's trade records by tab: money in opens its details, money out is empty, matured weekly fixed money has none. */
@RunWith(RobolectricTestRunner.class)
public class ProductTradeRecordActivityTest {

    @Before
    public void logIn() throws Exception {
        Account.create("1000", "9", "200");
        Days.pass(8);
    }

    @Test
    public void showsEachTabOfTheWeeklyFixedProduct() {
        WeekAssetsActivity holding = Screens.start(new Intent(RuntimeEnvironment.getApplication(), WeekAssetsActivity.class)
                .putExtra("product_id", "9").putExtra("product_name", "周定期").putExtra("product_type", "6"));
        holding.getCommonRightText().performClick();
        ProductTradeRecordActivity records = Screens.start(shadowOf(holding).getNextStartedActivity());
        RecyclerView list = records.findViewById(R.id.rcv_trade_record);
        assertTrue(Screens.waitUntil(() -> list.getAdapter().getItemCount() == 1 && Screens.texts(records).contains("转入周定期"), 20000));
        Account.row(list, 0).performClick();
        assertEquals(TradeRecordDetailActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());

        Account.tap(records.findViewById(R.id.rb_turn_out));
        assertTrue(Screens.waitUntil(() -> !Screens.texts(records).contains("转入周定期"), 20000));
        Account.tap(records.findViewById(R.id.rb_expire));
        assertTrue(Screens.waitUntil(() -> Screens.texts(records).contains("已到期"), 20000));
        Account.row(list, 0).performClick();
        assertNull(shadowOf(records).getNextStartedActivity());
    }
}

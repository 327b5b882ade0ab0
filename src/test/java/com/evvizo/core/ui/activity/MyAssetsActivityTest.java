package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.prefs.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The assets overview: balance and holdings from the server, each row to its screen, the trade records, recharge. */
@RunWith(RobolectricTestRunner.class)
public class MyAssetsActivityTest {

    @Before
    public void logIn() throws Exception {
        Account.create("1000", "1", "200", "2", "300");
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listsTheHoldingsAndOpensEach() {
        MyAssetsActivity assets = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyAssetsActivity.class));
        assertTrue(Screens.waitUntil(() -> assets.assetsList.size() == 2, 20000));
        assertTrue(Screens.texts(assets).containsAll(java.util.Arrays.asList("1000.00", "500.00", "活期", "200.00")));

        RecyclerView rows = assets.findViewById(R.id.rcv);
        Account.row(rows, 0).performClick();
        assertEquals(CurrentAssetsActivity.class.getName(), next(assets));
        Account.row(rows, 1).performClick();
        assertEquals(RegularAssetsActivity.class.getName(), next(assets));
        assets.getCommonRightText().performClick();
        Intent records = shadowOf(assets).getNextStartedActivity();
        assertEquals(TradeRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(0, records.getIntExtra("money_type", -1));
        Account.tap(assets.findViewById(R.id.sbt_turn_in));
        assertEquals(RechargeActivity.class.getName(), next(assets));
        Account.tap(assets.findViewById(R.id.ll_yesterday_earn));
        assertEquals(ProfitAmountActivity.class.getName(), next(assets));
    }

    @Test
    public void rechargeIsSoldOutUnlessTheUserMayBuy() {
        PrefsStore.putValue("userLimitType", "0");
        MyAssetsActivity assets = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyAssetsActivity.class));
        Account.tap(assets.findViewById(R.id.sbt_turn_in));
        assertEquals(null, shadowOf(assets).getNextStartedActivity());
        assertEquals("产品已售罄，暂时无法充值", ShadowToast.getTextOfLatestToast());
    }
}

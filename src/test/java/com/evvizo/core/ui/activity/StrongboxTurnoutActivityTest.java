package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A strongbox holding moved into the yearly fixed-term product, from the holding's screen, with the trade password. */
@RunWith(RobolectricTestRunner.class)
public class StrongboxTurnoutActivityTest {

    @Before
    public void logIn() throws Exception {
        Account.create("1000", "3", "300");
    }

    @Test
    public void movesTheHoldingIntoTheYearlyProduct() throws Exception {
        OtherAssetsActivity holding = Screens.start(new Intent(RuntimeEnvironment.getApplication(), OtherAssetsActivity.class)
                .putExtra("product_id", "3").putExtra("product_name", "保险箱"));
        assertTrue(Screens.waitUntil(() -> Screens.texts(holding).contains("一键转入年定期"), 20000));
        Account.settle(); // the turn-in list answers apart from the product
        Account.tap(holding.findViewById(R.id.bt_turn_in));
        StrongboxTurnoutActivity turnOut = Screens.start(shadowOf(holding).getNextStartedActivity());
        assertTrue(Screens.texts(turnOut).contains("300.0元"));
        Account.tap(turnOut.findViewById(R.id.bt_sure));
        Keypad.type(Account.TRADE_PASSWORD);
        assertEquals(TurnResultActivity.class.getName(), Screens.waitForNext(turnOut, 20000).getComponent().getClassName());
        assertEquals("300.00", Account.call("money.info", "productid", "2").getString("total_money"));
        assertEquals("0.00", Account.call("money.info", "productid", "3").getString("total_money"));
    }
}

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
import org.robolectric.shadows.ShadowToast;

/** The balance in one move into a product, from the assets overview's offer; a wrong trade password asks again. */
@RunWith(RobolectricTestRunner.class)
public class BalanceOneKeyTurnInActivityTest {

    @Before
    public void logIn() throws Exception {
        Account.create("800");
    }

    @Test
    public void movesTheWholeBalanceIntoTheOfferedProduct() throws Exception {
        MyAssetsActivity assets = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MyAssetsActivity.class));
        Account.settle();
        assertTrue(assets.mTvOneKeyEarn.isShown());
        Account.tap(assets.mTvOneKeyEarn);
        Keypad.inFront(R.id.sbt_one_key_turn_in).performClick();
        BalanceOneKeyTurnInActivity oneKey = Screens.start(shadowOf(assets).getNextStartedActivity());
        assertEquals("800.00", oneKey.mXetAmount.toString());

        oneKey.mCbProtocol.setChecked(true);
        Account.tap(oneKey.mSbtConfirmTurnIn);
        Keypad.type("111111");
        assertTrue(Screens.waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000));
        Keypad.type(Account.TRADE_PASSWORD);
        Intent result = Screens.waitForNext(oneKey, 20000);
        assertEquals(TurnResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("800.00", Account.call("money.info", "productid", "1").getString("total_money"));
        assertEquals("0.00", Account.call("free.out").getString("take_money"));
    }
}

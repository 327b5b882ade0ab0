package com.evvizo.core.dayup;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evvizo.core.Account;
import com.evvizo.core.MyWebViewActivity;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.trade.OldAccount;
import com.evvizo.core.trade.my_getCash.CityAddActivity;
import com.evvizo.core.trade.purchase.RegularPurchaseFirstActivity;
import com.evvizo.stub.server.ApiServer;
import com.evvizo.stub.server.Days;

import java.math.BigDecimal;

import model.Regular;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old product detail with its tabs, and the day-up holding's turn-out, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DayUpTest {

    private static String started(android.app.Activity from) {
        Intent next = Screens.waitForNext(from, 20000);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void theDetailSendsALoggedOutBuyerToTheEntranceAndALoggedInOneToThePurchase() throws Exception {
        ApiServer.startForApp();
        ApiServer.reset();
        Intent open = new Intent().putExtra("assetid", "2").putExtra("name", "年定期");
        CommonProjectDetailActivity detail = Robolectric.buildActivity(CommonProjectDetailActivity.class, open).setup().get();
        assertTrue(waitUntil(() -> "365".equals(detail.daysText.getText().toString()), 20000));
        Account.tap(detail.findViewById(R.id.rl_transfer));
        assertEquals(EntranceActivity.class.getName(), started(detail));

        // a login tells the old screens to reload, by the broadcast they listen for
        Account.create();
        detail.sendBroadcast(new Intent("action.refresh_actdetail"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitUntil(() -> Screens.texts(detail).contains("50000元"), 20000));
        detail.findViewById(R.id.rl_instructions).performClick();
        Intent instructions = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), instructions.getComponent().getClassName());
        assertTrue(instructions.getStringExtra("url").endsWith("/web/product/2"));
        Account.tap(detail.findViewById(R.id.rl_transfer));
        Intent buy = Screens.waitForNext(detail, 20000);
        assertEquals(RegularPurchaseFirstActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("2", ((Regular) buy.getSerializableExtra("regular")).getCode());
    }

    @Test
    public void theDayUpHoldingTurnsOutWithThePayPasswordOnceTheCardsCityIsKnown() throws Exception {
        Account.create();
        Account.recharge("1000");
        Account.buy("4", "500");
        Days.pass(91);
        Intent open = new Intent().putExtra("assetsid", "4").putExtra("assetid", "4").putExtra("name", "日增息");
        MyDayUpActivity screen = Robolectric.buildActivity(MyDayUpActivity.class, open).setup().get();
        assertTrue(waitUntil(screen.turnOutLayout::isEnabled, 20000));
        Account.tap(screen.turnOutLayout);
        assertEquals(CityAddActivity.class.getName(), started(screen));

        OldAccount.old("User/insertCity", "city", "北京市");
        Account.tap(screen.turnOutLayout);
        assertTrue(waitUntil(() -> screen.payPasswordEdit != null, 20000));
        screen.payPasswordEdit.setText(Account.TRADE_PASSWORD);
        assertTrue(waitUntil(() -> "转出成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        String balance = OldAccount.old("yonghu/money").getJSONObject("data").getString("balance");
        assertTrue(balance, new BigDecimal(balance).compareTo(new BigDecimal("1000")) > 0);
    }
}

package com.evvizo.core;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;

import com.evvizo.core.dayup.CommonProjectDetailActivity;
import com.evvizo.core.dayup.FragmentDayUp;
import com.evvizo.core.dayup.FragmentReserve;
import com.evvizo.core.gift.ActAndRedbagActivity;
import com.evvizo.core.gift.RedbagActivity;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.more.MoreActivity;
import com.evvizo.core.news.NewsCenterActivity;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.regular.FragmentRegular;
import com.evvizo.core.regular.TotalAssetsListActivity;
import com.evvizo.core.security.MyBankCardActivity;
import com.evvizo.core.security.SecurityCenterActivity;
import com.evvizo.core.trade.getCash.FragmentAssets;
import com.evvizo.core.trade.purchase.FragmentFinancial;
import com.evvizo.core.trade.purchase.FragmentProduct;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.ui.activity.ProfitAmountActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The old home's tabs and side menu, which the current home has no place for: each runs here in
 * a plain host, over the current home as the old screens expect it, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static String started(FragmentActivity host) {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theProductTabsShowTheProductAndOpenItsDetailsAndTheNews() throws Exception {
        Account.create();
        Screens.start(new Intent(JinrApp.getInstance(), MainActivity.class));
        // the current tab shows the current product, the fixed-term tabs the first fixed-term one
        Fragment[] productTabs = {new FragmentDayUp(), new FragmentReserve(), new FragmentRegular()};
        String[][] products = {{"活期", "1"}, {"年定期", "2"}, {"年定期", "2"}};
        for (int i = 0; i < productTabs.length; i++) {
            FragmentActivity host = host(productTabs[i]);
            String[] product = products[i];
            assertTrue(waitUntil(() -> Screens.texts(host).contains(product[0]), 20000));
            host.findViewById(R.id.product_rl).performClick();
            Intent detail = shadowOf(host).getNextStartedActivity();
            assertEquals(CommonProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(product[1], detail.getStringExtra("assetid"));
            host.findViewById(R.id.news_system_fl).performClick();
            assertEquals(NewsCenterActivity.class.getName(), started(host));
        }

        FragmentFinancial financial = new FragmentFinancial();
        host(financial);
        FragmentTabHost tabs = financial.getView().findViewById(android.R.id.tabhost);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(financial.getChildFragmentManager().findFragmentByTag("活期") instanceof FragmentProduct);
        tabs.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(financial.getChildFragmentManager().findFragmentByTag("定期") instanceof FragmentRegular);
    }

    @Test
    public void theAssetsTabShowsTheTotalAndLeadsToTheHoldingsOnlyWhenLoggedIn() throws Exception {
        Account.create();
        Account.recharge("1000");
        // a holding of 4.80% held 30 days, bought off the market
        JSONObject listing = Account.call("transfer.order.list", "type", "1").getJSONArray("list").getJSONObject(0);
        Account.recharge(listing.getString("trade_money"));
        Account.call("transfer.create", "orderid", listing.getString("orderid"), "passwd", Account.TRADE_PASSWORD,
                "pay_type", "11", "cuserid", "0", "src_ref_id", "0");
        Screens.start(new Intent(JinrApp.getInstance(), MainActivity.class));
        FragmentAssets assets = new FragmentAssets();
        FragmentActivity host = host(assets);
        assertTrue(waitUntil(() -> Screens.texts(host).contains("1000.00"), 20000));
        // the chart's seven points are the rates the holdings earned on each of the last seven days
        for (String day : new String[] {"valueDay6", "valueDay5", "valueDay4", "valueDay3", "valueDay2", "valueDay1", "valueToday"}) {
            Field point = FragmentAssets.class.getDeclaredField(day);
            point.setAccessible(true);
            assertEquals("4.80", point.get(assets));
        }
        host.findViewById(R.id.total_assets).performClick();
        assertEquals(TotalAssetsListActivity.class.getName(), started(host));
        host.findViewById(R.id.ly_hongbao).performClick();
        assertEquals(RedbagActivity.class.getName(), started(host));
        // a profit row opens the profit screen under its title: here all the holdings' profits
        host.findViewById(R.id.ly_total_revenue).performClick();
        ProfitAmountActivity profit = Screens.start(shadowOf(host).getNextStartedActivity());
        RecyclerView rows = profit.findViewById(R.id.rcv_profit);
        assertTrue(waitUntil(() -> Screens.texts(profit).contains("累计收益(元)") && rows.getAdapter().getItemCount() > 1, 20000));

        PrefsStore.clearPrefs();
        host.findViewById(R.id.total_assets).performClick();
        assertEquals(EntranceActivity.class.getName(), started(host));
    }

    @Test
    public void theSideMenuLeadsAUserToTheirScreensAndCallsTheService() throws Exception {
        Account.create();
        Screens.start(new Intent(JinrApp.getInstance(), MainActivity.class));
        FragmentActivity host = host(new LeftSlidingMenuFragment());
        int[] rows = {R.id.jinrBtnBankCard, R.id.jinrBtnSec, R.id.jinrBtnGift, R.id.jinrBtnMore};
        Class<?>[] screens = {MyBankCardActivity.class, SecurityCenterActivity.class, ActAndRedbagActivity.class, MoreActivity.class};
        for (int i = 0; i < rows.length; i++) {
            host.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started(host));
        }
        PrefsStore.putValueNotClear(false, "service_phone", "4000000000");
        host.findViewById(R.id.jinrBtnKeFu).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        PrefsStore.clearPrefs();
        host.findViewById(R.id.jinrBtnSec).performClick();
        assertEquals(EntranceActivity.class.getName(), started(host));
    }
}

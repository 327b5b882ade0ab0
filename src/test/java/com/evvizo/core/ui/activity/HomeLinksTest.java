package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.interf.JinrWebInterface;
import com.evvizo.core.model.TransferInfoModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.stub.server.ApiServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where the home leads: the router's web pages, the drawer's entries and the transfer market. */
@RunWith(RobolectricTestRunner.class)
public class HomeLinksTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        ApiServer.startForApp();
        ApiServer.reset();
    }

    @Test
    public void aRelativeLinkOpensTheWebPageUnderTheSavedWebBaseWithTheBridge() {
        PrefsStore.putValueNotClear(false, "web_base", "http://127.0.0.1/web/");
        MainActivity home = Screens.start(new Intent(app, MainActivity.class));
        CommonUtil.routeUrl(home, "invite");

        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/web/invite", web.getStringExtra("web_params"));
        WebView view = Screens.start(web).findViewById(R.id.progressWebView);
        assertEquals("http://127.0.0.1/web/invite", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getJavascriptInterface("Jinr") instanceof JinrWebInterface);
    }

    @Test
    public void aPageThatPicksACouponClosesItself() {
        WebActivity web = Screens.start(new Intent(app, WebActivity.class).putExtra("web_params", "http://127.0.0.1/web/coupons"));
        WebView view = web.findViewById(R.id.progressWebView);
        ((JinrWebInterface) shadowOf(view).getJavascriptInterface("Jinr")).selectCoupon("加息券", "7", "2", "0.5", "0");
        assertTrue(web.isFinishing());
    }

    @Test
    public void theDrawerLeadsToMessagesSettingsFeedbackAndAbout() {
        MainActivity home = Screens.start(new Intent(app, MainActivity.class));
        home.mMenuLayout.openMenu(Gravity.START);
        int[] entries = {R.id.tv_menu_message, R.id.tv_menu_setting, R.id.tv_menu_feedback, R.id.tv_menu_about};
        Class<?>[] screens = {MessageActivity.class, SettingActivity.class, FeedbackActivity.class, AboutJinrActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theProductSheetOpensTheStrongboxTheMarketOrTheProductsTab() throws Exception {
        Account.create();
        MainActivity home = Screens.start(new Intent(app, MainActivity.class));
        Account.settle();
        String[] names = {"活动标", "活期", "年定期", "保险箱", "日增息", "转让市场"};
        Intent[] opened = new Intent[6];
        for (int pick : new int[] {3, 5, 2}) {
            Account.tap(home.mImgMore);
            RecyclerView sheet = (RecyclerView) Keypad.inFront(R.id.rcv);
            assertEquals(names.length, sheet.getAdapter().getItemCount());
            assertEquals(names[pick], ((TextView) Account.row(sheet, pick).findViewById(R.id.tv_product)).getText().toString());
            Account.row(sheet, pick).performClick();
            opened[pick] = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(TransferActivity.class.getName(), opened[5].getComponent().getClassName());
        assertNull(opened[2]);
        assertEquals(2, home.mViewPager.getCurrentItem());

        StrongboxActivity strongbox = Screens.start(opened[3]);
        assertEquals("保险箱", strongbox.product.getProduct_name());
        assertEquals("5.00%", strongbox.mTvMinValue.getText().toString());
        Account.tap(strongbox.findViewById(R.id.tv_more));
        assertEquals(OwnStrongboxActivity.class.getName(), shadowOf(strongbox).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTransferMarketSortsItsOrdersAndOpensOneToBuy() {
        TransferActivity market = Screens.start(new Intent(app, TransferActivity.class));
        RecyclerView list = market.findViewById(R.id.recyclerView);
        assertTrue(Screens.waitUntil(() -> list.getAdapter().getItemCount() == 2, 20000));

        market.findViewById(R.id.tv_sort_money).performClick();
        assertTrue(Screens.waitUntil(() -> "10050.00".equals(first(list).getTrade_money()), 20000));
        market.findViewById(R.id.tv_sort_money).performClick();
        assertTrue(Screens.waitUntil(() -> "5020.00".equals(first(list).getTrade_money()), 20000));

        Account.row(list, 0).performClick();
        Intent buy = shadowOf(market).getNextStartedActivity();
        assertEquals(TransferInfoActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(String.valueOf(first(list).getOrderid()), buy.getStringExtra("orderId"));
    }

    @SuppressWarnings("unchecked")
    private static TransferInfoModel.ListBean first(RecyclerView list) {
        return ((List<TransferInfoModel.ListBean>) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()).get(0);
    }
}

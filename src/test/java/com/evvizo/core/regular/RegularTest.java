package com.evvizo.core.regular;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.trade.OldAccount;
import com.evvizo.core.trade.purchase.RegularPurchaseFirstActivity;
import com.evvizo.stub.server.ApiServer;
import com.evvizo.stub.server.Days;

import com.google.gson.Gson;

import model.Regular;
import model.RegularAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old fixed-term product list, info and calculator, and the holdings screens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegularTest {

    private static boolean toast(String text) {
        return waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
    }

    @Test
    public void aRowOfTheListBuysItsProductOnceForADoubleTap() throws Exception {
        Account.create();
        RegularListActivity list = Robolectric.buildActivity(RegularListActivity.class).setup().get();
        assertTrue(waitUntil(() -> list.regularList.size() == 10, 20000));
        View row = list.adapter.getView(1, null, list.listView);
        Account.forgetLastTap();
        row.performClick();
        Account.tapAgain(row);
        Intent buy = Screens.waitForNext(list, 20000);
        assertEquals(RegularPurchaseFirstActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("2", ((Regular) buy.getSerializableExtra("regular")).getCode());
        assertNull(Screens.waitForNext(list, 1000));
    }

    @Test
    public void theInfoOpensTheCalculatorWhichRefusesAnEmptyAmount() throws Exception {
        ApiServer.startForApp();
        ApiServer.reset();
        RegularInfoActivity info = Robolectric.buildActivity(RegularInfoActivity.class,
                new Intent().putExtra("assetid", "2")).setup().get();
        assertTrue(waitUntil(() -> info.regular != null, 20000));
        info.findViewById(R.id.immediate_investment).performClick();
        CalculateActivity calculator = Screens.start(shadowOf(info).getNextStartedActivity());
        assertTrue(waitUntil(() -> "750.00元".equals(calculator.rateLabel.getText().toString()), 20000));

        calculator.totalEdit.setText("");
        calculator.findViewById(R.id.btn_invest).performClick();
        assertTrue(toast("请输入正确的金额"));
        calculator.findViewById(R.id.btn_plus).performClick();
        calculator.findViewById(R.id.btn_invest).performClick();
        assertTrue(waitUntil(() -> "75.00元".equals(calculator.rateLabel.getText().toString()), 20000));
    }

    @Test
    public void theAssetsScreensAskALoggedOutUserToEnterAndListTheHoldings() throws Exception {
        ApiServer.startForApp();
        ApiServer.reset();
        FragmentTotalAssets loggedOut = Robolectric.buildActivity(FragmentTotalAssets.class).setup().get();
        loggedOut.findViewById(R.id.no_login_lay).performClick();
        assertEquals(EntranceActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        Account.create();
        Account.recharge("1000");
        Account.buy("6", "500");
        FragmentTotalAssets assets = Robolectric.buildActivity(FragmentTotalAssets.class).setup().get();
        assertTrue(waitUntil(() -> assets.adapter != null && assets.adapter.getCount() == 1, 20000));
        assets.assetsList.performItemClick(null, assets.assetsList.getHeaderViewsCount(), 0);
        Intent holding = shadowOf(assets).getNextStartedActivity();
        assertEquals(MyRegularActivity.class.getName(), holding.getComponent().getClassName());
        assertEquals("6", holding.getStringExtra("assetsid"));

        TotalAssetsListActivity list = Robolectric.buildActivity(TotalAssetsListActivity.class).setup().get();
        assertTrue(waitUntil(() -> list.adapter != null && list.adapter.getCount() == 1, 20000));
        Account.tap(list.findViewById(R.id.immediate_investment_btn));
        assertEquals(RegularListActivity.class.getName(), Screens.waitForNext(list, 20000).getComponent().getClassName());
    }

    @Test
    public void aHoldingTurnsOutOnlyWithTheRightPayPassword() throws Exception {
        Account.create();
        Account.recharge("1000");
        Account.buy("6", "500");
        Days.pass(31);
        OldAccount.old("User/insertCity", "city", "北京市");
        MyRegularActivity screen = Robolectric.buildActivity(MyRegularActivity.class,
                new Intent().putExtra("assetsid", "6").putExtra("assetid", "6").putExtra("name", "月定期")).setup().get();
        assertTrue(waitUntil(() -> "6".equals(screen.productCode), 20000));
        Account.tap(screen.findViewById(R.id.rl_turnout));
        assertTrue(waitUntil(() -> screen.payPasswordEdit != null, 20000));
        screen.payPasswordEdit.setText("111111");
        assertTrue(toast("交易密码错误"));
        assertEquals("", screen.payPasswordEdit.getText().toString());

        screen.payPasswordEdit.setText(Account.TRADE_PASSWORD);
        assertTrue(toast("转出成功"));
        assertEquals("0.00", OldAccount.old("Cunbeiaccount/userAssertDetail", "assetsid", "6").getJSONObject("data").getString("money"));
    }

    @Test
    public void theRecordsOfAHoldingListEachPurchase() throws Exception {
        Account.create();
        Account.recharge("1000");
        Account.buy("6", "200");
        Account.buy("6", "300");
        RegularAccount holding = new Gson().fromJson(OldAccount.old("Cunbeiaccount/userAssertDetail", "assetsid", "6")
                .getJSONObject("data").toString(), RegularAccount.class);
        RegularRecodeListActivity records = Robolectric.buildActivity(RegularRecodeListActivity.class,
                new Intent().putExtra("regular", holding)).setup().get();
        assertTrue(waitUntil(() -> records.recodes.size() == 2, 20000));
        assertTrue(Screens.texts(records).contains("月定期投资记录"));
    }
}

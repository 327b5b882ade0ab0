package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.event.CouponListEvent;
import com.evvizo.core.model.ProductListModel;
import com.evvizo.stub.server.Days;

import java.util.List;

import cn.droidlover.xdroidmvp.event.BusProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The holding screens the assets overview opens: what each shows from the server and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class HoldingsTest {

    @Before
    public void logIn() throws Exception {
        Account.create("5000", "1", "200", "2", "200", "2", "200", "3", "200", "3", "200", "5", "200", "9", "200");
    }

    private static <T extends Activity> T open(Class<T> screen, String productId, String name) {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("product_id", productId).putExtra("product_name", name).putExtra("product_type", productId));
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theCurrentHoldingLeadsToTurningInAndOutAndItsRecords() {
        CurrentAssetsActivity current = open(CurrentAssetsActivity.class, "1", "活期");
        assertTrue(Screens.waitUntil(() -> current.findViewById(R.id.bt_turn_out).isShown(), 20000));
        Account.settle();
        assertTrue(Screens.texts(current).contains("200.00"));
        Account.tap(current.findViewById(R.id.bt_turn_out));
        assertEquals(TurnOutActivity.class.getName(), next(current));
        Account.tap(current.findViewById(R.id.rl_turn_in));
        assertEquals(TurnInActivity.class.getName(), next(current));
        current.getCommonRightText().performClick();
        Intent records = shadowOf(current).getNextStartedActivity();
        assertEquals(ProductTradeRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(1, records.getIntExtra("productId", 0));

        BusProvider.getBus().post(new CouponListEvent());
        Account.settle();
        assertEquals(1, ((ViewGroup) current.findViewById(R.id.line_chart)).getChildCount());
    }

    @Test
    public void fixedTermHoldingsTurnOnAutoReinvestOneByOne() {
        RegularAssetsActivity regular = open(RegularAssetsActivity.class, "2", "年定期");
        RecyclerView list = regular.findViewById(R.id.rcv_profit);
        assertTrue(Screens.waitUntil(() -> list.getAdapter().getItemCount() == 2, 20000));
        Account.row(list, 0).findViewById(R.id.sbt_continue).performClick();
        assertTrue(Screens.waitUntil(() -> "已开启到期自动续投".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals("已续投", ((android.widget.TextView) Account.row(list, 0).findViewById(R.id.sbt_continue)).getText().toString());
        assertEquals("一键续投", ((android.widget.TextView) Account.row(list, 1).findViewById(R.id.sbt_continue)).getText().toString());
    }

    @Test
    public void theWeeklyHoldingShowsItsLockedMoneyAndHasNothingToTurnOutYet() {
        WeekProfitActivity weekly = open(WeekProfitActivity.class, "5", "周周盈");
        assertTrue(Screens.waitUntil(() -> Screens.texts(weekly).contains("锁定中金额(元)"), 20000));
        Account.tap(weekly.findViewById(R.id.rl_turn_out));
        assertEquals("暂无可转出金额", ShadowToast.getTextOfLatestToast());
        Account.tap(weekly.findViewById(R.id.ll_lock_amount));
        WeekLockActivity locked = Screens.start(shadowOf(weekly).getNextStartedActivity());
        assertTrue(Screens.waitUntil(() -> Screens.texts(locked).contains("200.00"), 20000));
    }

    @Test
    public void maturedWeeklyFixedMoneyGoesOnInOneMove() {
        WeekAssetsActivity weeklyFixed = open(WeekAssetsActivity.class, "9", "周定期");
        Account.settle();
        Account.tap(weeklyFixed.findViewById(R.id.tv_one_key_turn_in));
        assertTrue(Keypad.inFront(R.id.tv_reason_content) != null);

        Days.pass(8);
        WeekAssetsActivity matured = open(WeekAssetsActivity.class, "9", "周定期");
        Account.settle();
        Account.tap(matured.findViewById(R.id.tv_one_key_turn_in));
        Keypad.inFront(R.id.sbt_one_key_turn_in).performClick();
        Intent oneKey = shadowOf(matured).getNextStartedActivity();
        assertEquals(BalanceOneKeyTurnInActivity.class.getName(), oneKey.getComponent().getClassName());
        // the principal and eight days' interest
        assertEquals("200.16", oneKey.getStringExtra("money"));
    }

    @Test
    public void theStrongboxPageLeadsToPickingItsHoldingsForTheYearlyProduct() {
        ProductListModel.ListBean product = new ProductListModel.ListBean();
        product.setProductid("3");
        product.setProduct_name("保险箱");
        product.setIs_open("1");
        StrongboxActivity page = Screens.start(new Intent(RuntimeEnvironment.getApplication(), StrongboxActivity.class)
                .putExtra("data", product));
        Account.tap(page.findViewById(R.id.tv_more));
        assertEquals(OwnStrongboxActivity.class.getName(), next(page));
        Account.tap(page.findViewById(R.id.tv_lookDetails));
        assertEquals(OtherAssetsActivity.class.getName(), next(page));
        Account.tap(page.findViewById(R.id.bt_oneKey));
        MyStrongboxActivity pick = Screens.start(shadowOf(page).getNextStartedActivity());
        RecyclerView list = pick.findViewById(R.id.recyclerView);
        assertTrue(Screens.waitUntil(() -> list.getAdapter().getItemCount() == 2, 20000));
        Account.tap(pick.findViewById(R.id.ll_turnIn));
        assertEquals("您还没有勾选", ShadowToast.getTextOfLatestToast());
        Account.tap(pick.findViewById(R.id.rl_all));
        Account.tap(pick.findViewById(R.id.ll_turnIn));
        Intent turnOut = shadowOf(pick).getNextStartedActivity();
        assertEquals(StrongboxTurnoutActivity.class.getName(), turnOut.getComponent().getClassName());
        assertEquals(2, ((List<?>) turnOut.getSerializableExtra("data")).size());
    }
}

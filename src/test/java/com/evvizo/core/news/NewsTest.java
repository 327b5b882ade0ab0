package com.evvizo.core.news;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.dayup.FragmentReserve;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.Screens;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.trade.my_getCash.CityAddActivity;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old news centre, activity list and activity/advert pages, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private static String started(Activity from) {
        Intent next = Screens.waitForNext(from, 20000);
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.wv_event)).getLastLoadedUrl();
    }

    private static void follow(Activity activity, String url) {
        WebView view = activity.findViewById(R.id.wv_event);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
    }

    @Test
    public void theNewsCentreShowsTheActivitiesAndTheNoticesPages() throws Exception {
        Account.create();
        NewsCenterActivity centre = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        centre.findViewById(R.id.act_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView act = centre.findViewById(R.id.wv_gift);
        assertTrue(shadowOf(act).getLastLoadedUrl().contains("/Dailygain/active?uid="));
        centre.findViewById(R.id.sys_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebView sys = centre.findViewById(R.id.wv_gift);
        assertTrue(shadowOf(sys).getLastLoadedUrl().endsWith("/Dailygain/noticeList"));
    }

    @Test
    public void theActivityListOpensAnActivityAndMarksItRead() throws Exception {
        Account.create();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActListFragment list = new ActListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(waitUntil(() -> list.actions.size() > 0, 20000));
        View row = list.adapter.getView(0, null, null);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_act_unread).getVisibility());
        row.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ActDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("turn"));
        assertEquals(View.GONE, list.adapter.getView(0, null, null).findViewById(R.id.iv_act_unread).getVisibility());

        // the tab's badge counts the notices and the activities still unread: both, then the notices alone
        FragmentReserve tab = new FragmentReserve();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue(waitUntil(() -> PrefUtils.getMessageState(host) == 3, 20000));
        for (int i = 1; i < list.actions.size(); i++) {
            list.adapter.getView(i, null, null).performClick();
        }
        tab.loadMessageCenter();
        assertTrue(waitUntil(() -> PrefUtils.getMessageState(host) == 1, 20000));
    }

    @Test
    public void theActivityAndAdvertPagesShareAndSendTheInvestorOnToInvest() throws Exception {
        for (Class<? extends Activity> type : java.util.Arrays.asList(ActDetailActivity.class, AdvDetailActivity.class)) {
            ApiServer.startForApp();
            ApiServer.reset();
            PrefsStore.clearPrefs();
            Intent open = new Intent().putExtra("id", "3").putExtra("turn", "1");
            Activity page = Robolectric.buildActivity(type, open).setup().get();
            assertTrue(page(page).contains("/Edition3/huodongDetails2?tel="));
            follow(page, "http://api.newsapp.example/Appm/Edition3/invest?uid=");
            assertEquals(EntranceActivity.class.getName(), started(page));

            PrefUtils.shareState.isSharing = false;
            follow(page, "http://api.newsapp.example/Appm/Edition3/share?name=" + type.getSimpleName());
            assertTrue(waitUntil(() -> PrefUtils.shareState.isSharing, 20000));
            assertEquals(type.getSimpleName(), PrefUtils.shareState.shareName);

            Account.create();
            follow(page, "http://api.newsapp.example/Appm/Edition3/invest?uid=");
            assertEquals(CityAddActivity.class.getName(), started(page));
        }
    }
}

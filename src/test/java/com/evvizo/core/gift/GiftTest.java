package com.evvizo.core.gift;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.trade.my_getCash.GetCashOneActivity;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old red packets and the activities/red-packets screen, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    private static void follow(WebView view, String url) {
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
    }

    @Test
    public void aCashPacketIsUsedByAKnownUserThroughTheWithdrawalAndItsDetailsOpen() throws Exception {
        ApiServer.startForApp();
        ApiServer.reset();
        RedbagActivity bag = Robolectric.buildActivity(RedbagActivity.class).setup().get();
        ((RadioButton) bag.findViewById(R.id.rbtn_unused)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentGiftUnused unused = (FragmentGiftUnused) bag.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shadowOf(unused.webView).getLastLoadedUrl().contains("/Edition3/xianjinList2?uid="));
        follow(unused.webView, "http://api.giftapp.example/Appm/Edition3/use?type=1");
        assertTrue(waitUntil(() -> ShadowToast.showedToast("请先登录"), 20000));

        Account.create();
        follow(unused.webView, "http://api.giftapp.example/Appm/Edition3/use?type=1");
        Intent cash = Screens.waitForNext(bag, 20000);
        assertEquals(GetCashOneActivity.class.getName(), cash.getComponent().getClassName());
        assertFalse(cash.getBooleanExtra("has_city", true));

        follow(unused.webView, "http://api.giftapp.example/Appm/Edition3/xianjinDetails2?id=7");
        GiftDetailActivity detail = Screens.start(shadowOf(bag).getNextStartedActivity());
        WebView page = detail.findViewById(R.id.wv_event);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/Edition3/xianjinDetails2?id="));

        shadowOf(page).setCanGoBack(true);
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(detail.isFinishing());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
    }

    @Test
    public void theActivitiesAndRedPacketsScreenTurnsToThePacketsAndBack() {
        ActAndRedbagActivity screen = Robolectric.buildActivity(ActAndRedbagActivity.class).setup().get();
        screen.redbagButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertTrue(screen.redbagButton.isSelected());
        screen.activityButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.viewPager.getCurrentItem());
        assertTrue(screen.activityButton.isSelected());
    }
}

package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.model.SystemInitModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.stub.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's start: launcher, guide, start-page ad and the home they lead to, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void startServer() {
        ApiServer.startForApp();
        ApiServer.reset();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ImageActivity.class);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheHome() {
        Intent guideIntent = Screens.waitForNext(Screens.start(launcher()), 20000);
        assertEquals(GuideActivity.class.getName(), screen(guideIntent));

        GuideActivity guide = Screens.start(guideIntent);
        assertFalse(PrefsStore.getBoolean("isFirst_openApp", true));
        assertTrue(Screens.waitUntil(() -> !PrefsStore.getStringNotClear(false, "web_base", "").isEmpty(), 20000));
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3);
        Screens.waitUntil(() -> false, 300);
        guide.findViewById(R.id.guide_btn).performClick();

        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), screen(home));
        assertEquals("GuideActivity", home.getStringExtra("flag"));
        assertNotNull(home.getSerializableExtra("data"));
    }

    @Test
    public void laterRunsShowTheStartPageAdThenTheFilledHome() {
        PrefsStore.putValue("isFirst_openApp", false);
        Intent ad = Screens.waitForNext(Screens.start(launcher()), 20000);
        assertEquals(AdvertisementActivity.class.getName(), screen(ad));
        SystemInitModel init = (SystemInitModel) ad.getSerializableExtra("data");
        assertEquals("4000000000", init.getService_phone());
        assertEquals(init.getEmbed_base_url(), PrefsStore.getStringNotClear(false, "web_base", ""));

        Intent homeIntent = Screens.waitForNext(Screens.start(ad), 20000);
        assertEquals(MainActivity.class.getName(), screen(homeIntent));
        MainActivity home = Screens.start(homeIntent);
        assertTrue(Screens.waitUntil(() -> home.mTabLayout.getTabCount() == 3 && home.mRcv.getAdapter() != null
                && home.mHLinearLayout.getChildCount() == 2, 20000));
        assertEquals("新手专享", home.mTabLayout.getTabAt(0).getText().toString());
        assertEquals(2, home.mRcv.getAdapter().getItemCount());
        assertEquals("新手红包", home.mTvWealName.getText().toString());
        assertEquals("88", home.mTvWealMoney.getText().toString());
    }

    @Test
    public void aLaterRunWhoseStartRequestFailsTriesAgainAndGoesOn() {
        PrefsStore.putValue("isFirst_openApp", false);
        System.setProperty("api.server", "http://127.0.0.1:1");
        ImageActivity splash = Screens.start(launcher());
        assertTrue(Screens.waitUntil(() -> "网络开了点小差，请稍后再试...".equals(ShadowToast.getTextOfLatestToast()), 20000));
        ApiServer.startForApp();
        Intent next = Screens.waitForNext(splash, 20000);
        assertNotNull(next);
        assertEquals(AdvertisementActivity.class.getName(), screen(next));
    }

    @Test
    public void theSpecialHomeDialogShowsOncePerVersion() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("data", new Gson().fromJson(
                "{'upgrade':{'upgrade_way':'0'},'home_dialog':{'version':'7','id':'1','url':''}}", SystemInitModel.class));
        Screens.start(start);
        Screens.waitUntil(() -> false, 500);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        assertEquals("7", PrefsStore.getStringNotClear(false, "home_special_version", ""));

        Screens.start(start);
        Screens.waitUntil(() -> false, 500);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backLeavesTheForcedUpgradeDialogUp() {
        Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("data", new Gson().fromJson(
                "{'upgrade':{'upgrade_way':'2','app_title':'新版本'}}", SystemInitModel.class)));
        Dialog upgrade = Keypad.dialogWith(R.id.rl_cancel);
        upgrade.onBackPressed();
        assertTrue(upgrade.isShowing());
    }

    @Test
    public void oneBackOnTheHomeDoesNotLeave() {
        MainActivity home = Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
    }
}

package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.stub.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings hub: the bound card, its rows, logout, and the update it downloads and installs. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void logIn() throws Exception {
        Account.create();
    }

    private static SettingActivity open() {
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    @Test
    public void showsTheCardLeadsToItsRowsAndLogsOut() {
        SettingActivity setting = open();
        assertTrue(Screens.waitUntil(() -> "尾号0001".equals(setting.mTvBankNum.getText().toString()), 20000));
        assertTrue(setting.mRlBankInfo.isShown());

        Account.tap(setting.mRlBankInfo);
        assertEquals(BankActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // a second tap within the second is dropped
        Account.tapAgain(setting.mCgPhone);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(setting).getNextStartedActivity());
        Account.tap(setting.mCgAddress);
        assertEquals(AddressActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        Account.tap(setting.mBtnLogout);
        assertTrue(Screens.waitUntil(setting::isFinishing, 20000));
        assertFalse(CommonUtil.isLoggedIn());
        assertEquals("", PrefsStore.getString("token", ""));
    }

    @Test
    public void aNewVersionIsDownloadedWithItsProgressThenInstalled() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PrefsStore.putValueNotClear(false, "update_way", "1");
        SettingActivity setting = open();
        assertEquals("发现新版本", setting.mTvUpData.getText().toString());

        // no download address yet: nothing is fetched
        Dialog before = ShadowDialog.getLatestDialog();
        Account.tap(setting.mTvUpData);
        assertEquals("正在后台更新...", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        PrefsStore.putValueNotClear(false, "update_url", ApiServer.start() + "/img/update.apk");
        Account.tap(setting.mTvUpData);
        Intent install = Screens.waitForNext(setting, 20000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/download/update.apk"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotSame(before, progress);
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_percent)).getText().toString());
        assertFalse(progress.isShowing());
    }
}

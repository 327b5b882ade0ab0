package com.evvizo.core.security;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.customize.lockview.GestureLockManager;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.security.loginpwd.ChangeLoginPwd;
import com.evvizo.core.security.mobile.ChangeMobileStep1;
import com.evvizo.core.security.tradepwd.ChgTradePwd;
import com.evvizo.core.trade.OldAccount;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old security screens against the API stand-in: login password, phone, lock and the centre's rows. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static boolean toast(String text) {
        return waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void aForgottenLoginPasswordIsResetWithTheSmsCode() throws Exception {
        OldAccount.register();
        ForgotPwd1Activity first = Robolectric.buildActivity(ForgotPwd1Activity.class).setup().get();
        type(first, R.id.forgot_passwd_tel, "1380000000");
        first.findViewById(R.id.btn_commit_fp).performClick();
        assertEquals(first.getString(R.string.mobile_no_checked), ShadowToast.getTextOfLatestToast());

        type(first, R.id.forgot_passwd_tel, OldAccount.MOBILE);
        first.findViewById(R.id.btn_commit_fp).performClick();
        Intent next = Screens.waitForNext(first, 20000);
        assertEquals(OldAccount.MOBILE, next.getStringExtra("phone"));

        ForgotPasswdActivity reset = Screens.start(next);
        assertTrue(waitUntil(() -> ApiServer.lastSmsCode(OldAccount.MOBILE) != null, 20000));
        type(reset, R.id.forgot_passwd_code, ApiServer.lastSmsCode(OldAccount.MOBILE));
        type(reset, R.id.forgot_passwd_passwd, "new123");
        type(reset, R.id.forgot_passwd_submit_passwd, "new123");
        reset.submitButton.performClick();
        assertTrue(waitUntil(reset::isFinishing, 20000));
        OldAccount.call(null, "user.login", "mobile", OldAccount.MOBILE, "password", "new123");
    }

    @Test
    public void theLoginPasswordChangesOnlyWithTheRightOldOne() throws Exception {
        OldAccount.register();
        ChangeLoginPwd screen = Robolectric.buildActivity(ChangeLoginPwd.class).setup().get();
        type(screen, R.id.txt_pwd_old, "wrong1");
        type(screen, R.id.txt_pwd_new1, "new123");
        type(screen, R.id.txt_pwd_new2, "new123");
        screen.findViewById(R.id.btn_sure).performClick();
        assertTrue(toast("登录密码错误"));
        assertFalse(screen.isFinishing());

        type(screen, R.id.txt_pwd_old, OldAccount.PASSWORD);
        screen.findViewById(R.id.btn_sure).performClick();
        assertTrue(waitUntil(screen::isFinishing, 20000));
        OldAccount.call(null, "user.login", "mobile", OldAccount.MOBILE, "password", "new123");
    }

    @Test
    public void thePhoneChangesInThreeStepsWithTheNewPhonesCode() throws Exception {
        OldAccount.register();
        PrefUtils.putString(JinrApp.getInstance(), "tel", OldAccount.MOBILE);
        ChangeMobileStep1 screen = Robolectric.buildActivity(ChangeMobileStep1.class).setup().get();
        type(screen, R.id.et_chg_tel, "13800000002");
        screen.findViewById(R.id.btn_chg_tel).performClick();
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_chg_tel, OldAccount.MOBILE);
        screen.findViewById(R.id.btn_chg_tel).performClick();
        assertTrue(waitUntil(() -> "".equals(((EditText) screen.findViewById(R.id.et_chg_tel)).getText().toString()), 20000));
        type(screen, R.id.et_chg_tel, "13800000002");
        screen.findViewById(R.id.btn_chg_tel).performClick();
        assertTrue(waitUntil(() -> ApiServer.lastSmsCode("13800000002") != null, 20000));
        type(screen, R.id.et_chg_tel, ApiServer.lastSmsCode("13800000002"));
        screen.findViewById(R.id.btn_chg_tel).performClick();
        assertTrue(waitUntil(screen::isFinishing, 20000));
        assertEquals("13800000002", PrefUtils.getString(screen, "tel"));
        OldAccount.call(null, "user.login", "mobile", "13800000002", "password", OldAccount.PASSWORD);
    }

    @Test
    public void theCentreTurnsTheLockOffOnlyWhenConfirmedAndItsRowsLeadOn() throws Exception {
        OldAccount.create("100");
        Screens.start(new Intent(JinrApp.getInstance(), MainActivity.class));
        GestureLockManager lock = GestureLockManager.getInstance(JinrApp.getInstance());
        lock.setGesturePassword("0123");
        SecurityCenterActivity centre = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        assertTrue(waitUntil(() -> centre.bankState == 1, 20000));

        centre.findViewById(R.id.an_off_on).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        assertTrue(lock.hasGesturePassword());
        centre.findViewById(R.id.an_off_on).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        assertFalse(lock.hasGesturePassword());

        int[] rows = {R.id.secu_center_rl1, R.id.secu_center_rl3, R.id.secu_center_rl4, R.id.secu_center_rl_bank};
        Class<?>[] screens = {ChangeMobileStep1.class, ChangeLoginPwd.class, ChgTradePwd.class, MyBankCardActivity.class};
        for (int i = 0; i < rows.length; i++) {
            centre.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started(centre));
        }
        MyBankCardActivity card = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        assertTrue(waitUntil(() -> Screens.texts(card).contains("尾号0001"), 20000));
        assertTrue(Screens.texts(Robolectric.buildActivity(RealInfoActivity.class).setup().get()).contains("1101**********1234"));
    }
}

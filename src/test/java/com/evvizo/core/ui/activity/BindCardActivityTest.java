package com.evvizo.core.ui.activity;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BindCardMessageModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.Accounts;
import com.evvizo.core.ui.dialog.InputUserIdDialogFragment;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * First card binding: card number, bank from the wheel, holder, ID number from the ID keypad,
 * the card's phone and the agreement; then the bank's SMS code confirms it. The agreement left
 * unticked, a card number the server finds too short and a wrong code are refused; a user with no
 * trade password is sent to set one.
 */
@RunWith(RobolectricTestRunner.class)
public class BindCardActivityTest {

    private static final String ID = "110101199001011234";

    @Test
    public void theCardIsBoundWithTheSmsCodeTheBankSent() throws Exception {
        Accounts.loggedIn();
        BindCardActivity bind = Screens.start(new Intent(JinrApp.getInstance(), BindCardActivity.class));
        bind.mEtCardNum.setText("62220200000");
        Account.tap(bind.mRlCardType);
        Keypad.inFront(R.id.btn_complete).performClick();
        assertEquals("中国工商银行", bind.mTvCardType.getText().toString());
        bind.mEtUserName.setText("张三");
        Account.tap(bind.mEtUserId);
        Keypad.type(Keypad.inFront(R.id.passwordView), ID);
        assertEquals(ID, bind.mEtUserId.getText().toString());
        bind.mEtPhoneNum.setText(Account.CARD_MOBILE);

        Account.tap(bind.mRlChoose);
        Account.tap(bind.mBtNext);
        assertEquals("请勾选我同意示例用户协议", ShadowToast.getTextOfLatestToast());
        Account.tap(bind.mRlChoose);
        Account.tap(bind.mBtNext);
        assertTrue(waitUntil(() -> "银行卡号不正确".equals(ShadowToast.getTextOfLatestToast()), 20000));

        bind.mEtCardNum.setText("6222020000000000001");
        Account.tap(bind.mBtNext);
        Intent sms = Screens.waitForNext(bind, 20000);
        assertEquals(Account.CARD_MOBILE, sms.getStringExtra("phone"));
        PhoneMessageActivity message = Screens.start(sms);
        assertEquals("验证码已发送至手机 139****0001", message.mTvPhone.getText().toString());
        String code = ApiServer.lastSmsCode(Account.CARD_MOBILE);
        Keypad.type(Keypad.inFront(R.id.passwordView), code.equals("000000") ? "111111" : "000000");
        assertTrue(message.mBtNext.isEnabled());
        Account.tap(message.mBtNext);
        assertNull(Screens.waitForNext(message, 2000));
        assertFalse(message.isConfirming);

        Account.tap(message.mPhoneMessageView);
        Keypad.type(Keypad.inFront(R.id.passwordView), "xxxxxx" + code);
        Account.tap(message.mBtNext);
        Intent next = Screens.waitForNext(message, 20000);
        assertEquals(DealPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("num", -1));
        assertEquals(1, ((BindCardMessageModel) next.getSerializableExtra("data")).getReward_info().size());
        assertTrue(bind.isFinishing());
        assertEquals("1", PrefsStore.getString("is_bind_card", ""));
    }

    @Test
    public void aVolumeKeyLeavesTheCardFormOpen() throws Exception {
        Accounts.loggedIn();
        BindCardActivity bind = Screens.start(new Intent(JinrApp.getInstance(), BindCardActivity.class));
        bind.mEtCardNum.setText("6222020000000000001");
        bind.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        bind.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void theIdKeypadOpenWhileTheScreenIsRecreatedClosesQuietly() throws Exception {
        Accounts.loggedIn();
        ActivityController<BindCardActivity> screen = Robolectric.buildActivity(BindCardActivity.class).setup();
        Account.tap(screen.get().mEtUserId);
        assertNotNull(Keypad.inFront(R.id.passwordView));
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof InputUserIdDialogFragment));
    }
}

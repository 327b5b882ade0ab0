package com.evvizo.core.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.ui.Accounts;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.LoginActivity;
import com.evvizo.core.ui.activity.RegisterActivity;
import com.evvizo.stub.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The old phone entry asks the API stand-in about the phone (User/judge_tel, the body encrypted
 * in "cipher") and routes on the answer: a registered phone to login, a new one to registration.
 */
@RunWith(RobolectricTestRunner.class)
public class EntranceActivityTest {

    @Before
    public void startServer() {
        ApiServer.startForApp();
        ApiServer.reset();
    }

    @After
    public void stopServer() {
        System.clearProperty("api.server");
    }

    private Intent enter(String phone) {
        EntranceActivity activity = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.number_txt)).setText(phone);
        activity.findViewById(R.id.next_btn).performClick();
        Intent next = Screens.waitForNext(activity, 20000);
        assertNotNull("no answer from the server", next);
        return next;
    }

    @Test
    public void registeredPhoneGoesToLoginAndNewPhoneToRegistration() throws Exception {
        Intent login = enter("13900000001");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13900000001", PrefsStore.getString("mobile", ""));

        Intent register = enter("13800000009");
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("13800000009", register.getStringExtra("phone_number"));
    }

    @Test
    public void aLoginFromThePhoneEntryClosesIt() throws Exception {
        Accounts.register();
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        ((EditText) entrance.findViewById(R.id.number_txt)).setText(Accounts.PHONE);
        entrance.findViewById(R.id.next_btn).performClick();
        LoginActivity login = Screens.start(Screens.waitForNext(entrance, 20000));
        login.mEtPhoneNum.setText(Accounts.PHONE);
        login.mEtPassword.setText(Accounts.PASSWORD);
        Account.tap(login.mBtLogin);
        assertTrue(Screens.waitUntil(entrance::isFinishing, 20000));
    }
}

package com.evvizo.core.ui.activity;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.ui.Accounts;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * SMS-code login: the code sent to the phone logs the user in, a wrong one is refused; a user who
 * has not done the risk assessment is sent to it.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeLoginActivityTest {

    @Test
    public void aWrongCodeIsRefusedTheSentOneLogsInAndLeadsToTheRiskAssessment() throws Exception {
        Accounts.register();
        SafeLoginActivity screen = Screens.start(new Intent(JinrApp.getInstance(), SafeLoginActivity.class));
        screen.mEtPhoneNum.setText(Accounts.PHONE);
        Account.tap(screen.mTvSendmsg);
        assertTrue(waitUntil(() -> ApiServer.lastSmsCode(Accounts.PHONE) != null, 20000));
        String code = ApiServer.lastSmsCode(Accounts.PHONE);

        screen.mEtMessage.setText(code.equals("000000") ? "111111" : "000000");
        Account.tap(screen.mBtLogin);
        assertTrue(waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertFalse(CommonUtil.isLoggedIn());

        screen.mEtMessage.setText(code);
        Account.tap(screen.mBtLogin);
        assertTrue(waitUntil(CommonUtil::isLoggedIn, 20000));
        Dialog risk = ShadowDialog.getLatestDialog();
        risk.findViewById(R.id.tv_know).performClick();
        Intent next = Screens.waitForNext(screen, 1000);
        assertEquals(RiskWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        Screens.start(next);
    }
}

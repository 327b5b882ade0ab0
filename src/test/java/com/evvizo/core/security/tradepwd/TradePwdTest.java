package com.evvizo.core.security.tradepwd;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.evvizo.core.R;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.trade.OldAccount;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Setting, changing and finding the trade password in the old steps, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TradePwdTest {

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T step(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.step_fragment);
    }

    private static <T extends Fragment> T stepAfterServer(FragmentActivity activity, Class<T> type) {
        assertTrue(waitUntil(() -> type.isInstance(step(activity)), 20000));
        return step(activity);
    }

    private static boolean toast(String text) {
        return waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
    }

    @Test
    public void aTradePasswordIsSetOnceConfirmedTheSame() throws Exception {
        String token = OldAccount.register();
        SetTradePwdActivity screen = Robolectric.buildActivity(SetTradePwdActivity.class).setup().get();
        FrgSetTradePwd_1 first = step(screen);
        first.passwordInput.setText("123456");
        first.nextButton.performClick();
        FrgSetTradePwd_2 second = step(screen);
        second.passwordInput.setText("654321");
        second.confirmButton.performClick();
        assertEquals(screen.getString(R.string.passwd_equal_checked), ShadowToast.getTextOfLatestToast());

        second.passwordInput.setText("123456");
        second.confirmButton.performClick();
        assertTrue(waitUntil(screen::isFinishing, 20000));
        assertEquals(1, JinrApp.getInstance().tradePwdState);
        OldAccount.call(token, "trade.password.verify", "trade_password", "123456");
    }

    @Test
    public void theTradePasswordChangesAfterTheOldOneIsChecked() throws Exception {
        String token = OldAccount.create("100");
        ChgTradePwd screen = Robolectric.buildActivity(ChgTradePwd.class).setup().get();
        FrgChgTradePwd_1 first = step(screen);
        first.pwdInput.setText("111111");
        first.nextBtn.performClick();
        assertTrue(toast("交易密码错误"));

        first.pwdInput.setText(OldAccount.TRADE_PASSWORD);
        first.nextBtn.performClick();
        FrgChgTradePwd_2 second = stepAfterServer(screen, FrgChgTradePwd_2.class);
        second.pwdInput.setText("654321");
        second.nextBtn.performClick();
        FrgChgTradePwd_3 third = step(screen);
        third.pwdInput.setText("654321");
        third.sureBtn.performClick();
        assertTrue(waitUntil(screen::isFinishing, 20000));
        OldAccount.call(token, "trade.password.verify", "trade_password", "654321");
    }

    @Test
    public void aForgottenTradePasswordIsFoundWithTheIdNumberAndTheSmsCode() throws Exception {
        String token = OldAccount.create("100");
        PrefUtils.putString(JinrApp.getInstance(), "tel", OldAccount.MOBILE);
        FindTradePwd screen = Robolectric.buildActivity(FindTradePwd.class).setup().get();
        FrgFindTradePwd_1 first = step(screen);
        first.getView().<android.widget.TextView>findViewById(R.id.txt_cid).setText("110101199001011235");
        first.getView().findViewById(R.id.btn_next).performClick();
        assertTrue(toast("身份证号码不正确"));

        first.getView().<android.widget.TextView>findViewById(R.id.txt_cid).setText(OldAccount.IDCARD);
        first.getView().findViewById(R.id.btn_next).performClick();
        FrgFindTradePwd_2 second = stepAfterServer(screen, FrgFindTradePwd_2.class);
        assertTrue(waitUntil(() -> ApiServer.lastSmsCode(OldAccount.MOBILE) != null, 20000));
        second.captchaInput.setText(ApiServer.lastSmsCode(OldAccount.MOBILE));
        second.nextButton.performClick();
        FrgFindTradePwd_3 third = stepAfterServer(screen, FrgFindTradePwd_3.class);
        third.passwordInput.setText("654321");
        third.nextButton.performClick();
        FrgFindTradePwd_4 fourth = step(screen);
        fourth.passwordInput.setText("654321");
        fourth.confirmButton.performClick();
        assertTrue(waitUntil(screen::isFinishing, 20000));
        OldAccount.call(token, "trade.password.verify", "trade_password", "654321");
    }
}

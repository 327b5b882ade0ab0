package com.evvizo.core.ui.activity;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BindCardMessageModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.Accounts;
import com.evvizo.stub.server.ApiServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The trade password: set after a binding, typed twice alike, which then shows the binding's
 * rewards; changed after the old one is checked by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DealPasswordActivityTest {

    @Test
    public void settingItAfterABindingShowsTheRewards() throws Exception {
        Accounts.loggedIn();
        String request = Account.call("user.bankcard.submit", "card_no", "6222020000000000001", "bank_id", "1",
                "idcard", "110101199001011234", "idcard_name", "张三", "mobile", Account.CARD_MOBILE).getString("requestid");
        BindCardMessageModel bound = new Gson().fromJson(Account.call("user.bankcard.confirm", "requestid", request,
                "sms_code", ApiServer.lastSmsCode(Account.CARD_MOBILE)).toString(), BindCardMessageModel.class);
        DealPasswordActivity deal = Screens.start(new Intent(JinrApp.getInstance(), DealPasswordActivity.class)
                .putExtra("num", 0).putExtra("name", "设置交易密码").putExtra("data", bound));
        deal.mEtNewDealPwd.setText("123456");
        deal.mEtNewDealPwdAgain.setText("123457");
        assertEquals("您两次输入的交易密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, deal.mLlNewDealPwd.getVisibility());

        deal.mEtNewDealPwd.setText("123456");
        deal.mEtNewDealPwdAgain.setText("123456");
        Intent next = Screens.waitForNext(deal, 20000);
        assertEquals(BindSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", PrefsStore.getString("deal_password", ""));
        Account.call("trade.password.verify", "trade_password", "123456");

        BindSuccessActivity success = Screens.start(next);
        View reward = Account.row(success.mRecyclerView, 0);
        assertEquals("绑卡加息券", ((TextView) reward.findViewById(R.id.tv_name)).getText().toString());
        reward.findViewById(R.id.bt_use).performClick();
        assertTrue(success.isFinishing());
    }

    @Test
    public void changingItChecksTheOldOneFirst() throws Exception {
        Account.create();
        DealPasswordActivity deal = Screens.start(new Intent(JinrApp.getInstance(), DealPasswordActivity.class)
                .putExtra("num", 1).putExtra("name", "修改交易密码"));
        deal.mEtOldPwd.setText("654321");
        assertTrue(waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals("", deal.mEtOldPwd.getText().toString());

        deal.mEtOldPwd.setText(Account.TRADE_PASSWORD);
        assertTrue(waitUntil(() -> deal.mLlNewDealPwd.getVisibility() == View.VISIBLE, 20000));
        deal.mEtNewDealPwd.setText("222222");
        deal.mEtNewDealPwdAgain.setText("222222");
        assertTrue(waitUntil(deal::isFinishing, 20000));
        Account.call("trade.password.verify", "trade_password", "222222");
    }
}

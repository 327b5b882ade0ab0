package com.evvizo.core.bankCard;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.bankCard.citylist.main.CityList;
import com.evvizo.core.security.MyBankCardActivity;
import com.evvizo.core.trade.OldAccount;
import com.evvizo.core.trade.my_getCash.CityAddActivity;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old card binding after the card number (card data, then the bank's SMS code) and the city picker. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @Test
    public void theCardIsBoundWithItsHoldersDataAndTheBanksCode() throws Exception {
        String token = OldAccount.register();
        BankCardInfoActivity info = Robolectric.buildActivity(BankCardInfoActivity.class, new Intent()
                .putExtra("cardno", "6222020000000000001").putExtra("bankname", "中国工商银行")
                .putExtra("cityName", "北京市").putExtra("cityCode", "110100")).setup().get();
        info.findViewById(R.id.register_agree).performClick();
        assertTrue(shadowOf(info).getNextStartedActivity().getStringExtra("url").startsWith("https://"));
        info.idNumberInput.setText(OldAccount.IDCARD);
        info.phoneInput.setText(OldAccount.CARD_MOBILE);
        info.submitButton.performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        info.userNameInput.setText("张三");
        info.submitButton.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        Intent next = Screens.waitForNext(info, 20000);
        assertEquals("110100", next.getStringExtra("cityCode"));

        VerifyCodeActivity verify = Screens.start(next);
        verify.codeInput.setText("12345");
        verify.nextButton.performClick();
        assertTrue(waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 20000));
        verify.codeInput.setText(ApiServer.lastSmsCode(OldAccount.CARD_MOBILE));
        verify.nextButton.performClick();
        assertEquals(MyBankCardActivity.class.getName(), Screens.waitForNext(verify, 20000).getComponent().getClassName());
        assertEquals("0001", OldAccount.call(token, "user.bankcard.info").getString("card_last"));
    }

    @Test
    public void aWithdrawalCityIsPickedFromTheCityListAndSaved() throws Exception {
        OldAccount.create("100");
        CityAddActivity add = Robolectric.buildActivity(CityAddActivity.class).setup().get();
        add.findViewById(R.id.bind_bank_submit).performClick();
        assertTrue(waitUntil(() -> "请选择城市".equals(ShadowToast.getTextOfLatestToast()), 20000));

        add.findViewById(R.id.bind_bank_rl2).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        CityList cities = Screens.start(pick);
        ((ListView) ((ViewGroup) cities.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        assertTrue(cities.isFinishing());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        add.findViewById(R.id.bind_bank_submit).performClick();
        assertTrue(waitUntil(add::isFinishing, 20000));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }
}

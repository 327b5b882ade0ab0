package com.evvizo.core.interf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.event.ShareInfo;
import com.evvizo.core.model.SystemInitModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.Accounts;
import com.evvizo.core.ui.activity.AddressActivity;
import com.evvizo.core.ui.activity.BindCardActivity;
import com.evvizo.core.ui.activity.DealPasswordActivity;
import com.evvizo.core.ui.activity.LoginActivity;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.ui.activity.OtherAssetsActivity;
import com.evvizo.core.ui.activity.ProductTransferActivity;
import com.evvizo.core.ui.activity.RechargeActivity;
import com.evvizo.core.ui.activity.RegisterActivity;
import com.evvizo.core.ui.activity.RiskWebActivity;
import com.evvizo.core.ui.activity.TicketWithdrawActivity;
import com.evvizo.core.ui.activity.TurnInActivity;
import com.evvizo.core.ui.activity.WebActivity;
import com.evvizo.stub.server.ApiServer;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The "Jinr" bridge of the web pages, called as a page calls it: each call reaches its screen or answer. */
@RunWith(RobolectricTestRunner.class)
public class JinrWebInterfaceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WebActivity web;

    private JinrWebInterface page() {
        web = Screens.start(new Intent(app, WebActivity.class).putExtra("web_params", "http://127.0.0.1/web/page"));
        return (JinrWebInterface) shadowOf((WebView) web.findViewById(R.id.progressWebView)).getJavascriptInterface("Jinr");
    }

    private String next() {
        return shadowOf(web).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aLoggedOutUserIsSentToLoginOrRegistration() throws Exception {
        Accounts.register();
        JinrWebInterface jinr = page();
        assertEquals("{\"loginState\":\"0\"}", jinr.pushLogin());
        assertEquals(LoginActivity.class.getName(), next());
        assertEquals("{\"loginState\":\"0\"}", jinr.pushRegister());
        assertEquals(RegisterActivity.class.getName(), next());
        assertEquals("{\"bindState\":\"-1\"}", jinr.pushBindCard());
        assertEquals(LoginActivity.class.getName(), next());
        assertEquals("{\"loginState\":\"0\"}", jinr.pushProductTurnIn("1", "活期", "1", "web", "0", "", "", "0"));
        assertEquals(LoginActivity.class.getName(), next());
        jinr.pushAddress();
        assertEquals(LoginActivity.class.getName(), next());
        jinr.pushOtherAssets("保险箱", "3");
        assertEquals(LoginActivity.class.getName(), next());
        jinr.closeWeb();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aLoggedInUserReachesTheScreensThePageNames() throws Exception {
        Accounts.loggedIn();
        JinrWebInterface jinr = page();
        assertEquals("{\"loginState\":\"1\"}", jinr.pushLogin());
        // no card yet: the page learns it and the binding opens
        assertEquals("{\"bindState\":\"0\"}", jinr.pushBindCard());
        assertEquals(BindCardActivity.class.getName(), next());
        jinr.pushSetDealPassword();
        assertEquals(DealPasswordActivity.class.getName(), next());
        jinr.pushRecharge();
        assertEquals(RechargeActivity.class.getName(), next());
        jinr.pushAddress();
        assertEquals(AddressActivity.class.getName(), next());
        jinr.pushTicketWithdraw("http://127.0.0.1/web/ticket");
        assertEquals(TicketWithdrawActivity.class.getName(), next());

        jinr.pushOtherAssets("日增息", "4");
        Intent other = shadowOf(web).getNextStartedActivity();
        assertEquals(OtherAssetsActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("4", other.getStringExtra("product_type"));
        assertEquals("{\"loginState\":\"1\"}", jinr.pushProductTurnIn("2", "年定期", "2", "web", "9", "31", "加息券", "1"));
        Intent turnIn = shadowOf(web).getNextStartedActivity();
        assertEquals(TurnInActivity.class.getName(), turnIn.getComponent().getClassName());
        assertEquals("2", turnIn.getStringExtra("product_id"));
        assertEquals("31", turnIn.getStringExtra("couponId"));
        jinr.transfer("55", "4");
        Intent transfer = shadowOf(web).getNextStartedActivity();
        assertEquals(ProductTransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("55", transfer.getStringExtra("money_id"));
        jinr.pushBrowser("http://127.0.0.1/web/outside");
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
    }

    @Test
    public void thePageGetsItsAnswersAndClosesItself() throws Exception {
        Accounts.loggedIn();
        JinrWebInterface jinr = page();
        JSONObject token = new JSONObject(jinr.getToken());
        assertEquals(PrefsStore.getString("token", ""), token.getString("token"));
        assertEquals(Accounts.PHONE, token.getString("phone"));
        assertEquals("jinr_android", token.getString("appid"));
        assertEquals(JPushInterface.getRegistrationID(app), token.getString("deviceToken"));

        PrefsStore.putValue("order_id", "88");
        assertEquals("{\"orderId\":\"88\"}", jinr.getOrderId());
        assertEquals("{\"orderId\":\"\"}", jinr.getOrderId());

        jinr.copy2Clipboard("INVITE88");
        assertEquals("INVITE88", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        jinr.showToast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        List<ShareInfo> continued = new ArrayList<>();
        BusProvider.getBus().toFlowable(ShareInfo.class).subscribe(continued::add);
        jinr.changeContinueStatus("已开启续投", "wx1", "续投");
        assertEquals("已开启续投", continued.get(0).getDesc());

        // only the risk assessment's own page moves on when it is done
        jinr.finishRisk();
        assertNull(shadowOf(web).getNextStartedActivity());
        RiskWebActivity risk = Screens.start(new Intent(app, RiskWebActivity.class).putExtra("web_params", "risk")
                .putExtra("data", new SystemInitModel()));
        ((JinrWebInterface) shadowOf((WebView) risk.findViewById(R.id.progressWebView)).getJavascriptInterface("Jinr")).finishRisk();
        assertEquals(MainActivity.class.getName(), shadowOf(risk).getNextStartedActivity().getComponent().getClassName());
        assertTrue(risk.isFinishing());

        // the page has no history to go back in: the screen closes
        jinr.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void sharingSavingCallingAndMarksAreCountedByTheServer() throws Exception {
        Accounts.loggedIn();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JinrWebInterface jinr = page();
        // a share without its type is refused
        jinr.showShare("", "0", "", "", "", "");
        assertEquals("分享类型参数缺失", ShadowToast.getTextOfLatestToast());
        jinr.showShare("1", "0", ApiServer.start() + "/img/share.png", "邀请好友", "一起理财", "http://127.0.0.1/web/invite");
        assertTrue(Screens.waitUntil(() -> "分享已取消成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        jinr.savePhoto(ApiServer.start() + "/img/poster.png");
        assertTrue(Screens.waitUntil(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        jinr.addBuried("INVITE_PAGE", "5");
        jinr.call("4000000000");
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        assertTrue(Screens.waitUntil(() -> ApiServer.stats().size() == 4, 20000));
        List<String> places = new ArrayList<>();
        for (JSONObject stat : ApiServer.stats()) {
            places.add(stat.getString("place_code") + "=" + stat.getString("product_id"));
        }
        assertTrue(places.toString(), places.containsAll(java.util.Arrays.asList("WHALE_SAYS_CLICK_SHARE_AMOUNT=0",
                "WHALE_SAYS_CLICK_SAVE_AMOUNT=0", "INVITE_PAGE=5")));
    }

    @Test
    public void aTransferOnTheMarketIsWithdrawnWithTheTradePassword() throws Exception {
        Account.create();
        Account.recharge("1000");
        Account.buy("4", "200");
        String holding = Account.call("money.info", "productid", "4").getString("moneyid");
        String listing = Account.call("transfer.pending", "moneyid", holding, "passwd", Account.TRADE_PASSWORD, "money", "200.00")
                .getString("orderid");
        JinrWebInterface jinr = page();

        // a wrong trade password withdraws nothing
        jinr.undoTransfer(listing);
        Keypad.inFront(R.id.tv_sure).performClick();
        Keypad.type("654321");
        Screens.waitUntil(() -> false, 500);
        assertFalse(web.isFinishing());

        jinr.undoTransfer(listing);
        Keypad.inFront(R.id.tv_sure).performClick();
        Keypad.type(Account.TRADE_PASSWORD);
        assertTrue(Screens.waitUntil(web::isFinishing, 20000));
        assertEquals("撤销转让成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Account.call("transfer.can.revoke.times").getString("times"));
    }
}

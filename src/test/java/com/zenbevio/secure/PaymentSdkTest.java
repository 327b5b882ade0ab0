package com.zenbevio.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.dialog.PayDialog;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.resource.IdRes;
import com.zenbevio.stub.gateway.PayGateway;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The payment SDK's jobs, each through its proxy activity against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentSdkTest {
    private static final AtomicInteger ORDERS = new AtomicInteger();
    private static PayGateway gateway;
    private final List<ActivityController<BaseActivity>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = PayGateway.start();
        System.setProperty("pay.gateway", gateway.url());
    }

    @AfterClass
    public static void stopGateway() {
        System.clearProperty("pay.gateway");
        gateway.stop();
    }

    @After
    public void closePages() {
        for (ActivityController<BaseActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /** A payment request of the host for a new order of the user, with the given extra fields. */
    private static String request(String userId, String... fields) throws Exception {
        JSONObject json = new JSONObject().put("oid_partner", "201600001").put("user_id", userId)
                .put("no_order", "NO" + ORDERS.incrementAndGet()).put("money_order", "12.50")
                .put("name_goods", "Savings plan");
        for (int i = 0; i < fields.length; i += 2) {
            json.put(fields[i], fields[i + 1]);
        }
        return json.toString();
    }

    private BaseActivity open(Intent intent) {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private BaseActivity start(String appData) {
        return open(new Intent().putExtra("app_data", appData));
    }

    /** The page the activity opens next, after the gateway's answers; a forwarded result goes to the opener's caller, as Android sends it. */
    private BaseActivity next(BaseActivity from, String proxy) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(proxy, intent.getStringExtra("activity_proxy"));
        BaseActivity page = open(intent);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0) {
            shadowOf(page).setCallingActivity(from.getCallingActivity());
        }
        return page;
    }

    private static void await(BooleanSupplier done) {
        long end = System.nanoTime() + 10000000000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() - end < 0);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static JSONObject result(Activity page) throws Exception {
        await(page::isFinishing);
        PayResult result = shadowOf(page).getResultIntent().getParcelableExtra("pay_result");
        return new JSONObject(result.toString());
    }

    /** The SDK dialog shown last, once it isn't the given one. */
    private static PayDialog dialog(PayDialog previous) {
        await(() -> lastPayDialog() != null && lastPayDialog() != previous);
        return lastPayDialog();
    }

    private static PayDialog lastPayDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof PayDialog && shown.get(i).isShowing()) {
                return (PayDialog) shown.get(i);
            }
        }
        return null;
    }

    /** The view whose text or hint is the given text. */
    @SuppressWarnings("unchecked")
    private static <T extends TextView> T view(View root, String text) {
        if (root instanceof TextView && (text.equals(((TextView) root).getText().toString())
                || text.equals(String.valueOf(((TextView) root).getHint())))) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = view(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends TextView> T view(Activity page, String text) {
        return view(page.getWindow().getDecorView(), text);
    }

    private static <T extends TextView> T view(Dialog dialog, String text) {
        return view(dialog.getWindow().getDecorView(), text);
    }

    /** The card form, for a user without bound cards. */
    private BaseActivity cardForm(String userId) throws Exception {
        return next(start(request(userId)), "PayMain");
    }

    /** Enters a card number the gateway knows and waits for its bank. */
    private static void enterCard(BaseActivity form, String cardNo) {
        view(form, "Card number").setText(cardNo);
        await(() -> view(form, "ID card number").isShown());
    }

    @Test
    public void bindCardRequestQueriesOrderThenOpensSignPage() throws Exception {
        BaseActivity signPage = next(start(request("u-sign", "has_bind_card", "true", "sign_type", "0")),
                "SignQuickCard");

        assertTrue(view(signPage, "Card number").isShown());
    }

    @Test
    public void boundCardPaysUnpaidUntilTheBankMarksTheOrderPaid() throws Exception {
        gateway.bindCard("u-bound", "6200011234567890", "01000001");
        String appData = request("u-bound");
        BaseActivity payPage = next(start(appData), "PayBankList");
        PayDialog payDialog = dialog(null);
        assertEquals("Harbor Bank debit card (7890)", ((TextView) payDialog.findViewById(IdRes.cardInfo)).getText()
                .toString());

        view(payDialog, "Pay").performClick();
        PayDialog codeDialog = dialog(payDialog);
        String noOrder = new JSONObject(appData).getString("no_order");
        view(codeDialog, "Code sent by SMS").setText(gateway.smsCode(noOrder));
        view(codeDialog, "OK").performClick();
        assertEquals("PROCESSING", result(payPage).getString("result_pay"));

        gateway.setPaid(noOrder);
        JSONObject check = new JSONObject(appData).put("order_time", "20240301093000");
        assertEquals("SUCCESS", result(start(check.toString())).getString("result_pay"));
    }

    @Test
    public void cardFormCatchesStrayXAndPaysBindingTheCard() throws Exception {
        BaseActivity form = cardForm("u-new");
        enterCard(form, "6200021234567890");
        TextView idCard = view(form, "ID card number");
        idCard.setText("1101051949x");
        assertEquals("1101051949", idCard.getText().toString());
        idCard.append("12310021");
        TextView phone = view(form, "Phone number kept by the bank");
        phone.setText("13812345678");
        assertEquals("138 1234 5678", phone.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        view(form, "Pay").performClick();
        PayDialog codeDialog = dialog(null);
        String noOrder = "NO" + ORDERS.get();
        view(codeDialog, "Code sent by SMS").setText(gateway.smsCode(noOrder));
        assertEquals("PROCESSING", result(form).getString("result_pay"));

        next(start(request("u-new")), "PayBankList");
    }

    @Test
    public void backOnTheCardFormCancelsThePaymentForTheHost() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivityForResult(new Intent(host, BaseActivity.class).putExtra("app_data", request("u-back")), 1);
        BaseActivity start = open(shadowOf(host).getNextStartedActivityForResult().intent);
        shadowOf(start).setCallingActivity(host.getComponentName());
        BaseActivity form = next(start, "PayMain");

        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertEquals(host.getComponentName(), form.getCallingActivity());
        assertEquals("1006", result(form).getString("ret_code"));
    }

    @Test
    public void unknownCardLetsThePayerPickTheBank() throws Exception {
        BaseActivity form = cardForm("u-pick");
        view(form, "Card number").setText("6299991234567890");
        await(() -> view(form, "Choose the card's bank").isShown());

        view(form, "Choose the card's bank").performClick();
        ListView banks = dialog(null).findViewById(IdRes.list);
        banks.performItemClick(banks.getChildAt(1), 1, 1);

        assertEquals("Summit Bank", view(form, "Choose the card's bank").getText().toString());
        assertTrue(view(form, "ID card number").isShown());
    }

    @Test
    public void agreementPageFollowsTheSignType() throws Exception {
        gateway.bindCard("u-terms", "6200011234560001", "01000001");
        BaseActivity payPage = next(start(request("u-terms", "sign_type", "1")), "PayBankList");

        view(dialog(null), "Help").performClick();
        WebView agreement = next(payPage, "PayIntro").findViewById(com.zenbevio.secure.ui.IdRes.N);

        assertEquals("https://m.agreements.example/agreement_vp.html", shadowOf(agreement).getLastLoadedUrl());
    }

    @Test
    public void yearMonthPickerStepsAndKeepsTheValidityFromThePast() throws Exception {
        BaseActivity form = cardForm("u-credit");
        enterCard(form, "5300031234567890");
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        int year = now.get(Calendar.YEAR);
        TextView validity = view(form, "Card valid until");

        validity.performClick();
        PayDialog picker = dialog(null);
        picker.findViewById(IdRes.yearIncrease).performClick();
        picker.findViewById(IdRes.monthDecrease).performClick();
        view(picker, "OK").performClick();
        assertEquals(String.format(Locale.ROOT, "%02d/%d", month == 1 ? 12 : month - 1, year + 1),
                validity.getText().toString());

        validity.performClick();
        picker = dialog(picker);
        picker.findViewById(IdRes.yearDecrease).performClick();
        view(picker, "OK").performClick();
        assertEquals(String.format(Locale.ROOT, "%02d/%d", month, year), validity.getText().toString());
    }
}

package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.dialog.DialogBuilder;
import com.zenbevio.secure.dialog.PayCardDialog;
import com.zenbevio.secure.dialog.PayDialog;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.paysetup.AgreementActivity;
import com.zenbevio.secure.paysetup.BasePage;
import com.zenbevio.secure.paysetup.PayMainActivity;
import com.zenbevio.secure.paysetup.PayStartActivity;
import com.zenbevio.secure.resource.NegativeButtonStyle;
import com.zenbevio.secure.resource.StringRes;
import com.zenbevio.secure.util.PayInfoProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The one activity of the payment SDK. The host app starts it with its payment request (JSON) in
 * the "app_data" extra, which opens the start page; the SDK starts it again for each further page,
 * named by the "activity_proxy" extra: PayMain, SignCard and SignQuickCard (the card form),
 * PayBankList (the pay dialog over the bound cards), PayIntro (the agreement), PayFailure (the
 * failure message) and PatternLock (the payer's payment code, returned under the extra ""). The
 * result ends every page, each handing it back under "pay_result"; the page the start page opens
 * answers the host in its place.
 */
public class BaseActivity extends Activity {
    private static final List<BaseActivity> OPEN = new ArrayList<>();

    public String appData;
    private BasePage page;
    private PayCardDialog payCardDialog;
    private final SparseArray<ActivityResultListener> resultListeners = new SparseArray<>();

    /** The SDK's page in front, or null. */
    public static BaseActivity top() {
        return OPEN.isEmpty() ? null : OPEN.get(OPEN.size() - 1);
    }

    public static void finishPayment(PayResult result) {
        for (BaseActivity activity : new ArrayList<>(OPEN)) {
            activity.setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
            activity.finish();
        }
    }

    public void addActivityResultListener(int requestCode, ActivityResultListener listener) {
        resultListeners.put(requestCode, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OPEN.add(this);
        appData = getIntent().getStringExtra("app_data");
        String proxy = getIntent().getStringExtra("activity_proxy");
        if ("PayBankList".equals(proxy)) {
            payCardDialog = new PayCardDialog(this, PayInfoProvider.get(appData));
            payCardDialog.show();
        } else if ("PayFailure".equals(proxy)) {
            showFailure();
        } else if ("PatternLock".equals(proxy)) {
            askPaymentCode();
        } else {
            page = proxy == null ? new PayStartActivity()
                    : "PayIntro".equals(proxy) ? new AgreementActivity() : new PayMainActivity();
            page.activity = this;
            page.onCreate(savedInstanceState);
        }
    }

    private void showFailure() {
        final PayResult result = getIntent().getParcelableExtra("PAY_RESULT_FAILURE");
        DialogBuilder.showDialog(this, getIntent().getStringExtra("PAY_RESULT_RETMSG"), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PayInfoProvider.get(appData).setResult(result);
                    }
                }).setCancelable(false);
    }

    private void askPaymentCode() {
        final EditText code = new EditText(this);
        code.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        PayDialog dialog = new PayDialog(this);
        dialog.setTitleText(StringRes.signCodeTitle);
        dialog.setContent(code);
        dialog.addButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("", code.getText().toString()));
                finish();
            }
        }, StringRes.confirmText, new NegativeButtonStyle(this));
        dialog.showButtons();
        dialog.setCancelable(false);
        VdsAgent.showDialog(dialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (page != null) {
            page.onShow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (page != null) {
            page.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (page != null) {
            page.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        OPEN.remove(this);
        if (payCardDialog != null) {
            payCardDialog.dismissAll();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (page != null) {
            page.onRestore(savedInstanceState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener listener = resultListeners.get(requestCode);
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        if (page != null) {
            page.onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return page != null && page.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}

package com.zenbevio.secure.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.resource.NegativeButtonStyle;
import com.zenbevio.secure.resource.PositiveButtonStyle;
import com.zenbevio.secure.resource.StringRes;
import com.zenbevio.secure.util.InputUtils;
import com.zenbevio.secure.util.TextChangeAdapter;

import java.util.Calendar;

/**
 * Asks for the SMS code the gateway sent for add_pay_para (and a credit card's validity) and has
 * the gateway check it; the listener hears whether it checked out or the payer cancelled. With
 * autoNext the code is sent as soon as its six digits are in.
 */
public class OrderPaymentTask {
    private final Context context;
    private final PayInfo payInfo;
    private final BankCard card;
    private final String mode;
    private final String signCode;
    private final String addPayPara;
    final Calendar calendar = Calendar.getInstance();
    TextView expiryView;
    SignCodeListener signCodeListener;
    private boolean autoNext;
    private PayDialog dialog;
    private EditText codeInput;

    public OrderPaymentTask(Context context, PayInfo payInfo, BankCard card, String mode, String signCode,
            String addPayPara) {
        this.context = context;
        this.payInfo = payInfo;
        this.card = card;
        this.mode = mode;
        this.signCode = signCode;
        this.addPayPara = addPayPara;
    }

    public void setAutoNext(boolean autoNext) {
        this.autoNext = autoNext;
    }

    public void setSignCodeListener(SignCodeListener listener) {
        this.signCodeListener = listener;
    }

    public void start() {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(context);
        codeInput.setHint(StringRes.smsCodeHint);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.addTextChangedListener(new TextChangeAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (autoNext && editable.length() == 6) {
                    submit();
                }
            }
        });
        form.addView(codeInput);
        if ("1".equals(card.cardType)) {
            expiryView = new TextView(context);
            expiryView.setHint(StringRes.datePickerTitle);
            expiryView.setPadding(8, 24, 8, 24);
            expiryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YearMonthPicker.showYearMonthPicker(context, calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1, new DateChangeListener(OrderPaymentTask.this));
                }
            });
            form.addView(expiryView);
        }
        dialog = new PayDialog(context);
        dialog.setTitleText(StringRes.smsCodeTitle);
        dialog.setContent(form);
        dialog.addButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        }, StringRes.cancelText, new PositiveButtonStyle(context));
        dialog.addButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        }, StringRes.confirmText, new NegativeButtonStyle(context));
        dialog.showButtons();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                signCodeListener.onSignCodeCancel();
            }
        });
        VdsAgent.showDialog(dialog);
    }

    private void submit() {
        if (expiryView != null) {
            card.validDate = expiryView.getText().toString();
        }
        new PaymentCallback(this, context, payInfo, card, StringRes.payRequestText).startRequest(
                new String[]{mode, signCode, codeInput.getText().toString(), "0", addPayPara});
    }

    public void close() {
        InputUtils.dismissDialog(dialog);
    }
}

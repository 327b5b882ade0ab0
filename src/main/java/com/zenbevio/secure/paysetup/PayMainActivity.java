package com.zenbevio.secure.paysetup;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.dialog.BankListDialog;
import com.zenbevio.secure.dialog.CardPaymentTask;
import com.zenbevio.secure.dialog.CardSignTask;
import com.zenbevio.secure.dialog.DialogBuilder;
import com.zenbevio.secure.dialog.ItemSelectListener;
import com.zenbevio.secure.dialog.OrderPaymentTask;
import com.zenbevio.secure.dialog.PayDialog;
import com.zenbevio.secure.dialog.YearMonthPicker;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayInfo2;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.ui.StringRes;
import com.zenbevio.secure.util.InputUtils;
import com.zenbevio.secure.util.PayInfoProvider;
import com.zenbevio.secure.widget.CountdownCallback;

import java.util.Calendar;

/**
 * The card form (proxy PayMain, SignCard, SignQuickCard): the card number, whose bank the gateway
 * tells from it (or the payer picks), the holder's ID and phone, a credit card's validity and CVV,
 * and the SMS code. "Send code" applies for the payment and the gateway sends the code; "Pay"
 * checks the code and confirms, or, with no code sent, applies and asks for the code in a dialog,
 * then confirms binding the card.
 */
public class PayMainActivity extends BasePage {
    /** Flags of isStepDone: a credit card's CVV or validity still to enter, or every field in. */
    static final int STEP_CVV = 1;
    static final int STEP_VALIDITY = 5;
    static final int STEP_COMPLETE = 6;

    PayInfo payInfo;
    PayInfo2 userInfo;
    final Calendar calendar = Calendar.getInstance();
    final Handler handler = new PayMessageHandler(this);
    EditText cardNoInput;
    EditText idCardInput;
    EditText phoneInput;
    EditText smsCodeInput;
    /** The CVV of a credit card, which the watchers name both ways. */
    EditText cvvInput;
    EditText expiryInput;
    TextView bankNameText;
    TextView dateText;
    TextView resultText;
    View selectedCardRow;
    View inputCardRow;
    View dateRow;
    View expiryRow;
    Button sendCodeButton;
    Button submitButton;
    Dialog progressDialog;
    BankItem currentCard;
    BankListCallback bankRequestTask;
    CardPaymentTask cardPaymentTask;
    CardSignTask cardSignTask;
    OrderPaymentTask orderPaymentTask;
    boolean loadingBankList;
    String selectedBankCode = "";
    String selectedBindId = "";
    String selectedCardNo = "";
    String signFlag = "0";
    private String payParam = "";
    private int steps;
    private boolean counting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        payInfo = PayInfoProvider.get(activity.appData);
        userInfo = payInfo.getPayInfo2();
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(32, 32, 32, 32);
        form.setOnClickListener(new ForwardClickListener(this));
        cardNoInput = input(form, StringRes.cardNoHint, InputType.TYPE_CLASS_NUMBER);
        cardNoInput.addTextChangedListener(new CardNumberWatcher2(this));
        SmsTriggerWatcher refresher = new SmsTriggerWatcher(this);
        cardNoInput.addTextChangedListener(refresher);
        bankNameText = text(form, StringRes.bankHint);
        selectedCardRow = bankNameText;
        selectedCardRow.setVisibility(View.GONE);
        selectedCardRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickBank();
            }
        });
        LinearLayout details = new LinearLayout(activity);
        details.setOrientation(LinearLayout.VERTICAL);
        details.setOnClickListener(new ConfirmClickListener2(this));
        inputCardRow = details;
        inputCardRow.setVisibility(View.GONE);
        form.addView(details);
        idCardInput = input(details, StringRes.idCardHint, InputType.TYPE_CLASS_TEXT);
        idCardInput.addTextChangedListener(new IdCardWatcher(this));
        dateText = text(details, com.zenbevio.secure.resource.StringRes.datePickerTitle);
        dateText.addTextChangedListener(new NextFieldWatcher(this));
        dateText.addTextChangedListener(refresher);
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusField(dateText);
            }
        });
        dateRow = dateText;
        cvvInput = input(details, StringRes.cvvHint,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        cvvInput.addTextChangedListener(new ExpiryWatcher(this));
        expiryInput = cvvInput;
        expiryRow = cvvInput;
        phoneInput = input(details, StringRes.phoneHint, InputType.TYPE_CLASS_PHONE);
        phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));
        FocusChangeListener2 validator = new FocusChangeListener2(this);
        idCardInput.setOnFocusChangeListener(validator);
        cvvInput.setOnFocusChangeListener(validator);
        phoneInput.setOnFocusChangeListener(validator);
        LinearLayout smsRow = new LinearLayout(activity);
        details.addView(smsRow);
        smsCodeInput = input(smsRow, com.zenbevio.secure.resource.StringRes.smsCodeHint, InputType.TYPE_CLASS_NUMBER);
        smsCodeInput.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        smsCodeInput.addTextChangedListener(new InputLengthWatcher(this));
        sendCodeButton = button(smsRow, StringRes.y);
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PayQueryCallback(PayMainActivity.this, activity, payInfo, enteredCard(), 1)
                        .startRequest(new String[]{payInfo.getBankCardList().verifyMode, "", "", "0"});
            }
        });
        resultText = text(details, "");
        resultText.setVisibility(View.GONE);
        resultText.setOnClickListener(new CancelClickListener2(this));
        submitButton = button(form, com.zenbevio.secure.resource.StringRes.payText);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        PayDialog notice = new PayDialog(activity);
        notice.setMessage(StringRes.codeSentText, null);
        progressDialog = notice;
        ScrollView page = new ScrollView(activity);
        page.addView(form);
        activity.setContentView(page);
        refreshState();
    }

    private EditText input(LinearLayout parent, String hint, int inputType) {
        EditText input = new EditText(activity);
        input.setHint(hint);
        input.setInputType(inputType);
        parent.addView(input);
        return input;
    }

    private TextView text(LinearLayout parent, String hint) {
        TextView text = new TextView(activity);
        text.setHint(hint);
        text.setPadding(8, 24, 8, 24);
        parent.addView(text);
        return text;
    }

    private Button button(LinearLayout parent, String label) {
        Button button = new Button(activity);
        button.setText(label);
        parent.addView(button);
        return button;
    }

    private void pickBank() {
        BankListDialog banks = new BankListDialog();
        banks.setItems(payInfo.getBankCardList().banks);
        banks.showItemDialog(activity, new ItemSelectListener() {
            @Override
            public void onItemSelected(String[] item) {
                new ArrayResultListener(PayMainActivity.this).onItemSelected(item);
                new BankItemSelectListener(PayMainActivity.this).onItemSelected(new BankItem(item[0], item[1], ""));
            }
        });
    }

    /** The card as entered; a bound card (known by its number) keeps its agreement id. */
    private BankCard enteredCard() {
        BankCard card = new BankCard();
        card.cardId = selectedBindId;
        card.cardNo = getCardSelection();
        card.bankCode = currentCard.bankCode;
        card.bankName = currentCard.bankName;
        card.cardType = currentCard.cardType;
        card.idNo = idCardInput.getText().toString();
        card.phone = phoneInput.getText().toString().replace(" ", "");
        card.validDate = dateText.getText().toString();
        card.cvv2 = cvvInput.getText().toString();
        return card;
    }

    /** With a code sent and typed, the gateway checks it; otherwise it sends one for the dialog. */
    private void submit() {
        InputUtils.hideKeyboard(submitButton);
        BankCard card = enteredCard();
        String code = payParam.isEmpty() ? "" : smsCodeInput.getText().toString();
        new BankCardPayCallback(this, activity, payInfo, card, StringRes.aj, card).startRequest(new String[]{
                payInfo.getBankCardList().verifyMode, "", code, "0", code.isEmpty() ? "" : payParam});
    }

    /** The digits of the card number. */
    String getCardSelection() {
        return cardNoInput.getText().toString().replace(" ", "");
    }

    /** A new card number hides the bank and the details until the gateway has told its bank. */
    void updateCardDisplay() {
        String cardNo = getCardSelection();
        if (cardNo.equals(selectedCardNo)) {
            return;
        }
        currentCard = null;
        selectedBankCode = "";
        selectedBindId = "";
        selectedCardRow.setVisibility(View.GONE);
        inputCardRow.setVisibility(View.GONE);
        if (cardNo.length() >= 16 && bankRequestTask == null) {
            bankRequestTask = new BankListCallback(this, activity, payInfo, 0);
            bankRequestTask.execute(cardNo);
        }
    }

    /** Source 1 is the gateway's answer, 2 the payer's pick. */
    void applyBankItem(BankItem bankItem, int source) {
        currentCard = bankItem;
        selectedBankCode = bankItem.bankCode;
        bankNameText.setText(bankItem.bankName);
        int credit = "1".equals(bankItem.cardType) ? View.VISIBLE : View.GONE;
        dateRow.setVisibility(credit);
        expiryRow.setVisibility(credit);
        inputCardRow.setVisibility(View.VISIBLE);
        refreshState();
    }

    boolean isStepDone(int step) {
        return (steps & (1 << step)) != 0;
    }

    void refreshState() {
        boolean credit = currentCard != null && "1".equals(currentCard.cardType);
        steps = 0;
        if (credit && cvvInput.length() < 3) {
            steps |= 1 << STEP_CVV;
        }
        if (credit && dateText.length() == 0) {
            steps |= 1 << STEP_VALIDITY;
        }
        if (steps == 0 && currentCard != null && getCardSelection().length() >= 16 && idCardInput.length() == 18
                && phoneInput.length() == 13) {
            steps |= 1 << STEP_COMPLETE;
        }
        submitButton.setEnabled(isStepDone(STEP_COMPLETE));
        sendCodeButton.setEnabled(isStepDone(STEP_COMPLETE) && !counting);
    }

    /** The note that the code was sent goes once the payer types it. */
    void refreshSmsState() {
        resultText.setVisibility(View.GONE);
    }

    /** Marks the fields left incomplete, the one being typed in aside. */
    void validateFields() {
        markIncomplete(idCardInput, 18);
        markIncomplete(phoneInput, 13);
        markIncomplete(cvvInput, 3);
    }

    private static void markIncomplete(EditText field, int length) {
        boolean incomplete = field.length() > 0 && field.length() != length && !field.isFocused();
        field.setError(incomplete ? StringRes.incompleteText : null);
    }

    /** The validity is picked in the year-month picker; the other fields take the focus. */
    void focusField(View field) {
        if (field == dateText) {
            YearMonthPicker.showYearMonthPicker(activity, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, new DatePickerListener(this));
        } else {
            field.requestFocus();
        }
    }

    /** Keeps the add_pay_para of the SMS code sent and counts a minute down before another. */
    void applyPayParam(boolean sent, String addPayPara) {
        payParam = addPayPara;
        if (sent) {
            final CountdownCallback callback = new CountdownListener2(this);
            counting = true;
            new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisLeft) {
                    callback.onTick(millisLeft);
                }

                @Override
                public void onFinish() {
                    counting = false;
                    callback.onFinish();
                }
            }.start();
        }
    }

    void showBinaryHelp(String help) {
        DialogBuilder.showDialog(activity, help, null, null);
    }

    void startPage(Intent intent) {
        VdsAgent.startActivity(activity, intent);
    }

    /** Back on the form the host waits on ends the payment as cancelled (1006), as the pay dialog's cancel does. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || activity.getCallingActivity() == null) {
            return false;
        }
        payInfo.setResult(new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
        return true;
    }
}

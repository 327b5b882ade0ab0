/*
 * Runs the card-payment dialog for one order. It shows the goods and amount, keeps a selected bank
 * card, and on the pay button either pays at once or first asks for a pattern lock and waits for
 * its activity result. show builds the dialog lazily. A default card is picked from PayInfo's list
 * and can be changed in a SecurityDialog, whose picks arrive at showSelectedCard. The pay request
 * goes to PayProcessCallback, and it and related callbacks write their tasks, the sign code and
 * its state back into the package-visible fields.
 */
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.activity.ActivityResultListener;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankCardList;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.resource.IdRes;
import com.zenbevio.secure.resource.NegativeButtonStyle;
import com.zenbevio.secure.resource.PayDetailLayout;
import com.zenbevio.secure.resource.StringRes;
import com.zenbevio.secure.util.BankListUtils;
import com.zenbevio.secure.util.InputUtils;

import java.util.List;
import java.util.Locale;

public class PayCardDialog implements ActivityResultListener {
    BaseActivity activity = null;
    CardSelectListener cardSelectListener = new CardSelectCallback(this);
    private TextView cardInfoView;
    private View contentView;
    private PayDialog dialog = null;
    private TextView infoView;
    private BankCardList orderInfo;
    OrderPaymentTask payManager;
    /**
     * Set by PayProcessCallback or SignCodeBridge when a card payment starts, and closed by
     * dismissAll.
     */
    CardPaymentTask payProgress = null;
    PayInfo payInfo;
    SecurityDialog securityDialog = null;
    /**
     * Filled from the pattern-lock result in onActivityResult; without a lock step it keeps its
     * starting value.
     */
    String signCode = "";
    /**
     * "1" after SignCodeBridge reports a sign-code success; "0" after a cancel or a switch to
     * another card. It is sent as the fourth request value.
     */
    String signCodeState = "0";
    BankCard selectedCard;

    public PayCardDialog(BaseActivity activity, PayInfo payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.orderInfo = this.payInfo.getBankCardList();
    }

    final void showSelectedCard(BankCard card) {
        // The state resets only when a different cardId replaces an existing choice; the first
        // choice, or showing the same card again, keeps it.
        if (!(this.selectedCard == null || this.selectedCard.cardId.equals(card.cardId))) {
            this.signCodeState = "0";
        }
        this.selectedCard = card;
        String cardType = StringRes.debitCardText;
        if (this.selectedCard.cardType.equals("1")) {
            cardType = StringRes.creditCardText;
        }
        String cardNo = this.selectedCard.cardNo;
        // Only the last four characters of the number are shown; a number shorter than four is
        // shown whole.
        if (cardNo.length() >= 4) {
            cardNo = cardNo.substring(cardNo.length() - 4);
        }
        this.cardInfoView.setText(String.format(Locale.getDefault(), StringRes.cardInfoFormat,
                new Object[]{this.selectedCard.bankName, cardType, cardNo}));
    }

    private void payWithCard(BankCard card) {
        // Request values by position are verification mode, sign code, an empty slot and sign-code
        // state. With mode "1" and no lock step, this is {"1", "", "", "0"}.
        String[] array = new String[4];
        array[0] = this.orderInfo.verifyMode;
        array[1] = this.signCode;
        array[2] = "";
        array[3] = this.signCodeState;
        new PayProcessCallback(this, this.activity, this.payInfo, card, StringRes.payRequestText).startRequest(array);
    }

    private void buildDialog() {
        String value;
        // Registered for request code 4 before the pay button can start the pattern-lock activity,
        // so that result reaches onActivityResult.
        this.activity.addActivityResultListener(4, this);
        this.dialog = new PayDialog(this.activity);
        View contentView = new PayDetailLayout(this.activity);
        this.infoView = (TextView) contentView.findViewById(IdRes.goodsInfo);
        // The field keeps only the card-select row; the local contentView is the whole layout that
        // is later passed to setContent.
        this.contentView = contentView.findViewById(IdRes.cardSelect);
        this.cardInfoView = (TextView) contentView.findViewById(IdRes.cardInfo);
        if (this.payInfo.getOrder() != null) {
            if (this.payInfo.getOrder().orderType.equals("2")) {
                value = InputUtils.getString(this.activity, "ll_googds_info_prepay");
            } else {
                value = InputUtils.getString(this.activity, "ll_googds_info");
            }
            // The amount is wrapped in a colored font tag, which Html.fromHtml turns into styled
            // text; order type "2" uses the prepay wording.
            value = String.format(Locale.getDefault(), value, new Object[]{
                    "<font color='#fe5000'>" + this.payInfo.getOrder().amount + "\u5143</font>",
                    this.payInfo.getOrder().goodsName});
            this.infoView.setText(Html.fromHtml(value));
        }
        if (this.payInfo.getBankCardList() != null) {
            selectDefaultCard();
        }
        this.dialog.addButton(new PayButtonListener(this), StringRes.payText, new NegativeButtonStyle(this.activity));
        this.contentView.setOnClickListener(new ProtocolClickListener(this));
        this.dialog.showButtons();
        this.dialog.setTitleText(InputUtils.getString(this.activity, "ll_title"));
        this.dialog.setTitleIcon(InputUtils.getDrawable(this.activity, "ll_dialog_logo"));
        this.dialog.setTitleButton(InputUtils.getDrawableById(this.activity, 300114), new IntroClickListener(this));
        this.dialog.setContent(contentView);
        // Cancelling the dialog, for example with back, records the cancel result on PayInfo.
        this.dialog.setOnCancelListener(new CancelListener(this));
    }

    // Prefers the last usable card with status "0", otherwise the first usable card.
    private void selectDefaultCard() {
        List<BankCard> cards = this.payInfo.getBankCardList().cards;
        int size = cards.size() - 1;
        BankCard bankCard = null;
        BankCard defaultCard = null;
        BankCard defaultCredit = null;
        int i = size;
        // The loop walks from the end, so the first status-"0" card it meets has the highest
        // index. defaultCredit is overwritten at each usable non-"0" card, so it ends at the
        // lowest index reached. Example: usable cards at 0 and 2, both status "1", leave
        // defaultCredit as card 0.
        while (i >= 0) {
            BankCard bankCard2 = (BankCard) cards.get(i);
            if (BankListUtils.isCardInvalid(bankCard2)
                    || BankListUtils.isCardUnsupported(this.payInfo.getBankCardList(), bankCard2)) {
                bankCard2 = bankCard;
            } else if (bankCard2.status.equals("0")) {
                defaultCard = bankCard2;
                break;
            } else {
                defaultCredit = bankCard2;
            }
            i--;
            bankCard = bankCard2;
        }
        // If no card is usable, nothing is shown and any earlier selection stays.
        if (defaultCard != null) {
            showSelectedCard(defaultCard);
        } else if (defaultCredit != null) {
            showSelectedCard(defaultCredit);
        }
    }

    final void onPayButtonClick() {
        // Mode "2" or "5" waits for the pattern lock before paying, mode "1" pays now, and any
        // other mode does nothing.
        String flag = this.orderInfo.verifyMode;
        if (flag.equalsIgnoreCase("2") || flag.equalsIgnoreCase("5")) {
            Intent it = new Intent(this.activity, BaseActivity.class);
            it.putExtra("activity_proxy", "PatternLock");
            it.putExtra("SIGNCODE_EXTRA_ACTION", "VERIFY");
            it.putExtra("SIGNCODE_SELECT_CARD", this.selectedCard);
            this.activity.startActivityForResult(it, 4);
            return;
        }
        if (flag.equalsIgnoreCase("1")) {
            payWithCard(InputUtils.buildPayCard(this.selectedCard, this.payInfo));
        }
    }

    public void show() {
        // The dialog is built only on the first call; later calls show the same instance.
        if (this.dialog == null) {
            buildDialog();
        }
        if (this.dialog instanceof Dialog) {
            VdsAgent.showDialog(this.dialog);
        } else {
            this.dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. A cancelled lock or missing data leaves the sign code
        // unchanged and sends no request.
        if (requestCode == 4 && resultCode == -1 && data != null) {
            String flag = this.orderInfo.verifyMode;
            this.signCode = data.getStringExtra("");
            if (flag.equals("2")) {
                payWithCard(InputUtils.buildPayCard(this.selectedCard, this.payInfo));
            } else if (flag.equals("5")) {
                payWithCard(InputUtils.buildPayCard(this.selectedCard, this.payInfo));
            }
        }
    }

    public void dismissAll() {
        // Closes the main dialog and the card-selection dialog, and the card payment task if one
        // has started.
        InputUtils.dismissDialog(this.dialog);
        InputUtils.dismissDialog(this.securityDialog);
        if (this.payProgress != null) {
            this.payProgress.close();
        }
    }

    public boolean isShowing() {
        if (this.dialog != null) {
            return this.dialog.isShowing();
        }
        return false;
    }

    public void refreshSelectedCard() {
        // Keeps the current card while its cardId is still in the list. Otherwise, for a non-empty
        // list, it chooses a default again; showing a card writes to cardInfoView, which exists
        // only after buildDialog.
        if (this.selectedCard != null && this.payInfo.getBankCardList() != null) {
            List<BankCard> support = this.payInfo.getBankCardList().cards;
            BankCard selected = null;
            for (int i = 0; i < support.size(); i++) {
                if (support.get(i).cardId.equals(this.selectedCard.cardId)) {
                    selected = (BankCard) support.get(i);
                    break;
                }
            }
            if (selected != null) {
                return;
            }
            if (!support.isEmpty()) {
                selectDefaultCard();
            }
        }
    }
}

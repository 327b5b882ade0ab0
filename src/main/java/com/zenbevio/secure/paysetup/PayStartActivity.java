package com.zenbevio.secure.paysetup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.ui.StringRes;
import com.zenbevio.secure.util.BankListUtils;
import com.zenbevio.secure.util.InputUtils;

import java.util.List;

/**
 * Initial payment page that checks bind card state and routes accordingly.
 */
public class PayStartActivity extends BasePage {

    com.zenbevio.secure.model.PayInfo orderInfo;
    com.zenbevio.secure.model.PayInfo2 userInfo;
    com.zenbevio.secure.model.BankCardList bankCardInfo;
    com.zenbevio.secure.dialog.CardSignTask cardSignTask = null;
    com.zenbevio.secure.dialog.OrderPaymentTask orderPaymentTask;
    String selectedBankType = "0";

    /**
     * Binds through CardBindingCallback with the card list's pay type and the selected bank type,
     * "0" by default.
     */
    private void bindCard(BankCard bankCard) {
        CardBindingCallback callback = new CardBindingCallback(this, activity, orderInfo,
                InputUtils.buildCardParams(bankCard, orderInfo), StringRes.aj, true, bankCard);
        callback.execute(bankCardInfo.payType, "", "", selectedBankType);
    }

    /**
     * Routes in order: a known card number, then an order date, then a valid saved-card list, else
     * the main entry page.
     */
    final void routeNextStep() {
        String userCardNo = userInfo.cardNo;
        List<BankCard> bankCardList = bankCardInfo.cards;
        String orderDate = "";
        // The first 10 characters of orderTime are used; a length of 10 or less leaves orderDate
        // empty.
        if (userInfo.orderTime.length() > 10) {
            orderDate = userInfo.orderTime.substring(0, 10);
        }
        // The default card fills in only when the user gave no card number.
        if (!InputUtils.isEmpty(bankCardInfo.defaultCardNo)
                && InputUtils.isEmpty(userCardNo)) {
            userCardNo = bankCardInfo.defaultCardNo;
        }

        if (!TextUtils.isEmpty(userCardNo)) {
            BankCard matchedCard = null;
            List<BankCard> cards = bankCardInfo.cards;
            if (cards != null && !cards.isEmpty()) {
                // The first card whose number matches exactly wins.
                for (int idx = 0; idx < cards.size(); idx++) {
                    if (cards.get(idx).cardNo.equals(userCardNo)) {
                        matchedCard = cards.get(idx);
                        break;
                    }
                }
            }

            if (matchedCard != null) {
                // Only pay types "1" and "4" bind the matched card; any other type ends with
                // result 9999.
                if (bankCardInfo.payType.equals("1")) {
                    bindCard(matchedCard);
                } else if (bankCardInfo.payType.equals("4")) {
                    bindCard(matchedCard);
                } else {
                    orderInfo.setResult(new PayResult("{'ret_code':'9999','ret_msg':'交易异常，请联系客服'}"));
                }
            } else {
                // A card number with no match in the list ends with result 1007.
                orderInfo.setResult(new PayResult("{'ret_code':'1007','ret_msg':'不存在绑定的卡'}"));
            }
        } else if (!TextUtils.isEmpty(orderDate)) {
            CardVerifyTask verifyTask = new CardVerifyTask(this, activity, orderInfo, StringRes.ai);
            // Verification runs with the order date and mode "1".
            verifyTask.execute(orderDate, "1");
        } else if (bankCardList != null && !bankCardList.isEmpty() && BankListUtils.isValid(bankCardInfo, bankCardList)) {
            Intent paymentIntent = new Intent(activity, BaseActivity.class);
            paymentIntent.putExtra("activity_proxy", "PayBankList");
            paymentIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            if (activity instanceof Context) {
                VdsAgent.startActivity((Context) activity, paymentIntent);
            } else {
                activity.startActivity(paymentIntent);
            }
            // The start page finishes after launching the next page, so back does not return here;
            // the next page answers the host in its place (FLAG_ACTIVITY_FORWARD_RESULT).
            activity.finish();
        } else {
            Intent paymentIntent = new Intent(activity, BaseActivity.class);
            paymentIntent.putExtra("activity_proxy", "PayMain");
            paymentIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            if (activity instanceof Context) {
                VdsAgent.startActivity((Context) activity, paymentIntent);
            } else {
                activity.startActivity(paymentIntent);
            }
            activity.finish();
        }
    }

    final void routeToSignPage() {
        // signType "0" goes to the quick-card sign page; any other value goes to the regular sign
        // page.
        if (userInfo.signType.equals("0")) {
            Intent signIntent = new Intent(activity, BaseActivity.class);
            signIntent.putExtra("activity_proxy", "SignQuickCard");
            signIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            if (activity instanceof Context) {
                VdsAgent.startActivity((Context) activity, signIntent);
            } else {
                activity.startActivity(signIntent);
            }
            activity.finish();
        } else {
            Intent signIntent = new Intent(activity, BaseActivity.class);
            signIntent.putExtra("activity_proxy", "SignCard");
            signIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            if (activity instanceof Context) {
                VdsAgent.startActivity((Context) activity, signIntent);
            } else {
                activity.startActivity(signIntent);
            }
            activity.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // orderInfo and userInfo come from the same PayInfo.
        com.zenbevio.secure.model.PayInfo payInfo = com.zenbevio.secure.util.PayInfoProvider.get(activity.appData);
        orderInfo = payInfo;
        userInfo = payInfo.getPayInfo2();

        // Users with a bound card query the order first; the others load the bank list.
        if (userInfo.hasBindCard) {
            OrderQueryCallback queryCallback = new OrderQueryCallback(this, activity, userInfo, StringRes.aU);
            queryCallback.execute();
        } else {
            BankListQueryCallback bankListCallback = new BankListQueryCallback(this, activity,
                    orderInfo.getPayInfo2(), StringRes.ai);
            bankListCallback.execute();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRestore(Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {
        // Cancels the sign task when the page pauses.
        if (cardSignTask != null) {
            cardSignTask.cancel();
        }
    }

}

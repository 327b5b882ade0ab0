package com.zenbevio.secure.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Small helpers of the SDK: request params, dialogs, the keyboard, and its resources, which it
 * looks up by name (all prefixed "ll_") rather than through the app's R.
 */
public class InputUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The gateway request for a card: the host's payment request plus the card's fields. */
    public static JSONObject buildCardParams(BankCard card, PayInfo payInfo) {
        try {
            JSONObject params = new JSONObject(payInfo.getPayInfo2().params.toString());
            if (card != null) {
                params.put("no_agree", card.cardId).put("card_no", card.cardNo).put("bank_code", card.bankCode)
                        .put("id_no", card.idNo).put("bind_mob", card.phone).put("vali_date", card.validDate)
                        .put("cvv2", card.cvv2);
            }
            return params;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The card to pay with: the chosen one, else the first bound card that can be paid with. */
    public static BankCard buildPayCard(BankCard card, PayInfo payInfo) {
        if (card != null || payInfo.getBankCardList() == null) {
            return card;
        }
        for (BankCard bound : payInfo.getBankCardList().cards) {
            if (!BankListUtils.isCardInvalid(bound)
                    && !BankListUtils.isCardUnsupported(payInfo.getBankCardList(), bound)) {
                return bound;
            }
        }
        return null;
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getString(Context context, String name) {
        return context.getString(lookup(context, name, "string"));
    }

    public static Drawable getDrawable(Context context, String name) {
        return context.getResources().getDrawable(lookup(context, name, "drawable"), null);
    }

    /** The SDK's numbered drawables are named "ll_" and their number. */
    public static Drawable getDrawableById(Context context, int id) {
        return getDrawable(context, "ll_" + id);
    }

    private static int lookup(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

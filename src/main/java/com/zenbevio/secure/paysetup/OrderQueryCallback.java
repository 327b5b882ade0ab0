package com.zenbevio.secure.paysetup;

import android.content.Context;

import com.zenbevio.secure.model.OrderResult;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.OrderQueryTask;

import org.json.JSONObject;

/**
 * Handles order query results.
 */
class OrderQueryCallback extends OrderQueryTask {

    final PayStartActivity parent;

    OrderQueryCallback(PayStartActivity activity, Context context,
                       com.zenbevio.secure.model.PayInfo2 userInfo, String mode) {
        super(context, userInfo, mode);
        parent = activity;
    }

    @Override
    public void onOrderSuccess(OrderResult result) {
        super.onOrderSuccess(result);
        // The order is stored before routing so the sign pages can read it.
        parent.orderInfo.setOrder(result);

        // A fresh card list holding only the order id replaces any previous list before routing to
        // the sign page.
        parent.bankCardInfo = new com.zenbevio.secure.model.BankCardList();
        parent.bankCardInfo.orderId = result.orderId;
        parent.orderInfo.setCardList(parent.bankCardInfo);

        parent.routeToSignPage();
    }

    @Override
    public void onOrderFailure(JSONObject responseJson, String errorCode, String errorMsg) {
        // The raw failure JSON becomes the result without mapping.
        parent.orderInfo.setResult(new PayResult(responseJson.toString()));
    }
}

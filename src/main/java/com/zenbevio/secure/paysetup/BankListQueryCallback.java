package com.zenbevio.secure.paysetup;

import android.content.Context;

import com.zenbevio.secure.model.BankCardList;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.BankListQueryTask;

import org.json.JSONObject;

/**
 * Handles bank list query results.
 */
class BankListQueryCallback extends BankListQueryTask {

    final PayStartActivity parent;

    BankListQueryCallback(PayStartActivity activity, Context context,
                          com.zenbevio.secure.model.PayInfo2 userInfo, String mode) {
        super(context, userInfo, mode);
        parent = activity;
    }

    @Override
    public void onBankListSuccess(BankCardList cardList) {
        super.onBankListSuccess(cardList);
        parent.orderInfo.setCardList(cardList);
        // Re-read from orderInfo so the page and the stored data share one list before routing.
        parent.bankCardInfo = parent.orderInfo.getBankCardList();
        parent.routeNextStep();
    }

    @Override
    public void onBankListFailure(JSONObject responseJson, String errorCode, String errorMsg) {
        // Error 600103 maps to result 1001; every other error maps to 9999.
        if (errorCode.equals("600103")) {
            parent.orderInfo.setResult(new PayResult("{'ret_code':'1001','ret_msg':'商户请求签名错误'}"));
        } else {
            parent.orderInfo.setResult(new PayResult("{'ret_code':'9999','ret_msg':'交易异常，请联系客服'}"));
        }
    }
}

package com.zenbevio.secure.paysetup;

import com.zenbevio.secure.dialog.BankItemListener;
import com.zenbevio.secure.model.BankItem;

/**
 * Handles bank item selection from the bank list dialog.
 */
class BankItemSelectListener implements BankItemListener {

    final PayMainActivity payActivity;

    BankItemSelectListener(PayMainActivity activity) {
        payActivity = activity;
    }

    @Override
    public void onItemSelected(BankItem bankItem) {
        // Source code 2 marks a pick from the dialog; BankListCallback passes 1 for server
        // results.
        payActivity.applyBankItem(bankItem, 2);
    }
}

package com.zenbevio.secure.dialog;

import com.zenbevio.secure.model.BankItem;

/**
 * Receives the bank the payer picked.
 */
public interface BankItemListener {
    void onItemSelected(BankItem bankItem);
}

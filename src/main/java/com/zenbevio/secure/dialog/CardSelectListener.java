package com.zenbevio.secure.dialog;

import com.zenbevio.secure.model.BankCard;

/**
 * Receives the payer's choice in the card list: a bound card, or paying with another card.
 */
public interface CardSelectListener {
    void onCardSelected(BankCard card);

    void onOpenPayMain();
}

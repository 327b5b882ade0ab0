package com.zenbevio.secure.util;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankCardList;

import java.util.List;

/**
 * Which bound cards the payer can pay with.
 */
public class BankListUtils {
    /** A card without an agreement id or a number can't be paid with. */
    public static boolean isCardInvalid(BankCard card) {
        return InputUtils.isEmpty(card.cardId) || InputUtils.isEmpty(card.cardNo);
    }

    /** A card of a bank the gateway doesn't list as supported. */
    public static boolean isCardUnsupported(BankCardList list, BankCard card) {
        for (String[] bank : list.banks) {
            if (bank[0].equals(card.bankCode)) {
                return false;
            }
        }
        return true;
    }

    /** Whether at least one of the cards can be paid with. */
    public static boolean isValid(BankCardList list, List<BankCard> cards) {
        for (BankCard card : cards) {
            if (!isCardInvalid(card) && !isCardUnsupported(list, card)) {
                return true;
            }
        }
        return false;
    }
}

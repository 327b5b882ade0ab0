package com.zenbevio.secure.ui;

/**
 * Texts of the SDK's pages.
 */
public class StringRes {
    /** Loading the payer's bank cards, or checking an earlier order. */
    public static final String ai = "Contacting the payment gateway";
    /** Paying with the card the host named. */
    public static final String aj = com.zenbevio.secure.resource.StringRes.payRequestText;
    /** Querying the order before a card is bound. */
    public static final String aU = "Querying the order";
    /** The card's bank isn't known and this sign type can't pick one. */
    public static final CharSequence aY = "This card is not supported";
    /** Title of the agreement page. */
    public static final String aw = "Payment agreement";
    /** Card validity: month, year. */
    public static final String G = com.zenbevio.secure.resource.StringRes.expiryDateFormat;
    /** The send-code button while the countdown runs: seconds left. */
    public static final String e = "%ds";
    /** The send-code button. */
    public static final String y = "Send code";
    public static final String cardNoHint = "Card number";
    public static final String bankHint = "Choose the card's bank";
    public static final String idCardHint = "ID card number";
    public static final String phoneHint = "Phone number kept by the bank";
    public static final String cvvHint = "CVV (3 digits on the back)";
    /** Shown once the gateway has sent the SMS code. */
    public static final String codeSentText = "The code is on its way by SMS";
    /** A field left with too few characters. */
    public static final String incompleteText = "Incomplete";
}

package com.zenbevio.secure.resource;

/**
 * Texts of the dialogs.
 */
public class StringRes {
    public static final String cancelText = "Cancel";
    public static final String confirmText = "OK";
    public static final String dialogTitle = "Notice";
    public static final String payText = "Pay";
    public static final String payRequestText = "Submitting the payment";
    public static final String debitCardText = "debit card";
    public static final String creditCardText = "credit card";
    /** Bank name, card type, last four digits. */
    public static final String cardInfoFormat = "%1$s %2$s (%3$s)";
    public static final String datePickerTitle = "Card valid until";
    /** Month, year. */
    public static final String expiryDateFormat = "%s/%s";
    public static final String monthFormat = "%02d";
    public static final String cardListTitle = "Choose a card";
    public static final String newCardText = "Pay with another card";
    public static final String smsCodeHint = "Code sent by SMS";
    public static final String smsCodeTitle = "Confirm with the SMS code";
    public static final String signCodeTitle = "Enter your payment code";
}

package com.zenbevio.secure.util;

/**
 * Groups the digits of a card number in fours ("6200 0112 3456 7890") and of a phone number as
 * 3-4-4 ("138 1234 5678"), dropping anything else; the cursor stays after the same digit.
 */
public class CardNumberFormatter {
    private static final int[] CARD_GROUPS = {4, 4, 4, 4, 4};
    private static final int[] PHONE_GROUPS = {3, 4, 4};

    public static void format(FormattedText formatted) {
        group(formatted, CARD_GROUPS);
    }

    public static void formatPhone(FormattedText formatted) {
        group(formatted, PHONE_GROUPS);
    }

    private static void group(FormattedText formatted, int[] groups) {
        int max = 0;
        for (int size : groups) {
            max += size;
        }
        int digitsBeforeCursor = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < formatted.text.length() && digits.length() < max; i++) {
            char c = formatted.text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
                if (i < formatted.cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        StringBuilder out = new StringBuilder();
        int cursor = 0;
        int group = 0;
        int inGroup = 0;
        for (int i = 0; i < digits.length(); i++) {
            if (inGroup == groups[group]) {
                out.append(' ');
                group++;
                inGroup = 0;
            }
            out.append(digits.charAt(i));
            inGroup++;
            if (i < digitsBeforeCursor) {
                cursor = out.length();
            }
        }
        formatted.text = out.toString();
        formatted.cursor = cursor;
    }
}

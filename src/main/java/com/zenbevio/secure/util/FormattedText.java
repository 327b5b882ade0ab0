package com.zenbevio.secure.util;

/**
 * A field's text with its cursor position, rewritten in place by CardNumberFormatter.
 */
public class FormattedText {
    public String text;
    public int cursor;

    public FormattedText(String text, int cursor) {
        this.text = text;
        this.cursor = cursor;
    }
}

package com.zenbevio.secure.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CardNumberFormatterTest {
    private static FormattedText format(String text, int cursor, boolean phone) {
        FormattedText formatted = new FormattedText(text, cursor);
        if (phone) {
            CardNumberFormatter.formatPhone(formatted);
        } else {
            CardNumberFormatter.format(formatted);
        }
        return formatted;
    }

    @Test
    public void groupsDigitsDropsOthersAndKeepsTheCursorAfterTheSameDigit() {
        FormattedText card = format("6200 021-2345678901234", 7, false);
        assertEquals("6200 0212 3456 7890 1234", card.text);
        assertEquals(7, card.cursor);

        FormattedText inserted = format("6200 05212", 6, false);
        assertEquals("6200 0521 2", inserted.text);
        assertEquals(6, inserted.cursor);

        FormattedText phone = format("13812345678", 11, true);
        assertEquals("138 1234 5678", phone.text);
        assertEquals(13, phone.cursor);
    }
}

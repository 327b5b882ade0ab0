/*
 * Reformats an EditText as it is edited, grouping the characters into blocks of four separated by
 * single spaces. It also recomputes the cursor so it stays next to the edited character. Each real
 * edit is reformatted and written back with setText, which triggers this watcher again. While
 * isUserInput is false, those nested passes leave cursorPosition alone. The pass in which the text
 * stops changing, or any pass where it becomes empty, takes the else branch: it reports the
 * current text and restores isUserInput.
 */
package com.evvizo.core.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;

public class CardNumWatcher implements TextWatcher {

    private EditText editText;
    private String textBefore = "";
    private String textAfter = "";
    private String formatted = "";
    private int cursorPosition = 0;
    private boolean isUserInput = true;
    private int type;
    public String cardNumber;
    private CardNumCallback listener;

    public CardNumWatcher(EditText editText, int type, CardNumCallback listener) {
        this.editText = editText;
        this.type = type;
        this.listener = listener;
    }


    public interface CardNumCallback {

        void onInputChanged(String value, boolean cardNumIsChanged);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        textBefore = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        textAfter = s.toString();
        if (isUserInput) {
            // The cursor is captured only for edits that come from the user, so writes made by
            // this watcher keep the computed position.
            cursorPosition = editText.getSelectionStart();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (!"".equals(s.toString()) && !textBefore.equals(textAfter)) {
            isUserInput = false;
            char[] c = s.toString().replace(" ", "").toCharArray();
            formatted = "";
            for (int i = 0; i < c.length; i++) {
                // Spaces are stripped first and a space follows every fourth character except the
                // last. For example, "12345678" becomes "1234 5678" with no trailing space.
                formatted += c[i]
                        + (((i + 1) % 4 == 0 && i + 1 != c.length) ? " " : "");
            }
            if (textAfter.length() > textBefore.length()) {
                // Typing past a block end must step over the new space. For example, typing "5"
                // after "1234" leaves the cursor at 5. The formatted text "1234 5" has length 6 =
                // 5 + 1, so the cursor becomes (6 - 5) + 5 = 6, at the end.
                if (formatted.length() == cursorPosition + 1) {
                    cursorPosition = (formatted.length() - textAfter.length()) + cursorPosition;
                }
                if (cursorPosition % 5 == 0 && formatted.length() > cursorPosition + 1) {
                    cursorPosition += 1;
                }
            } else if (textAfter.length() < textBefore.length()) {
                // A deletion that leaves the cursor at 4, 9 and so on, with text still after it,
                // moves the cursor back one place.
                if ((cursorPosition + 1) % 5 == 0 && cursorPosition > 0 && formatted.length() > cursorPosition + 1) {
                    cursorPosition -= 1;

                } else {
                    cursorPosition = (formatted.length() - textAfter.length()) + cursorPosition;
                    if (textAfter.length() % 5 == 0 && formatted.length() > cursorPosition + 1) {
                        cursorPosition += 1;
                    }
                }
            }

            // Only type 1 reports from the formatting pass, giving the listener the text with all
            // spaces removed. The flag is true only when the cursor ends at 14, and cardNumber
            // keeps the same space-free text.
            if(type==1){
                // 卡号
                if (cursorPosition == 14) {

                    listener.onInputChanged(formatted.trim().replace(" ", ""), true);
                    cardNumber = formatted.trim().replace(" ", "");

                } else {

                    listener.onInputChanged(formatted.trim().replace(" ", ""), false);
                    cardNumber = formatted.trim().replace(" ", "");
                }
            }

            editText.setText(formatted);
            editText.setSelection(cursorPosition);

        } else {
            // Reports the trimmed current text through VdsAgent's tracking wrapper, always with
            // the flag false, then re-enables cursor capture for the next user edit.
            listener.onInputChanged(VdsAgent.trackEditTextSilent(editText).toString().trim(), false);
            isUserInput = true;
        }
    }
}

package com.evvizo.core.customize;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;

import com.evvizo.core.util.SimpleTextWatcher;

/**
 * An input that groups what is typed by a pattern, e.g. a phone number as 3-4-4 with spaces
 * ("138 1234 5678"). toString gives the typed text without the separators.
 */
public class XEditText extends AppCompatEditText {

    private String separator = "";
    private int[] pattern;
    private boolean formatting;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || pattern == null || separator.isEmpty()) {
                    return;
                }
                String formatted = separate(s.toString().replace(separator, ""));
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    public void setSeparator(String separator) {
        this.separator = separator == null ? "" : separator;
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
    }

    /**
     * Shows the given plain text grouped by the pattern.
     */
    public void setTextToSeparate(String text) {
        setText(text == null ? "" : text);
    }

    private String separate(String plain) {
        StringBuilder out = new StringBuilder();
        int index = 0;
        for (int i = 0; i < pattern.length && index < plain.length(); i++) {
            if (i > 0) {
                out.append(separator);
            }
            int end = Math.min(plain.length(), index + pattern[i]);
            out.append(plain, index, end);
            index = end;
        }
        out.append(plain.substring(index));
        return out.toString();
    }

    @Override
    public String toString() {
        String text = getText() == null ? "" : getText().toString();
        return separator.isEmpty() ? text : text.replace(separator, "");
    }
}

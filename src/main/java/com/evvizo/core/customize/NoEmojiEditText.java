/*
 * Rejects any insertion of two or more characters that contains a character outside the accepted
 * ranges, which includes surrogate halves and therefore emoji. beforeTextChanged saves the current
 * text; onTextChanged checks the inserted run and, on a match, shows a toast, puts the saved text
 * back with setText and moves the cursor to the end. The restoring flag makes the watcher ignore
 * the change that its own setText causes.
 */
package com.evvizo.core.customize;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.util.ToastUtils;

/**
 * 过滤表情符号的EditText
 */
public class NoEmojiEditText extends AppCompatEditText {

    private Context context;
    private int cursorPosition;
    /**
     * The full text saved just before each user edit; it is the value restored when the edit is
     * rejected.
     */
    private String lastText;
    /**
     * Set just before the watcher's own setText and cleared by the onTextChanged call that setText
     * triggers, so that change is neither saved nor checked.
     */
    private boolean restoring;

    public NoEmojiEditText(Context context) {
        super(context);
        this.context = context;
        setupTextWatcher();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupTextWatcher();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setupTextWatcher();
    }

    private void setupTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable arg0) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //要获取光标位置
                if (!restoring) {
                    cursorPosition = NoEmojiEditText.this.getSelectionEnd();
                    lastText = s.toString();
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the inserted run s[start, start + count) is checked, and only when it has
                // at least two characters; inserting a single character is never rejected.
                if(!restoring) {
                    // 新输入的内容含有表情符号时，恢复为输入前的文本
                    if (count >= 2 && s.length() >= start + count && containsEmoji(s.subSequence(start, start + count).toString())) {
                        restoring = true;
                        ToastUtils.showToast("暂不支持输入表情符号");
                        // setText calls this same watcher again, with restoring still true, so
                        // beforeTextChanged saves nothing and onTextChanged only clears the flag.
                        NoEmojiEditText.this.setText(lastText);
                        // The value returned by VdsAgent.trackEditTextSilent is used as the
                        // current text; the cursor moves only when that value is Spannable.
                        CharSequence text = VdsAgent.trackEditTextSilent(NoEmojiEditText.this);
                        if (text instanceof Spannable) {
                            // 光标移到文本末尾
                            Selection.setSelection((Spannable) text, text.length());
                        }
                    }
                } else {
                    //## 此时则是上面setText触发的Change事件 ##
                    restoring = false;
                }
            }
        });
    }

    /**
     * Accepts 0, tab, LF, CR, 0x20 through 0xD7FF and 0xE000 through 0xFFFD, so surrogate code
     * units (0xD800 through 0xDFFF), other control characters, 0xFFFE and 0xFFFF all count as
     * invalid.
     */
    private static boolean isValidChar(char chr) {
        return (chr == 0) || (chr == 0x9) || (chr == 0xA) || (chr == 0xD) || ((chr >= 0x20) && (chr <= 0xD7FF)) || ((chr >= 0xE000) && (chr <= 0xFFFD)) || ((chr >= 0x10000) && (chr <= 0x10FFFF));
    }

    //检测是否含有emoji 或者 其他非文字类型的字符
    public static boolean containsEmoji(String source) {
        // Scans UTF-16 code units one at a time, so the first half of any surrogate pair is enough
        // to return true.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isValidChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

}

package com.evvizo.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.evvizo.core.R;

/**
 * The number pad of a pay-password popup: its keys type into the password field, the delete key
 * removes the last digit, and the system keyboard stays hidden.
 */
public class KeyboardHelper implements View.OnClickListener {

    private static final int[] KEYS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
            R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9};

    private final EditText edit;

    public KeyboardHelper(View popupView, PopupWindow popup, Activity activity, EditText edit) {
        this.edit = edit;
        for (int id : KEYS) {
            popupView.findViewById(id).setOnClickListener(this);
        }
        popupView.findViewById(R.id.key_delete).setOnClickListener(this);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        String text = edit.getText().toString();
        if (v.getId() == R.id.key_delete) {
            if (text.length() > 0) {
                edit.setText(text.substring(0, text.length() - 1));
            }
            return;
        }
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i] == v.getId()) {
                edit.setText(text + i);
            }
        }
    }
}

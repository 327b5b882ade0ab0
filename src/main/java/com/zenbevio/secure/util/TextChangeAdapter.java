package com.zenbevio.secure.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose three calls do nothing; the watchers override the ones they need.
 */
public abstract class TextChangeAdapter implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}

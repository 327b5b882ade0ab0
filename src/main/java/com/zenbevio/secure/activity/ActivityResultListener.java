package com.zenbevio.secure.activity;

import android.content.Intent;

/**
 * Gets the result of an activity that BaseActivity started for the request code it registered
 * for.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}

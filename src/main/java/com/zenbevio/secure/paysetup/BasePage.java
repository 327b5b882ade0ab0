package com.zenbevio.secure.paysetup;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.ui.ActivityTitleBar;

/**
 * A page of the SDK, hosted by BaseActivity, which hands it its lifecycle: onCreate, onShow (on
 * start), onResume, onPause, onRestore, onResult and onKeyDown (true if the page took the key).
 */
public abstract class BasePage {
    public BaseActivity activity;
    private ActivityTitleBar titleBar;

    public abstract void onCreate(Bundle savedInstanceState);

    public void onShow() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRestore(Bundle savedInstanceState) {
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** Shows the page in the frame of a web page. */
    public void attach(ActivityTitleBar titleBar) {
        this.titleBar = titleBar;
        activity.setContentView(titleBar);
    }

    public void setStep(int step) {
        titleBar.setStep(step);
    }

    public void setTitle(CharSequence title) {
        activity.setTitle(title);
    }

    public View findViewById(int id) {
        return activity.findViewById(id);
    }
}

/*
 * A Dialog subclass that shows a caller-supplied view as its whole content, sized to the screen
 * width and the screen height less 60 pixels. The view and the outside-touch flag are stored by
 * the constructors or setters and applied only in onCreate, so changes made after the dialog is
 * first created do not take effect.
 */
package com.evvizo.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.evvizo.core.R;

/**
 * 密码框
 */
public class PasswordDialog extends Dialog {
    private boolean cancelable = true;
    Activity activity;

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    private View customView;

    public boolean isTouchOutsideCancelable() {
        return cancelable;
    }

    public void setTouchOutsideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * onCreate reads activity for the screen size and customView for the content; only these
     * Activity-taking constructors set activity.
     */
    public PasswordDialog(Activity context, View customeView) {
        super(context, R.style.PasswordDialog);
        activity = context;
        this.customView = customeView;
    }

    public PasswordDialog(Activity context, View customeView, int styleId) {
        super(context, styleId);
        activity = context;
        this.customView = customeView;
    }

    public PasswordDialog(Activity context, View customeView, int styleId, boolean cancelable) {
        super(context, styleId);
        activity = context;
        this.customView = customeView;
        // This flag feeds setCanceledOnTouchOutside in onCreate; the other constructors keep the
        // default of true.
        this.cancelable = cancelable;
    }

    public PasswordDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A theme of 0 makes Dialog fall back to the context's default dialog theme.
     */
    public PasswordDialog(Context context) {
        this(context, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = customView;
        setContentView(layout);

        // 设置触摸对话框以外的地方是否取消对话框
        setCanceledOnTouchOutside(cancelable);

        DisplayMetrics dm2 = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm2);
        int width2 = dm2.widthPixels;
        int height2 = dm2.heightPixels;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width2;// 宽度
        // Example: on a 1080 by 1920 display the window becomes 1080 by 1860 pixels.
        lp.height = height2 - 60;// 高度

        getWindow().setAttributes(lp);
    }

}

/*
 * Wraps a Dialog built from the dialog_score layout and exposes its score, feedback and cancel
 * buttons as public fields. Only a key listener is attached here, so callers wire the buttons
 * before calling show. The window spans the screen width less a 40-dip margin and wraps its
 * content height.
 */
package com.evvizo.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.evvizo.core.R;
import com.evvizo.core.app.AppHolder;
import com.evvizo.core.utils.DensityUtils;

public class ScoreDialog {
    private Activity activity;
    private Dialog dialog;
    public Button scoreButton;
    public Button feedbackButton;
    public Button cancelButton;

    public ScoreDialog(Context context) {
        // The context must be an Activity; dismissDialog later checks whether it is finishing.
        activity = (Activity) context;
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_score,null);
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(layout);
        // Outside touches are ignored and nothing below reverses this; back-key cancelling stays
        // at Dialog's default.
        dialog.setCanceledOnTouchOutside(false);

        DisplayMetrics dm2 = new DisplayMetrics();
        AppHolder.getInstance().getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(dm2);
        Window dialogWindow2 = dialog.getWindow();
        WindowManager.LayoutParams lp2 = dialogWindow2.getAttributes();
        // Example: if DensityUtils.dip2px returns 120 on a 1080-pixel-wide display, the dialog is
        // 960 pixels wide.
        lp2.width = dm2.widthPixels- DensityUtils.dip2px(context,40.0F);// 宽度
        lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        dialogWindow2.setAttributes(lp2);

        dialog.setOnKeyListener(new ScoreKeyListener(this));

        scoreButton = (Button) layout.findViewById(R.id.btn_score);
        feedbackButton = (Button) layout.findViewById(R.id.btn_feedback);
        cancelButton = (Button) layout.findViewById(R.id.btn_cancel);

    }

    public void show(){
        dialog.show();
    }

    /**
     * When the activity is null or finishing, the dialog is not dismissed.
     */
    public void dismissDialog(){
        if(activity!=null&&!activity.isFinishing()){
            dialog.dismiss();
        }
    }

}

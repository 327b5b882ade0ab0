/*
 * Builds a full-width Dialog from the same dialog_no_code layout as the no-code dialog, but puts
 * the no_message_tip string into the content view during construction. The close image, title,
 * content and cancel views are public fields for callers to adjust. The key listener and
 * cancel-button listener both get this wrapper, and show, makeUncancelable and dismissDialog
 * operate on the single dialog it holds.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.app.AppHolder;

public class CannotReceiveTextDialog {

    private Activity activity;
    Dialog dialog;
    public ImageView closeImage;
    public TextView titleView;
    public TextView contentView;
    public LinearLayout cancelButton;

    public CannotReceiveTextDialog(Context context) {
        // Any non-Activity context makes this cast throw; the activity is needed later by
        // dismissDialog.
        activity = (Activity) context;
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_no_code, null);
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        // 设置触摸对话框以外的地方不取消对话框
        dialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        // AppHolder must already hold a current activity or this chain fails.
        AppHolder.getInstance().getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        dialogWindow.setAttributes(lp);

        dialog.setOnKeyListener(new CannotReceiveKeyListener(this));
        closeImage = (ImageView) layout.findViewById(R.id.close_img);
        titleView = (TextView) layout.findViewById(R.id.dialog_title);
        contentView = (TextView) layout.findViewById(R.id.dialog_content);
        // Callers can still replace this text through the public contentView after construction.
        contentView.setText(R.string.no_message_tip);
        cancelButton = (LinearLayout) layout.findViewById(R.id.btn_cancle);
        cancelButton.setOnClickListener(new CannotReceiveClickListener(this));
    }

    public void show() {
        dialog.show();
    }

    public void makeUncancelable() {
        dialog.setCancelable(false);
    }

    /**
     * Skips dismissal entirely when the activity is null or finishing.
     */
    public void dismissDialog() {
        if (activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

}

/*
 * Wraps an Android Dialog built from the dialog_no_code layout and exposes its close image, title,
 * content and cancel views as public fields, so callers can fill or wire them before calling show.
 * The constructor inflates the layout, sizes the window to full screen width, and attaches a key
 * listener and a cancel-button listener that both receive this wrapper. show, makeUncancelable and
 * dismissDialog then all act on the one shared dialog.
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

public class CannotCodeDialog {

    private Activity activity;
    Dialog dialog;
    public ImageView closeImage;
    public TextView titleView;
    public TextView contentView;
    public LinearLayout cancelButton;

    public CannotCodeDialog(Context context) {
        // The context must be an Activity or this cast throws; it is kept so dismissDialog can
        // check whether the activity is finishing.
        activity = (Activity) context;
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_no_code,null);
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        // 设置触摸对话框以外的地方不取消对话框
        dialog.setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        // Requires AppHolder to hold a current activity, otherwise this chain fails before the
        // window is sized.
        AppHolder.getInstance().getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        dialogWindow.setAttributes(lp);

        dialog.setOnKeyListener(new CannotCodeKeyListener(this));
        closeImage = (ImageView)layout.findViewById(R.id.close_img);
        titleView = (TextView)layout.findViewById(R.id.dialog_title);
        contentView = (TextView)layout.findViewById(R.id.dialog_content);
        cancelButton = (LinearLayout)layout.findViewById(R.id.btn_cancle);
        cancelButton.setOnClickListener(new CannotCodeClickListener(this));
    }

    public void show(){
        dialog.show();
    }

    /**
     * Turns off both back-key and outside-touch cancelling, because Dialog checks cancelable
     * before honouring outside touches.
     */
    public void makeUncancelable(){
        dialog.setCancelable(false);
    }

    /**
     * When the activity is null or already finishing, the dialog is left as it is.
     */
    public void dismissDialog(){
        if(activity!=null&&!activity.isFinishing()){
            dialog.dismiss();
        }
    }

}

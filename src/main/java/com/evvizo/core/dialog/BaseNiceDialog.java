package com.evvizo.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evvizo.core.app.AppHolder;

/**
 * A dialog described once (layout, binding, placement) and shown over the current activity as
 * often as needed. Each show inflates the layout again and hands it to the convert hook, so the
 * hook always binds the views that are on screen.
 */
public abstract class BaseNiceDialog {

    private boolean outCancel = true;
    private boolean cancelable = true;
    private boolean showBottom;
    private float dimAmount = 0.5f;
    private NiceDialog.OnDismissListener onDismissListener;
    private Dialog dialog;
    private boolean pending;

    public abstract int layoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setOnDismissListener(NiceDialog.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /**
     * Shows the dialog over the activity in front at this call once the caller has returned (posted to the main
     * looper, as a DialogFragment's commit is), so that the convert hook binds what the caller set
     * after this call; does nothing while it is already showing or when no activity is in front.
     */
    public BaseNiceDialog show() {
        pending = true;
        final Activity activity = AppHolder.getInstance().getCurrentActivity();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                build(activity);
            }
        });
        return this;
    }

    private void build(Activity activity) {
        if (!pending || isVisible()) {
            return;
        }
        pending = false;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(layoutId(), null);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // not cancelable outside is not cancelable by Back either
        dialog.setCancelable(cancelable && outCancel);
        dialog.setCanceledOnTouchOutside(outCancel);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(dimAmount);
        if (showBottom) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        convertView(new ViewHolder(view), this);
        dialog.show();
    }

    public void dismiss() {
        pending = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isVisible() {
        return dialog != null && dialog.isShowing();
    }

    public boolean isHidden() {
        return !isVisible();
    }
}

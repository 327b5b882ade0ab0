/*
 * Builds and immediately shows a titled message PayDialog with up to two buttons. The three
 * shorter methods only fill in defaults (cancel and confirm labels, no icon). All of them end in
 * showDialogWithLabelsAndIcon, which returns the shown dialog so the caller can dismiss it later.
 */
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zenbevio.secure.resource.NegativeButtonStyle;
import com.zenbevio.secure.resource.PositiveButtonStyle;
import com.zenbevio.secure.resource.StringRes;

public class DialogBuilder {
    public static PayDialog showDialog(Context context, String message, View.OnClickListener listener,
            View.OnClickListener listener2) {
        // The first listener gets the cancel label and the second gets the confirm label.
        return showDialogWithLabels(context, message, listener, StringRes.cancelText, listener2,
                StringRes.confirmText);
    }

    public static PayDialog showDialogWithIcon(Context context, String message, View.OnClickListener listener,
            View.OnClickListener listener2, Drawable icon) {
        return showDialogWithLabelsAndIcon(context, message, listener, StringRes.cancelText, listener2,
                StringRes.confirmText, icon);
    }

    public static PayDialog showDialogWithLabels(Context context, String message, View.OnClickListener listener,
            String positiveLabel, View.OnClickListener listener2, String negativeLabel) {
        return showDialogWithLabelsAndIcon(context, message, listener, positiveLabel, listener2, negativeLabel, null);
    }

    public static PayDialog showDialogWithLabelsAndIcon(Context context, String message,
            View.OnClickListener listener, String positiveLabel, View.OnClickListener listener2, String negativeLabel,
            Drawable icon) {
        PayDialog dialog = new PayDialog(context);
        // A button is added only for a non-null listener. Its click goes through a forwarder that
        // just calls that listener, so closing the dialog is left to the listener.
        if (listener != null) {
            dialog.addButton(new PositiveClickForwarder(listener), positiveLabel, new PositiveButtonStyle(context));
        }
        if (listener2 != null) {
            dialog.addButton(new NegativeClickForwarder(listener2), negativeLabel, new NegativeButtonStyle(context));
        }
        // With both listeners null, no button row is shown and the dialog carries only its
        // message.
        if (!(listener2 == null && listener == null)) {
            dialog.showButtons();
        }
        dialog.setMessage(message, icon);
        dialog.setTitleText(StringRes.dialogTitle);
        if (dialog instanceof Dialog) {
            VdsAgent.showDialog(dialog);
        } else {
            dialog.show();
        }
        return dialog;
    }
}

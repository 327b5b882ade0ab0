package com.evvizo.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message, and a cancel and a confirm button (okButton is the confirm
 * button under its other name). Cancel closes it until a caller sets its own listener.
 */
public class ConfirmDialog extends Dialog {

    public final TextView titleText;
    public final TextView messageText;
    public final Button cancelButton;
    public final Button confirmButton;
    public final Button okButton;

    public ConfirmDialog(Context context, String message) {
        this(context, null, message);
    }

    public ConfirmDialog(Context context, String title, String message) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 20);
        titleText = new TextView(context);
        titleText.setText(title);
        titleText.setTextSize(18);
        titleText.setVisibility(title == null ? View.GONE : View.VISIBLE);
        messageText = new TextView(context);
        messageText.setText(message);
        messageText.setPadding(0, 30, 0, 30);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        okButton = confirmButton;
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancelButton, half);
        buttons.addView(confirmButton, half);
        root.addView(titleText);
        root.addView(messageText);
        root.addView(buttons);
        setContentView(root);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showDialog() {
        show();
    }
}

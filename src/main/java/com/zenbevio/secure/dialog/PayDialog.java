package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.resource.NegativeButtonStyle;

/**
 * The SDK's dialog: a title row (icon, text, a button), the content, and a row of buttons shown by
 * showButtons. A button doesn't close the dialog by itself.
 */
public class PayDialog extends Dialog {
    private final ImageView titleIcon;
    private final TextView titleText;
    private final TextView titleButton;
    private final FrameLayout content;
    private final LinearLayout buttons;

    public PayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(600);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.setPadding(24, 24, 24, 24);
        titleIcon = new ImageView(context);
        titleIcon.setVisibility(View.GONE);
        titleRow.addView(titleIcon, new LinearLayout.LayoutParams(64, 64));
        titleText = new TextView(context);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setPadding(16, 0, 16, 0);
        titleRow.addView(titleText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        titleButton = new TextView(context);
        titleButton.setText("Help");
        titleButton.setTextColor(Color.WHITE);
        titleButton.setPadding(16, 8, 16, 8);
        titleButton.setVisibility(View.GONE);
        titleRow.addView(titleButton);
        root.addView(titleRow);
        content = new FrameLayout(context);
        setContentPadding(32);
        root.addView(content);
        buttons = new LinearLayout(context);
        buttons.setVisibility(View.GONE);
        root.addView(buttons);
        setContentView(root);
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTitleIcon(Drawable icon) {
        titleIcon.setImageDrawable(icon);
        titleIcon.setVisibility(View.VISIBLE);
    }

    public void setTitleButton(Drawable background, View.OnClickListener listener) {
        titleButton.setBackground(background);
        titleButton.setOnClickListener(listener);
        titleButton.setVisibility(View.VISIBLE);
    }

    public void setContent(View view) {
        content.removeAllViews();
        content.addView(view);
    }

    public void setContentPadding(int padding) {
        content.setPadding(padding, padding, padding, padding);
    }

    /** Shows a message, with an icon at its start when one is given, as the content. */
    public void setMessage(String message, Drawable icon) {
        TextView view = new TextView(getContext());
        view.setText(message);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        view.setCompoundDrawablePadding(16);
        setContent(view);
    }

    /** Adds a button with the style's background; the main style (NegativeButtonStyle) has white text. */
    public void addButton(View.OnClickListener listener, String label, Drawable style) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setBackground(style);
        button.setTextColor(style instanceof NegativeButtonStyle ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33));
        button.setOnClickListener(listener);
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void showButtons() {
        buttons.setVisibility(View.VISIBLE);
    }
}

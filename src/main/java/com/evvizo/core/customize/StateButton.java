package com.evvizo.core.customize;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A button whose background, stroke and text colours are set separately for the normal and the
 * pressed state. Until one of those setters is called it keeps the background from its layout.
 */
public class StateButton extends AppCompatButton {

    private final GradientDrawable normalBackground = new GradientDrawable();
    private final GradientDrawable pressedBackground = new GradientDrawable();
    private int normalStrokeColor;
    private int pressedStrokeColor;
    private int normalStrokeWidth;
    private int pressedStrokeWidth;
    private int normalTextColor;
    private int pressedTextColor;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalTextColor = getCurrentTextColor();
        pressedTextColor = normalTextColor;
    }

    public void setNormalBackgroundColor(int color) {
        normalBackground.setColor(color);
        applyBackground();
    }

    public void setPressedBackgroundColor(int color) {
        pressedBackground.setColor(color);
        applyBackground();
    }

    public void setNormalStrokeColor(int color) {
        normalStrokeColor = color;
        normalBackground.setStroke(normalStrokeWidth, normalStrokeColor);
        applyBackground();
    }

    public void setPressedStrokeColor(int color) {
        pressedStrokeColor = color;
        pressedBackground.setStroke(pressedStrokeWidth, pressedStrokeColor);
        applyBackground();
    }

    public void setNormalStrokeWidth(int width) {
        normalStrokeWidth = width;
        normalBackground.setStroke(normalStrokeWidth, normalStrokeColor);
        applyBackground();
    }

    public void setPressedStrokeWidth(int width) {
        pressedStrokeWidth = width;
        pressedBackground.setStroke(pressedStrokeWidth, pressedStrokeColor);
        applyBackground();
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        applyTextColor();
    }

    public void setPressedTextColor(int color) {
        pressedTextColor = color;
        applyTextColor();
    }

    private void applyBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, pressedBackground);
        states.addState(new int[]{}, normalBackground);
        setBackground(states);
    }

    private void applyTextColor() {
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedTextColor, normalTextColor}));
    }
}

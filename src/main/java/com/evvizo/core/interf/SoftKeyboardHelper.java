package com.evvizo.core.interf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起：内容区可见高度变化超过屏幕的四分之一即视为键盘
 */
public class SoftKeyboardHelper {

    public interface SoftKeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public static void register(Activity activity, final SoftKeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int keyboardHeight;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getHeight() - visible.bottom;
                boolean shown = height > root.getHeight() / 4;
                if (shown && keyboardHeight == 0) {
                    keyboardHeight = height;
                    listener.onKeyboardShown(height);
                } else if (!shown && keyboardHeight != 0) {
                    listener.onKeyboardHidden(keyboardHeight);
                    keyboardHeight = 0;
                }
            }
        });
    }
}

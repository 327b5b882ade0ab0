package com.evvizo.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evvizo.core.customize.UserIdKeyboardView;
import com.evvizo.core.customize.UserMessageKeyboardView;
import com.evvizo.core.util.CommonUtil;

import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: presses the keys of the app's drawn keypad (UserMessageKeyboardView), as a finger
 * does: a touch on the key, the redraw that reports it, the release.
 */
public final class Keypad {

    private Keypad() {
    }

    /** The latest showing dialog that holds a view with one of these ids, once there is one; else null. */
    public static Dialog dialogWith(int... ids) {
        Dialog[] found = new Dialog[1];
        Screens.waitUntil(() -> {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                for (int id : ids) {
                    if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                        found[0] = shown.get(i);
                    }
                }
            }
            return found[0] != null;
        }, 20000);
        return found[0];
    }

    /** The first view with one of these ids in the latest showing dialog that holds one. */
    public static View inFront(int... ids) {
        Dialog dialog = dialogWith(ids);
        for (int id : ids) {
            if (dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        return null;
    }

    /** Types digits ('x' deletes) on the keypad of the dialog in front. */
    public static void type(String keys) {
        type((UserMessageKeyboardView) inFront(R.id.keyboardView, R.id.userMessageKeyboardView), keys);
    }

    /** Types on a drawn keypad: the code one (UserMessageKeyboardView) or the ID one (UserIdKeyboardView). */
    public static void type(View pad, String keys) {
        boolean idPad = pad instanceof UserIdKeyboardView;
        int top = idPad ? CommonUtil.dipToPx(pad.getContext(), 40f) : (int) pad.getResources().getDimension(R.dimen.y120);
        int keyHeight = idPad ? CommonUtil.dipToPx(pad.getContext(), 50f) : (int) pad.getResources().getDimension(R.dimen.y150);
        for (char key : keys.toCharArray()) {
            // the window may have laid the pad out again since the last key
            pad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            pad.layout(0, 0, pad.getMeasuredWidth(), pad.getMeasuredHeight());
            int keyWidth = pad.getMeasuredWidth() / 3;
            Bitmap bitmap = Bitmap.createBitmap(pad.getMeasuredWidth(), pad.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            int row = key == '0' || key == 'x' ? 3 : (key - '1') / 3;
            int column = key == '0' ? 1 : key == 'x' ? 2 : (key - '1') % 3;
            float x = keyWidth * column + keyWidth / 2f;
            float y = top + keyHeight * row + keyHeight / 2f;
            long now = SystemClock.uptimeMillis();
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            pad.draw(new Canvas(bitmap));
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

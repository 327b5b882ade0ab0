package com.evvizo.core.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evvizo.core.R;
import com.evvizo.core.customize.wheelview.WheelView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankChooseDialogTest {

    private String chosenBank;
    private int chosenIndex = -1;

    @Test
    public void draggingTheWheelTwoRowsUpChoosesTheThirdBank() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BankChooseDialog dialog = new BankChooseDialog(activity, Arrays.asList("A", "B", "C", "D", "E"));
        dialog.setSelectedBank("A");
        dialog.setBankListener(new BankChooseDialog.OnBankSelectedListener() {
            @Override
            public void onBankSelected(String bank, int index) {
                chosenBank = bank;
                chosenIndex = index;
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        WheelView wheel = (WheelView) dialog.findViewById(R.id.rgroup_bank);
        int row = (int) (40 * activity.getResources().getDisplayMetrics().density);
        long t = SystemClock.uptimeMillis();
        touch(wheel, t, MotionEvent.ACTION_DOWN, 300);
        touch(wheel, t + 1000, MotionEvent.ACTION_MOVE, 300 - 2 * row);
        touch(wheel, t + 2000, MotionEvent.ACTION_UP, 300 - 2 * row);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, wheel.getCurrentItem());

        dialog.findViewById(R.id.btn_complete).performClick();
        assertEquals("C", chosenBank);
        assertEquals(2, chosenIndex);
    }

    private static void touch(View view, long time, int action, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

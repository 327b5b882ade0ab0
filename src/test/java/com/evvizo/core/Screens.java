package com.evvizo.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts screens as Android does and follows the ones they start, against the API stand-in. */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper, advancing the clock, until the activity starts another one or the time is up. */
    public static Intent waitForNext(Activity activity, long millis) {
        Intent[] next = new Intent[1];
        waitUntil(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Runs the main looper until the condition holds or the time is up; answers the condition. */
    public static boolean waitUntil(java.util.function.BooleanSupplier condition, long millis) {
        // the monotonic clock: a step of the wall clock would end the wait early
        long end = System.nanoTime() + millis * 1000000;
        while (!condition.getAsBoolean() && System.nanoTime() - end < 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Starts the activity that the intent names, through its whole start-up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

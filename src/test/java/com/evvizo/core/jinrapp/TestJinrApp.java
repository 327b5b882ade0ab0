package com.evvizo.core.jinrapp;

import com.evvizo.core.R;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.ToastUtils;

import java.lang.reflect.Field;

/**
 * The app class as Robolectric starts it for each test (it takes a class named Test + the app class's
 * name). Robolectric keeps static state from one test to the next, where a device starts a new process:
 * the double-tap guard's last tap is cleared, so a test's first tap isn't taken for a second tap of the
 * test before, nor held back by butterknife's debounce, which a tap of that test set and its end
 * never lifted. Robolectric's toasts have no view, which ToastUtils' shared text toast needs when it is
 * first made, so that toast is made here and every test sees its own toasts.
 */
public class TestJinrApp extends JinrApp {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field lastClickTime = CommonUtil.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, 0L);
            Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ToastUtils.showToast(R.string.app_name);
    }
}

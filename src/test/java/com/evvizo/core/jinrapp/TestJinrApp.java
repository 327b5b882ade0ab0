package com.evvizo.core.jinrapp;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.ScreenObserver;
import com.evvizo.core.util.ToastUtils;

import org.robolectric.TestLifecycleApplication;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.RxBusImpl;
import io.reactivex.processors.PublishProcessor;

/**
 * The app class as Robolectric starts it for each test (it takes a class named Test + the app class's
 * name). Robolectric keeps static state from one test to the next, where a device starts a new process:
 * the event buses start empty, so the screens of earlier tests, which a device would have closed, don't
 * answer this test's events with requests of their own; the double-tap guard's last tap is cleared, so
 * a test's first tap isn't taken for a second tap of the test before, nor held back by butterknife's
 * debounce, which a tap of that test set and its end never lifted; the screen observer is made anew for
 * this test's app, as its own process would. Robolectric's toasts have no view,
 * which ToastUtils' shared text toast needs when it is first made, so that toast is made here and every
 * test sees its own toasts. After each test the requests still on their way come back and are delivered
 * while that test's app is up, so no answer lands in the next test's start.
 */
public class TestJinrApp extends JinrApp implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        try {
            Field rxBus = RxBusImpl.class.getDeclaredField("bus");
            rxBus.setAccessible(true);
            rxBus.set(BusProvider.getBus(), PublishProcessor.create().toSerialized());
            Field subscriptions = EventBus.class.getDeclaredField("subscriptions");
            subscriptions.setAccessible(true);
            ((List<?>) subscriptions.get(EventBus.getDefault())).clear();
            Field lastClickTime = CommonUtil.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, 0L);
            Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
            Field screenObserver = ScreenObserver.class.getDeclaredField("instance");
            screenObserver.setAccessible(true);
            screenObserver.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        ToastUtils.showToast(R.string.app_name);
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Account.settle();
    }
}

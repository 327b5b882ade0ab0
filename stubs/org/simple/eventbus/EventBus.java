// Stand-in for AndroidEventBus's EventBus: delivers events on the main thread to @Subscriber methods by type and tag.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    /** One subscriber method of one registered object. */
    private static final class Subscription {
        final Object target;
        final Method method;
        final Class<?> type;
        final String tag;

        Subscription(Object target, Method method, Class<?> type, String tag) {
            this.target = target;
            this.method = method;
            this.type = type;
            this.tag = tag;
        }
    }

    private final List<Subscription> subscriptions = new ArrayList<>();
    /** Tag to the last sticky event of each type, handed to later subscribers at register. */
    private final Map<String, Map<Class<?>, Object>> stickyEvents = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        List<Subscription> added = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android.")
                && !c.getName().startsWith("java."); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    added.add(new Subscription(subscriber, method, boxed(method.getParameterTypes()[0]),
                            annotation.tag()));
                }
            }
        }
        Map<String, Map<Class<?>, Object>> sticky = new LinkedHashMap<>();
        synchronized (this) {
            unregister(subscriber);
            subscriptions.addAll(added);
            for (Map.Entry<String, Map<Class<?>, Object>> entry : stickyEvents.entrySet()) {
                sticky.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
            }
        }
        for (Map.Entry<String, Map<Class<?>, Object>> entry : sticky.entrySet()) {
            for (Object event : entry.getValue().values()) {
                deliver(added, event, entry.getKey());
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).target == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    public void post(Object event, String tag) {
        List<Subscription> current;
        synchronized (this) {
            current = new ArrayList<>(subscriptions);
        }
        deliver(current, event, tag);
    }

    /** Posts the event and keeps it for subscribers that register later. */
    public void postSticky(Object event, String tag) {
        synchronized (this) {
            if (!stickyEvents.containsKey(tag)) {
                stickyEvents.put(tag, new LinkedHashMap<Class<?>, Object>());
            }
            stickyEvents.get(tag).put(event.getClass(), event);
        }
        post(event, tag);
    }

    private void deliver(List<Subscription> candidates, final Object event, String tag) {
        for (final Subscription s : candidates) {
            if (s.tag.equals(tag) && s.type.isInstance(event)) {
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            s.method.invoke(s.target, event);
                        } catch (InvocationTargetException e) {
                            throw new RuntimeException(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    call.run();
                } else {
                    mainHandler.post(call);
                }
            }
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}

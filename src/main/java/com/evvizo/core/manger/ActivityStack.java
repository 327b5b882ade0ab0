/*
 * Keeps one process-wide list of open activities, appended in order by addActivity, so the last
 * entry is treated as the top of the stack. The finish methods walk that shared static list and
 * call finish on matching entries; finishActivity and finishAllActivities also take entries out of
 * the list, while the two "except" methods leave the list as it is. exitApp finishes everything
 * before ending the process, and getInstance creates the single instance on first use.
 */
package com.evvizo.core.manger;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.ui.activity.WebActivity;
import com.evvizo.core.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity 栈管理
 */
public class ActivityStack {

    /**
     * Static, so it is shared by every caller whatever the instance. Insertion order is kept, so
     * index size-1 is the most recently added activity.
     */
    private static List<Activity> activities = new ArrayList();
    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        Logger.e("packageName", activity.toString());
        // Guards against a null list before appending. Duplicates are not checked, so adding the
        // same activity twice stores it twice.
        if (activities == null) {
            activities = new ArrayList();
        }
        activities.add(activity);
    }

    /**
     * 退出应用程序
     */
    public void exitApp(Context ctx) {
        try {
            // Activities are finished before the process is killed. Any exception in these steps
            // is swallowed, so a failure silently skips the remaining steps.
            finishAllActivities();
            ActivityManager mActivityMgr = (ActivityManager) ctx
                    .getSystemService(Context.ACTIVITY_SERVICE);
            mActivityMgr.killBackgroundProcesses(ctx.getPackageName());
            // Terminates the VM with status 0, so nothing after this runs.
            System.exit(0);
        } catch (Exception ignore) {
        }
    }

    /**
     * 结束指定类的所有activity
     */
    public void finishActivitiesOfClass(Class<?> cls) {
        List<Activity> copyList = activities;
        // Matches are collected first and finished in a second loop because finishActivity removes
        // from this same list. Removing while iterating it would throw
        // ConcurrentModificationException.
        List<Activity> willRemoveList = new ArrayList<>();
        for (Activity a : copyList) {
            // Exact class match, so subclasses of cls are not finished.
            if (a.getClass().equals(cls)) {
                willRemoveList.add(a);
            }
        }
        for (Activity a : willRemoveList) {
            finishActivity(a);
        }
    }

    public Activity getTopActivity() {
        Activity mBaseActivity = null;
        // Returns null when the list is null or empty.
        if (activities != null && activities.size() >= 1) {
            mBaseActivity = activities.get(activities.size() - 1);
        }
        return mBaseActivity;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes only the first matching entry. The activity is finished even if it was not
            // in the list.
            activities.remove(activity);
            activity.finish();
        }
    }

    public boolean hasActivity(Class<?> cls) {
        if (activities != null) {
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                // Exact class comparison, the same as in finishActivitiesOfClass.
                if (iterator.next().getClass().equals(cls))
                    return true;
            }
        }
        return false;
    }

    public void finishTopActivity() {
        // Needs at least one entry. With an empty list this is get(-1), which throws
        // IndexOutOfBoundsException.
        Activity activity = activities.get(activities.size() - 1);
        finishActivity(activity);
    }

    public void finishAllActivities() {
        // The list is cleared once after the loop instead of removing entries inside it, so the
        // indices stay valid while finishing.
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * 结束所有activity，除了mainActivity
     */
    public void finishAllExceptMainActivity() {
        if (activities != null) {
            int size = activities.size();
            for (int i = 0; i < size; i++) {
                // Finishes every non-null entry whose exact class is not MainActivity, without
                // removing any entry from the list.
                if (activities.get(i) != null
                        && !activities.get(i).getClass().equals(MainActivity.class))
                    activities.get(i).finish();
            }
        }
    }

    /**
     * 结束所有activity，除了WebActivity
     */
    public void finishAllExceptWebActivity() {
        if (activities != null) {
            int size = activities.size();
            for (int i = 0; i < size; i++) {
                // Same as the method above, but it spares WebActivity and leaves the list
                // unchanged.
                if (activities.get(i) != null
                        && !activities.get(i).getClass().equals(WebActivity.class))
                    activities.get(i).finish();
            }
        }
    }

}

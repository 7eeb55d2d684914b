/*
 * Process-wide list of activities that callers add and remove, used to finish activities either by
 * exact class or all at once.
 */
package com.lanrolix.li.tz.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 activity
 */
public class MyActivityManager {
    private static final MyActivityManager INSTANCE = new MyActivityManager();
    /**
     * Duplicates are allowed, and remove drops only the first matching entry.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<?> clazz) {
        // Iterates over a copy, so removeActivity calls that run while activities finish cannot
        // break the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match, so subclasses of clazz stay open.
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}

package com.tellevel.productringtone;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities, so the app can close them all at once.
 */
public class MyActivityManager {

    private final List<Activity> activities = new ArrayList<>();

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return MyActivityManagerHolder.INSTANCE;
    }

    private static class MyActivityManagerHolder {
        private static final MyActivityManager INSTANCE = new MyActivityManager();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity, which leaves the user on the home screen.
     */
    public void exitToHome() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}

/*
 * Tracks each activity created after init by hooking the Application's lifecycle callbacks.
 * Creation adds the activity to a shared list and destruction removes it. finishAllActivities
 * walks a copy of that list and finishes whatever is not already finishing. Both nested holder
 * classes return one eagerly built instance.
 */
package com.dorvidor.sinzar.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities (registered once on the Application) so that exit can finish
 * them all. Reached as ActivityManager.Companion.getInstance() and
 * ActivityManager.Companion_2.getInstance(), which are the same singleton.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();
    private boolean registered = false;

    private ActivityManager() {
    }

    public void init(Application application) {
        // Guards against registering the callbacks twice, which would add every activity to the
        // list twice.
        if (registered) return;
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public void finishAllActivities() {
        // A copy is walked so that removals from onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped, so finish is not called on them again.
            if (!activity.isFinishing()) activity.finish();
        }
        // Clearing drops the references at once; destroy callbacks that arrive later find nothing
        // to remove.
        activities.clear();
    }

    public static final class Companion {
        public static ActivityManager getInstance() {
            return INSTANCE;
        }
    }

    public static final class Companion_2 {
        public static ActivityManager getInstance() {
            return INSTANCE;
        }
    }
}

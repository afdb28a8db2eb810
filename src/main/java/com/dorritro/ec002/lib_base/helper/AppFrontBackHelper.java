/*
 * Tracks the most recently created or resumed activity through lifecycle callbacks registered on
 * the Application, so getTopActivityName can report it. The activity is held through a
 * WeakReference, so the tracker does not keep it alive. Callbacks only see events after register,
 * so until the next create or resume nothing is tracked.
 */
package com.dorritro.ec002.lib_base.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 应用前后台及当前页面监听，需在 Application 中 register
 */
public class AppFrontBackHelper {
    private static volatile AppFrontBackHelper sInstance;
    /**
     * 最近一次显示(onResume)的页面
     */
    private WeakReference<Activity> mTopActivity;

    private AppFrontBackHelper() {
    }

    public static AppFrontBackHelper getInstance() {
        if (sInstance == null) {
            synchronized (AppFrontBackHelper.class) {
                if (sInstance == null) {
                    sInstance = new AppFrontBackHelper();
                }
            }
        }
        return sInstance;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(mCallbacks);
    }

    /**
     * 当前页面的类名，没有页面时为空字符串
     */
    public String getTopActivityName() {
        // Returns an empty string when nothing was tracked yet, the tracked activity was
        // destroyed, or its reference was already cleared.
        Activity activity = mTopActivity == null ? null : mTopActivity.get();
        return activity == null ? "" : activity.getClass().getName();
    }

    private final Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Creation also sets the top, so an activity counts as top even before it resumes.
            mTopActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mTopActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears only when the destroyed activity is the tracked one; destroying a background
            // activity leaves the current top in place.
            if (mTopActivity != null && mTopActivity.get() == activity) {
                mTopActivity = null;
            }
        }
    };
}

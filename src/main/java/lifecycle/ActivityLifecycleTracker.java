/*
 * When kind is 1, counts the target MyApplication's started activities. Each onActivityStarted
 * adds one and each onActivityStopped takes one away, so the count equals the activities started
 * but not yet stopped. The other callbacks do nothing, and so does every kind other than 1.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelrovan.ifootagemoco.MyApplication;

/**
 * Activity lifecycle callbacks; kind 1 counts the started activities of the MyApplication target.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final Object target;

    public ActivityLifecycleTracker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Moving from one activity to another starts the new one before the old one stops, so the
        // count goes 1, 2, 1 and never drops to 0 in between.
        if (this.kind == 1) {
            ((MyApplication) this.target).setCount(((MyApplication) this.target).getCount() + 1);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (this.kind == 1) {
            ((MyApplication) this.target).setCount(((MyApplication) this.target).getCount() - 1);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

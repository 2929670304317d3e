package app.ref;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stops the keyboard watch of refs when its activity is destroyed: the layout listener is taken off
 * the window and these callbacks off the application.
 */
public final class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ActivityRefs refs;
    public final Activity activity;

    public ActivityLifecycleCallbacks(ActivityRefs refs, Activity activity) {
        this.refs = refs;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed != activity) {
            return;
        }
        Object listener = refs.listenerRef.get();
        if (listener != null) {
            View root = activity.findViewById(android.R.id.content).getRootView();
            root.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
        }
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}

/*
 * Keeps an Activity and a SoftKeyboardListener through weak references, so holding this object
 * does not keep either alive.
 */
package app.ref;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityRefs {
    public final WeakReference activityRef;

    public final WeakReference listenerRef;

    public ActivityRefs(Activity activity, SoftKeyboardListener softKeyboardListener) {
        this.activityRef = new WeakReference(activity);
        this.listenerRef = new WeakReference(softKeyboardListener);
    }
}

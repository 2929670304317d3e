package app.compat;

import android.content.Context;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/** System services looked up by class. */
public final class ServiceCompat {
    private ServiceCompat() {
    }

    /** The window manager of context (an activity's own one when context is an activity). */
    public static WindowManager getWindowService(Context context) {
        return ContextCompat.getSystemService(context, WindowManager.class);
    }
}

/*
 * Holds a ComponentCallbacks2 listener with its Context and removes it from the application
 * context when disposed, letting callback registration be undone through the DisposeHandle
 * interface.
 */
package app.compose.platform;

import android.content.ComponentCallbacks2;
import android.content.Context;
import app.ui.DisposeHandle;

public final class ComponentCallbackRemover implements DisposeHandle {
    public final ComponentCallbacks2 callbacks;
    public final Context context;
    public final int mode;

    public ComponentCallbackRemover(Context context, ComponentCallbacks2 componentCallbacks2, int mode) {
        this.mode = mode;
        this.context = context;
        this.callbacks = componentCallbacks2;
    }

    @Override
    public final void dispose() {
        int mode = this.mode;
        ComponentCallbacks2 componentCallbacks2 = this.callbacks;
        Context context = this.context;
        // The mode picks the cast: 0 expects PrimaryComponentCallbacks and any other value expects
        // SecondaryComponentCallbacks, so a listener of the other type makes dispose throw
        // ClassCastException.
        switch (mode) {
            case 0:
                context.getApplicationContext().unregisterComponentCallbacks((PrimaryComponentCallbacks) componentCallbacks2);
                return;
            default:
                context.getApplicationContext().unregisterComponentCallbacks((SecondaryComponentCallbacks) componentCallbacks2);
                return;
        }
    }
}

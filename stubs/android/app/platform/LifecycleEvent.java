// Stand-in for Compose UI's AndroidComposeView.ViewTreeOwners (shrunk into app.platform): the
// owners a compose view found in its view tree once attached.
package app.platform;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEvent {
    public final LifecycleOwner lifecycleOwner;

    public LifecycleEvent(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}

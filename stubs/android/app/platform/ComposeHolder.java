// Stand-in for Compose UI's WrappedComposition (shrunk into app.platform): a view's composition that
// sets its content once its lifecycle is created and stops at destroy (CallbackAction kind 8).
package app.platform;

import androidx.compose.runtime.Composition;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.composable.TrackedComposable;
import kotlin.jvm.functions.Function2;

public final class ComposeHolder implements LifecycleEventObserver {
    public final Composition composition;
    public boolean disposed;
    /** The lifecycle this holder observes, once added. */
    public Lifecycle addedLifecycle;
    /** The last content given, set on the composition when the lifecycle is created. */
    public Function2<Object, Object, Object> content;

    public ComposeHolder(Composition composition) {
        this.composition = composition;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposed = true;
            source.getLifecycle().removeObserver(this);
        } else if (event == Lifecycle.Event.ON_CREATE && !disposed) {
            composition.setContent(new TrackedComposable(-2000640158, new ComposeBlock(1, this, content), true));
        }
    }
}

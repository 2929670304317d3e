// Stand-in for Compose runtime's ComposableLambdaImpl (shrunk into app.composable; the app's own copy
// in app/compose/runtime needs Compose internals): a composable (composer, changed) lambda kept
// under its group key.
package app.composable;

import kotlin.jvm.functions.Function2;

public final class TrackedComposable implements Function2<Object, Object, Object> {
    public final int key;
    public final Function2<Object, Object, Object> block;
    public final boolean tracked;

    public TrackedComposable(int key, Function2<Object, Object, Object> block, boolean tracked) {
        this.key = key;
        this.block = block;
        this.tracked = tracked;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return block.invoke(composer, changed);
    }
}

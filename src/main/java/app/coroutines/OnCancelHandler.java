/*
 * Adapts a one-argument callback into a cancellation handler; invoke casts its argument to
 * Throwable and forwards it to handle.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.func.UnaryFunction;
import kotlin.Unit;

public final class OnCancelHandler extends CancelHandlerBase {
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(OnCancelHandler.class, "_invoked");
    private volatile int _invoked = 0;
    public final UnaryFunction handler;

    public OnCancelHandler(UnaryFunction function) {
        handler = function;
    }

    @Override
    public final Object invoke(Object cause) {
        handle((Throwable) cause);
        return Unit.INSTANCE;
    }

    @Override
    public final void handle(Throwable cause) {
        // Only the first caller to flip the flag from 0 to 1 runs the callback, even when threads
        // race.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler.invoke(cause);
        }
    }
}

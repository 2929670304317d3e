/*
 * Exposes a fixed CoroutineContext as a scope that can be closed, for example by
 * try-with-resources.
 */
package app.coroutines2;

import kotlin.coroutines.CoroutineContext;
import app.coroutines.ContextHolder;

import common.AppGlobals;
import kotlinx.coroutines.JobKt;

public final class CloseableCoroutineScope implements AutoCloseable, ContextHolder {

    public final CoroutineContext coroutineContext;

    public CloseableCoroutineScope(CoroutineContext coroutineContext) {
        AppGlobals.checkNotNullArgument(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    /**
     * Closing cancels the Job in the context with no cause, which cancels the coroutines started
     * under that Job.
     */
    @Override
    public void close() {
        JobKt.cancel(this.coroutineContext, null);
    }
}

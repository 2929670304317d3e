package app.coroutines2;

import kotlin.coroutines.CoroutineContext;
import app.coroutines.ContextHolder;

import helpers.AppHelpers;
import helpers.AppUtils;

/**
 * Holds one context, and closing the scope cancels that context with a null cause, so
 * try-with-resources ends the work tied to it.
 */
public final class CloseableCoroutineScope implements AutoCloseable, ContextHolder {

    public final CoroutineContext coroutineContext;

    public CloseableCoroutineScope(CoroutineContext coroutineContext) {
        AppHelpers.checkParameter(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public void close() {
        AppUtils.cancelContext(this.coroutineContext, null);
    }
}

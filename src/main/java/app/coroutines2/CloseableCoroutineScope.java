package app.coroutines2;

import app.coroutine.context.MacFactory;
import app.coroutines.ContextHolder;

import helpers.AppHelpers;
import helpers.AppUtils;

/**
 * Holds one context, and closing the scope cancels that context with a null cause, so
 * try-with-resources ends the work tied to it.
 */
public final class CloseableCoroutineScope implements AutoCloseable, ContextHolder {

    public final MacFactory coroutineContext;

    public CloseableCoroutineScope(MacFactory coroutineContext) {
        AppHelpers.checkParameter(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public MacFactory getContext() {
        return this.coroutineContext;
    }

    @Override
    public void close() {
        AppUtils.cancelContext(this.coroutineContext, null);
    }
}

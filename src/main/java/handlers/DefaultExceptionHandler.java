package handlers;

import app.coroutines.ExceptionHandler;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * The handler found through the service iterator: an exception no coroutine caught goes to the
 * current thread's uncaught-exception handler.
 */
public final class DefaultExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandler {
    public DefaultExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}

package app.coroutines;

import coroutinecontext.CoroutineContext;

/**
 * Supplies a coroutine context through a single getter.
 */
public interface ContextHolder {
    CoroutineContext getCoroutineContext();
}

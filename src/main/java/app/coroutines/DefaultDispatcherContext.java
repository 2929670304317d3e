/*
 * Builds a context key from the flag: 1 pairs DispatchedContinuationBase.DEFAULT_DISPATCHER with
 * TopKeys.FOR_DISPATCHER, and any other value pairs ContinuationInterceptor.Key with
 * TopKeys.FOR_INTERCEPTOR.
 */
package app.coroutines;

import coroutinecontext.AbstractCoroutineContextKey;
import kotlin.coroutines.ContinuationInterceptor;

public final class DefaultDispatcherContext extends AbstractCoroutineContextKey {
    public DefaultDispatcherContext(int defaultDispatcher) {
        super(defaultDispatcher != 1 ? ContinuationInterceptor.Key : DispatchedContinuationBase.DEFAULT_DISPATCHER, defaultDispatcher != 1 ? TopKeys.FOR_INTERCEPTOR : TopKeys.FOR_DISPATCHER);
    }
}

/*
 * Resumes a delegate continuation with the delegate's context installed as the thread context, and
 * restores the previous context afterwards. A per-instance ThreadLocal holds a context and state
 * pair. resumeDelegate consumes that pair first. The restore in its finally block may be left to a
 * ScopedContinuation found through AppUtils, whose tryRestoreContext decides whether it happens.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import intrinsics.ScopedContinuationBase;
import intrinsics.ThreadContextUtils;
import runtime.AppUtils;
import runtime.Intrinsics;
import runtime.ThreadLocalValue;

/**
* [ScopedContinuation] extends [ScopedContinuationBase] with [ThreadLocal] support.
* The context is saved in the thread-local on construction only when the delegate's
* interceptor is not a [DispatchedContinuationBase].
*/
public final class ScopedContinuation extends ScopedContinuationBase {
    public final ThreadLocal contextHolder;
    /**
     * Set once a pair is stored and never cleared, even after the slot is emptied.
     */
    private volatile boolean threadLocalIsSet;

    public ScopedContinuation(Continuation delegate, CoroutineContext context) {
        // The base class receives the context with the EmptyCoroutineContext.INSTANCE element
        // added when it is absent.
        super(delegate, context.get(EmptyCoroutineContext.INSTANCE) == null ? context.plus(EmptyCoroutineContext.INSTANCE) : context);
        contextHolder = new ThreadLocal<>();
        if (!(delegate.getContext().get(ContinuationInterceptor.Key) instanceof DispatchedContinuationBase)) {
            Object state = ThreadContextUtils.updateThreadContext(context, null);
            ThreadContextUtils.restoreThreadContext(context, state);
            this.setThreadLocalContext(context, state);
        }
    }

    /**
     * Clears this thread's slot and returns false only when a pair was stored at some point but
     * the slot is already empty.
     */
    public final boolean tryRestoreContext() {
        boolean b = threadLocalIsSet;
        boolean b2 = contextHolder.get() == null;
        contextHolder.remove();
        return !b || !b2;
    }

    public final void setThreadLocalContext(CoroutineContext context, Object o) {
        this.threadLocalIsSet = true;
        this.contextHolder.set(new ThreadLocalValue(context, o));
    }

    @Override
    public final void resumeDelegate(Object value) {
        // Restores and discards the pair saved on this thread, so that pair is applied at most
        // once.
        if (threadLocalIsSet) {
            ThreadLocalValue saved = (ThreadLocalValue) contextHolder.get();
            if (saved != null) {
                ThreadContextUtils.restoreThreadContext((CoroutineContext) saved.first, saved.second);
            }
            contextHolder.remove();
        }
        Object result = Intrinsics.unwrapResult(value);
        Continuation delegate = this.delegate;
        CoroutineContext context = delegate.getContext();
        ScopedContinuation manOrBoyTestContinuation = null;
        Object state = ThreadContextUtils.updateThreadContext(context, null);
        if (state != ThreadContextUtils.UNDISPATCHED_MARKER) {
            manOrBoyTestContinuation = AppUtils.findScopedContinuation(delegate, context, state);
        }
        try {
            this.delegate.resumeWith(result);
        }
        finally {
            // A found continuation restores the state only if its tryRestoreContext agrees;
            // otherwise the state is always restored, even when resumeWith throws.
            if (manOrBoyTestContinuation != null) {
                if (manOrBoyTestContinuation.tryRestoreContext()) {
                    ThreadContextUtils.restoreThreadContext(context, state);
                }
            } else {
                ThreadContextUtils.restoreThreadContext(context, state);
            }
        }
    }
}

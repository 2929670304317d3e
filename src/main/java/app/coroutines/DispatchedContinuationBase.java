/*
 * Base for continuation interceptors keyed by ContinuationInterceptor.Key, with dispatch left to
 * subclasses. get and minusKey also accept AbstractCoroutineContextKey keys derived from this
 * element's key, and let that key's converter decide whether this element qualifies.
 * isDispatchNeeded returns true for every subclass except UnconfinedDispatcher.
 */
package app.coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import coroutinecontext.AbstractCoroutineContextKey;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.coroutines.EmptyCoroutineContext;
import runtime.Intrinsics;

public abstract class DispatchedContinuationBase extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    /**
     * Built with 0, so it pairs ContinuationInterceptor.Key with TopKeys.FOR_INTERCEPTOR.
     */
    public static final DefaultDispatcherContext DEFAULT_DISPATCHER = new DefaultDispatcherContext(0);

    public DispatchedContinuationBase() {
        super(ContinuationInterceptor.Key);
    }

    @Override
    public final Element get(Key key) {
        Intrinsics.checkParameter(key, "key");
        // A plain key matches only ContinuationInterceptor.Key itself, compared by reference.
        if (!(key instanceof AbstractCoroutineContextKey)) {
            if (ContinuationInterceptor.Key == key) {
                return this;
            }
            return null;
        }
        AbstractCoroutineContextKey contextKey = (AbstractCoroutineContextKey) key;
        Intrinsics.checkParameter(this.elementKey, "key");
        // A derived key applies only when it is this element's key or names it as its base key.
        if (key != this.elementKey && contextKey.baseKey != this.elementKey) {
            return null;
        }
        // A null converter result means this element does not qualify, so get yields null.
        Element element = (Element) contextKey.converter.invoke(this);
        if (element instanceof Element) {
            return element;
        }
        return null;
    }

    public abstract void dispatch(CoroutineContext coroutineContext, Runnable runnable);

    public boolean isDispatchNeeded() {
        return !(this instanceof UnconfinedDispatcher);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        Intrinsics.checkParameter(key, "key");
        CoroutineContext coroutineContext = EmptyCoroutineContext.INSTANCE;
        if (key instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey contextKey = (AbstractCoroutineContextKey) key;
            Intrinsics.checkParameter(this.elementKey, "key");
            // Removal yields the empty context only when the key applies and the converter accepts
            // this element; otherwise this element remains.
            if ((key == this.elementKey || contextKey.baseKey == this.elementKey) && (Element) contextKey.converter.invoke(this) != null) {
                return coroutineContext;
            }
            return this;
        }
        if (ContinuationInterceptor.Key == key) {
            return coroutineContext;
        }
        return this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + InternalUtils.toIdentityHex(this);
    }
}

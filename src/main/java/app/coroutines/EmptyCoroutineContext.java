/*
 * A singleton context element that is its own key, so INSTANCE serves for both lookup and removal.
 * get, plus and minusKey use the standard single-element defaults: get(INSTANCE) returns INSTANCE,
 * any other key yields null, and minusKey(INSTANCE) removes it. fold calls the operation exactly
 * once, with the initial value and this element.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyCoroutineContext implements Element, Key {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public final Element get(Key key) {
        return Element.DefaultImpls.get(this, key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        return Element.DefaultImpls.plus(this, coroutineContext);
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        return Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final Key getKey() {
        return this;
    }
}

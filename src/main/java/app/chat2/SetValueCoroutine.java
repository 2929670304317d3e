/*
 * Coroutine body that sets a fixed string, captured at construction, on a LiveData using setValue.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;
    public final String value;

    public SetValueCoroutine(MutableLiveData n0_2Var, String str, Continuation continuation2) {
        super(2, continuation2);
        this.liveData = n0_2Var;
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Returns a new instance with the same LiveData and value, bound to the given
        // continuation; the scope argument is ignored.
        return new SetValueCoroutine(this.liveData, this.value, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetValueCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // setValue throws when called off the main thread, so the coroutine must be dispatched
        // there. Unlike postValue, observers see the value before the body returns.
        this.liveData.setValue(this.value);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that copies the current contents of a StringBuilder into a LiveData using
 * setValue.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetBuilderValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Held by reference, so whatever the builder contains when the body runs is what gets
     * published.
     */
    public final StringBuilder builder;
    public final MutableLiveData liveData;

    public SetBuilderValueCoroutine(MutableLiveData n0_2Var, StringBuilder sb, Continuation continuation2) {
        super(2, continuation2);
        this.liveData = n0_2Var;
        this.builder = sb;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SetBuilderValueCoroutine(this.liveData, this.builder, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetBuilderValueCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The text is read when the body runs, not when the coroutine is created, so characters
        // appended in between are included.
        String sb = this.builder.toString();
        // setValue must be called on the main thread, so this coroutine has to be dispatched
        // there. Observers are notified before setValue returns.
        this.liveData.setValue(sb);
        return Unit.INSTANCE;
    }
}

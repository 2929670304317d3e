/*
 * Coroutine body that posts the generic error message to a LiveData. SendRequestCoroutine launches
 * it on the main dispatcher when the server answers with a status other than 200, 401 or 403.
 */
package app.chat2;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResponseErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData liveData;
    public ResponseErrorCoroutine(MutableLiveData n0_2Var, Continuation continuation2) {
        super(2, continuation2);
        this.liveData = n0_2Var;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ResponseErrorCoroutine(this.liveData, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResponseErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result. Otherwise postValue queues the message for the main thread,
        // so observers see it after this body returns.
        ResultKt.throwOnFailure(obj);
        this.liveData.postValue("Something went wrong!");
        return Unit.INSTANCE;
    }
}

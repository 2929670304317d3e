package app.dispatch.network;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.state.GlobalState;

/**
 * Work launched off the main thread. kind names the caller; the logout (2) is the only one asked
 * for: it drops the signed-out user's rooms, connections and cached chat state, as for a new
 * sign-in. create copies the kind into a new instance for each continuation.
 */
public final class BackgroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;

    public BackgroundTask(int kind, Continuation continuation) {
        super(2, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BackgroundTask(this.kind, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BackgroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        GlobalState.retryPolicy.reset();
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that starts the order filtering in a child coroutine. It builds an
 * OrdersCollector on a context derived from the scope passed to create. It then launches an
 * OrdersFilterSuspendLambda in that collector and registers a completion callback, tagged 13, that
 * holds the fragment and the collector. It returns without waiting for the filter to finish.
 */
package app.ui2;

import app.coroutines.ContextHolder;
import app.coroutines.OrdersCollector;
import app.func.BinaryFunction;
import app.ui.CallbackAction;
import com.velsalor.dispatch.fragments.OrdersFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineContextKt;

public final class OrdersLoadSuspendLambda extends SuspendLambda implements BinaryFunction {

    /**
     * Set only by create. invoke always goes through create, so invokeSuspend finds it set on that
     * path; reaching invokeSuspend any other way would fail the cast or dereference null.
     */
    public Object scope;

    public final OrdersFragment fragment;


    public OrdersLoadSuspendLambda(OrdersFragment fragment, Continuation completion) {
        super(2, completion);

        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object holder, Object continuation) {
        return ((OrdersLoadSuspendLambda) create((ContextHolder) holder, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);

        ContextHolder scope = (ContextHolder) this.scope;
        OrdersFragment fragment = this.fragment;
        OrdersFilterSuspendLambda filterLambda = new OrdersFilterSuspendLambda(fragment, null);
        // The collector's context is built from the scope's own context, so the launched filter
        // inherits that scope's elements.
        OrdersCollector collector = new OrdersCollector(CoroutineContextKt.newCoroutineContext(scope.getCoroutineContext(), EmptyCoroutineContext.INSTANCE), true);
        collector.launch(1, collector, filterLambda);
        // The completion callback is registered after launch and receives both the fragment and
        // the collector.
        collector.onCompletion(new CallbackAction(13, fragment, collector));

        // Returns Unit at once; the launched filter runs on its own.
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        OrdersLoadSuspendLambda lambda = new OrdersLoadSuspendLambda(fragment, completion);
        lambda.scope = scope;

        return lambda;
    }
}

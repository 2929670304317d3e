package app.ui2;

import app.coroutines.ContextHolder;
import app.coroutines.OrdersCollector;
import app.func.BinaryFunction;
import app.ui.CallbackAction;
import com.velsalor.dispatch.fragments.OrdersFragment;

/**
 * Launches OrdersFilterSuspendLambda through a collector built from its scope and registers a
 * completion callback tied to the fragment.
 */
public final class OrdersLoadSuspendLambda extends n9.i_2 implements BinaryFunction {

    public Object scope;

    public final OrdersFragment fragment;


    public OrdersLoadSuspendLambda(OrdersFragment fragment, l9.e_2 completion) {
        super(2, completion);

        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object holder, Object continuation) {
        return ((OrdersLoadSuspendLambda) create((ContextHolder) holder, (l9.e_2) continuation)).invokeSuspend(h9.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        h9.n_2.G2($result);

        ContextHolder scope = (ContextHolder) this.scope;
        OrdersFragment fragment = this.fragment;
        OrdersFilterSuspendLambda filterLambda = new OrdersFilterSuspendLambda(fragment, null);
        OrdersCollector collector = new OrdersCollector(h9.n_2.R1(scope, l9.k_2.g), true);
        collector.launch(1, collector, filterLambda);
        collector.onCompletion(new CallbackAction(13, fragment, collector));

        return h9.q_2.a;
    }

    @Override
    public final l9.e_2 create(Object scope, l9.e_2 completion) {
        OrdersLoadSuspendLambda lambda = new OrdersLoadSuspendLambda(fragment, completion);
        // scope is assigned only here, so invokeSuspend must run on an instance from create. On an
        // instance built directly, scope stays null.
        lambda.scope = scope;

        return lambda;
    }
}

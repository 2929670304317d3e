package app.coroutines;

import app.func.BinaryFunction;
import app.tasks.DataSource;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DisposableHandle;

/**
 * An async coroutine for the orders list: runs a two-argument suspend block with itself as the
 * scope and keeps the block's value for completedValue once it has finished.
 */
public final class OrdersCollector extends AbstractCoroutine<Object> implements ContextHolder, DataSource<Object> {
    private Object value;
    private Throwable failure;

    public OrdersCollector(CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
    }

    /** start is the CoroutineStart ordinal plus one (1 = DEFAULT, 2 = LAZY, ...). */
    public void launch(int start, Object receiver, BinaryFunction block) {
        start(CoroutineStart.values()[start - 1], receiver, (Function2<Object, Object, Object>) block::invoke);
    }

    /** Calls handler with the failure, or null, once the coroutine has completed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public DisposableHandle onCompletion(Function1<Object, Object> handler) {
        return invokeOnCompletion((Function1) handler);
    }

    @Override
    protected void onCompleted(Object value) {
        this.value = value;
    }

    @Override
    protected void onCancelled(Throwable cause, boolean handled) {
        failure = cause;
    }

    @Override
    public Object completedValue() {
        if (failure != null) {
            throw new IllegalStateException(failure);
        }
        return value;
    }
}

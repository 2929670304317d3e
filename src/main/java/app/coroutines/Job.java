/*
 * Contract for a cancellable unit of work stored in a coroutine context. A job can be started,
 * cancelled with a cause, linked to a parent and to child jobs, and watched through completion
 * callbacks that return disposable handles. It can also be awaited through a select clause.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

import app.func.UnaryFunction;
import kotlin.coroutines.CoroutineContext.Element;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.selects.SelectClause;

public interface Job extends Element {
    public final static int STATE_NEW = 0;

    void cancel(CancellationException cause);

    ChildHandle attachChild(ChildJob child);

    boolean isActive();

    Job getParent();

    boolean isCancelled();

    DisposableHandle invokeOnCompletion(UnaryFunction unaryFunction);

    DisposableHandle invokeOnCompletionWith(boolean early, boolean immediate, UnaryFunction unaryFunction);

    CancellationException getCancellationException();

    boolean start();

    Object selectAwait(SelectClause selectClause);
}

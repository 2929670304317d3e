package app.dialogs;

import android.content.Context;

import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched on tablets after the order detail's driver was unassigned: the main screen, whose map
 * and lists sit beside the detail pane, schedules its refresh (as the order rows do on phones).
 */
public final class RefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderDetailsPresenter presenter;

    public RefreshJob(OrderDetailsPresenter presenter, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((RefreshJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object scope, Continuation completion) {
        return new RefreshJob(presenter, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Context context = presenter.getContext();
        if (context instanceof MainActivity) {
            ((MainActivity) context).scheduleRefresh();
        }
        return Unit.INSTANCE;
    }
}

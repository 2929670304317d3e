// Stand-in for Compose runtime's Recomposer (shrunk into app.ui; Compose is not in this build):
// the state its shutdown step (CallbackAction kind 2) changes under stateLock.
package app.ui;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class Recomposer {
    public final Object stateLock = new Object();
    /** Why the recomposer was closed; null while it runs. */
    public Throwable closeCause;
    public final MutableStateFlow<RecomposerState> currentState = StateFlowKt.MutableStateFlow(RecomposerState.Inactive);
}

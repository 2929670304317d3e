package app.network;

import app.state.GlobalState;

/** Starts the process-wide state of GlobalState over, as for a new sign-in. */
public final class RetryPolicy {
    public void reset() {
        GlobalState.syncCache.clear();
        GlobalState.ordersByKey.clear();
        GlobalState.driversByKey.clear();
        GlobalState.pendingByKey.clear();
        GlobalState.cacheByKey.clear();
    }
}

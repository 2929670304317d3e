package executor;

import java.util.concurrent.Executor;

/**
 * Executor that the asset writer posts its result callbacks to.
 */
public interface CallbackExecutor extends Executor {
}

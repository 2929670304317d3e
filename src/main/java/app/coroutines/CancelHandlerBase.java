package app.coroutines;

import app.func.UnaryFunction;

/**
 * Handler run with the cause when a coroutine is cancelled.
 */
public abstract class CancelHandlerBase implements UnaryFunction {
    public abstract void handle(Throwable cause);
}

/*
 * Lets an implementer expose the coroutine context it carries to callers.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface ContextHolder {
    CoroutineContext getCoroutineContext();
}

/*
 * A callback that receives a coroutine stack frame together with an integer argument.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public interface StackFrameConsumer {
    void accept(CoroutineStackFrame p0, int p1);
}

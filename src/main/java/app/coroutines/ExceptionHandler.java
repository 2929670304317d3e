/*
 * A context element that receives a failure together with its context; handlers may throw either
 * of two reflection-related checked exceptions.
 */
package app.coroutines;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;

public interface ExceptionHandler extends Element {
    void handleException(CoroutineContext coroutineContext, Throwable exception) throws IllegalAccessException, InvocationTargetException;
}

package l9

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda

// Fold steps over context elements: 0 joins them into text, any other value adds an element to a context
class ContextFoldStep(@JvmField val kind: Int) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    /**
     * TO_STRING builds the toString text, and PLUS does the per-element step of adding two contexts.
     */
    override fun invoke(acc: Any?, element: Any?): Any {
        return when (kind) {
            0 -> {
                val text = acc as String
                val item = element as CoroutineContext.Element
                // No separator before the first element: "" then A gives "A", and then B gives "A,
                // B".
                if (text.length == 0) item.toString()
                else "$text, $item"
            }
            else -> {
                // Case of plus operation
                val left = acc as CoroutineContext
                val elem = element as CoroutineContext.Element
                // Dropping elem's key first lets the added element replace any existing one with
                // that key.
                val result = left.minusKey(elem.key)
                if (result === EmptyCoroutineContext) elem
                else {
                    // make sure interceptor is always last in the context
                    val interceptor = result[ContinuationInterceptor]
                    // The interceptor goes outermost so it comes last in fold order and get finds
                    // it first.
                    if (interceptor == null) CombinedContext(elem, result)
                    else {
                        val left = result.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) CombinedContext(interceptor, elem)
                        else CombinedContext(interceptor, CombinedContext(elem, left))
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val TO_STRING = ContextFoldStep(0)

        @JvmField
        val PLUS = ContextFoldStep(1)
    }
}

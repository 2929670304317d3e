/*
 * Holds a coroutine context as a chain of nodes. Each node pairs its newest element with a left
 * context, and the innermost left is a single element. get, minusKey and equals walk the chain
 * from the head element inward, while fold recurses into left first and so visits elements
 * innermost first. ContextFoldStep.PLUS builds the nodes and ContextFoldStep.TO_STRING renders
 * them.
 */
package l9

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(@JvmField val element: Element, @JvmField val left: CoroutineContext): CoroutineContext, Serializable {
    override fun <E : Element> get(key: Key<E>): E? {
        var cur: CombinedContext = this
        while (true) {
            // The first match from the head wins.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Folds left first, so elements come out oldest first, with any interceptor from ContextFoldStep.PLUS last.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: Key<*>): CoroutineContext {
        // Keys are unique in a chain, so a match at the head means left is exactly the rest.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning the same instance when the key is absent lets callers detect "nothing
            // removed" by identity.
            newLeft === left -> this
            // Collapsing to a bare element keeps every node's left non-empty.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    // equal when both hold the same number of elements and every element of this one is found in the other
    override fun equals(other: Any?): Boolean = when{
        this === other -> true
        other !is CombinedContext -> false
        else -> {
            fun CombinedContext.size(): Int {
                var cur = this
                // Counting starts at 2 because each node holds its element plus at least one
                // element in left.
                var size = 2
                while (true) {
                    cur = cur.left as? CombinedContext ?: return size
                    size++
                }
            }
            fun contains(item: Element): Boolean = other[item.key] == item
            fun containsAll(): Boolean {
                var cur = this@CombinedContext
                while (true) {
                    if (!contains(cur.element)) return false
                    val next = cur.left
                    if (next is CombinedContext) {
                        cur = next
                    } else {
                        // The innermost left is always an element, since minusKey and PLUS never
                        // leave an empty left.
                        return contains(next as Element)
                    }
                }
            }
            other.size() == size() && containsAll()
        }
    }

    /**
     * The sum ignores element order, matching equals, which compares contents only.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String = "[${fold<Any>("", ContextFoldStep.TO_STRING) as String}]"
}

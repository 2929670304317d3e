/*
 * Shared static helpers for a slot table stored as flat IntArray records of five ints per group.
 * They also cover binary searches over sorted keys and anchors, list bound checks, building
 * composition-local maps, drawable and tooltip wrappers, and debug strings. Each group record
 * holds a key at offset 0 and a flags word at offset 1, whose low 26 bits store a data size. It
 * also holds a value at offset 2, a group size at offset 3 and a slot base at offset 4, and every
 * getter and setter indexes it as group times five plus that offset. advanceUntilGroup drives a
 * SlotWriter with these readers, and findInsertionIndex turns searchAnchor's negative miss into an
 * insertion point.
 */
package app.coroutines

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TooltipCompat
import dispatch.Symbol
import dispatcher.DispatchedContinuation
import persistent.PersistentMap
import persistent.PersistentMapBuilder
import runtime.RuntimeChecks
import app.ui.RenderScope
import app.ui.SlotWriter
import runtime.Anchor
import runtime.ProvidedValue
import runtime.CompositionLocalMap
import runtime.CompositionLocal
import runtime.State
import app.coroutines.JobState
import kotlin.coroutines.Continuation

object InternalUtils {
    @JvmField val resumeToken: Symbol = Symbol("RESUME_TOKEN",1)
    @JvmField val removedTask: Symbol = Symbol("REMOVED_TASK",1)
    @JvmField val closedEmpty: Symbol = Symbol("CLOSED_EMPTY",1)

    @JvmField val completingAlready: Symbol = Symbol("COMPLETING_ALREADY",1)
    @JvmField val completingWaitingChildren: Symbol = Symbol("COMPLETING_WAITING_CHILDREN",1)
    @JvmField val completingRetry: Symbol = Symbol("COMPLETING_RETRY",1)
    @JvmField val tooLateToCancel: Symbol = Symbol("TOO_LATE_TO_CANCEL",1)
    @JvmField val sealed: Symbol = Symbol("SEALED",1)

    @JvmField val falseHolder = RefundDialogClickListener(false)
    @JvmField val trueHolder = RefundDialogClickListener(true)
    /**
     * emptyState is the very same instance as trueHolder, so an identity check against either one
     * matches both.
     */
    @JvmField val emptyState = trueHolder

    @JvmStatic
    fun loadDrawable(context: Context, i: Int): Drawable? {
        return AppCompatResources.getDrawable(context, i)
    }

    @JvmStatic
    fun getDrawable(context: Context, i: Int): Drawable? = loadDrawable(context, i)

    @JvmStatic
    fun currentThreadId(): Long {
        return Thread.currentThread().id
    }

    // Walks up through the View ancestors; nothing is done with them.
    @JvmStatic
    fun walkParentViews(view: View, info: EditorInfo, connection: InputConnection?) {
        if (connection != null && info.hintText == null) {
            var parent: ViewParent? = view.parent
            while (true) {
                if (parent !is View)
                    break
                parent = (parent as View).parent
            }

        }
    }

    @JvmStatic
    fun setTooltipText(view: View, text: CharSequence?) {
        TooltipCompat.setTooltipText(view, text)
    }

    @JvmStatic
    fun setGroupSize(group: Int, size: Int, array: IntArray) {
        RuntimeChecks.runtimeCheck(size >= 0)
        // Writes offset 3 of the five-int record, so group 2 writes array[13].
        array[group * 5 + 3] = size
    }

    @JvmStatic
    fun hasBit26(arr: IntArray, index: Int): Boolean =
        (arr[index * 5 + 1] and 0x04000000) != 0

    @JvmStatic
    fun getGroupKey(arr: IntArray, index: Int): Int =
        arr[index * 5]

    @JvmStatic
    fun getGroupSize(arr: IntArray, index: Int): Int =
        arr[index * 5 + 3]

    @JvmStatic
    fun hasBit28(arr: IntArray, index: Int): Boolean =
        (arr[index * 5 + 1] and 0x10000000) != 0

    @JvmStatic
    fun hasBit29(arr: IntArray, index: Int): Boolean =
        (arr[index * 5 + 1] and 0x20000000) != 0

    @JvmStatic
    fun hasBit30(arr: IntArray, index: Int): Boolean =
        (arr[index * 5 + 1] and 0x40000000) != 0

    @JvmStatic
    fun findInsertionIndex(list: ArrayList<*>, location: Int, size: Int): Int {
        val arr = searchAnchor(list,location,size)
        // A miss encoded as -(lo+1) becomes lo, so -3 becomes 2, the position where the location
        // would be inserted.
        return if (arr<0) -1-arr else arr
    }

    @JvmStatic
    fun getDataSize(arr: IntArray, index: Int): Int =
        arr[index*5+1] and 0x03ffffff

    @JvmStatic
    fun getGroupAnchor(arr: IntArray, index: Int): Int =
        arr[index*5+2]

    @JvmStatic
    fun getGroupSlotIndex(arr: IntArray, index: Int): Int =
        arr[index*5+4] + classifyKind(arr[index*5+1] shr 28)

    @JvmStatic
    fun setDataSize(group: Int, size: Int, array: IntArray) {
        // The size must fit in the low 26 bits, and masking with 0xfc000000 before the OR keeps
        // the upper six flag bits. For example, word 0x14000007 with size 9 becomes 0x14000009.
        RuntimeChecks.runtimeCheck(size >= 0 && size < 0x03ffffff)
        val index = group*5+1
        array[index] = size or (array[index] and 0xfc000000.toInt())
    }

    @JvmStatic
    fun toHexString(any: Any?): String {
        return java.lang.Integer.toHexString(System.identityHashCode(any))
    }

    @JvmStatic
    fun toIdentityHex(any: Any?): String = toHexString(any)

    @JvmStatic
    fun safeToString(continuation: Continuation<*>): String {
        if (continuation is DispatchedContinuation) {
            return continuation.toString()
        }
        // The string template calls the continuation's own toString, which may throw; the catch
        // then falls back to the class name plus the identity hash.
        return try {
            "$continuation@${toHexString(continuation)}"
        } catch (ex: Throwable) {
            "${continuation.javaClass.name}@${toHexString(continuation)}"
        }
    }

    @JvmStatic
    fun renderContent(composer: JobState?, content: Function2<*,*,*>?) {
        @Suppress("UNCHECKED_CAST")
        content as Function2<JobState?,Int,Unit>
        // The cast only checks for Function2, and the constant 1 is passed as the Int argument.
        content.invoke(composer,1)
    }

    @JvmStatic
    fun searchAnchor(arr: ArrayList<*>, x: Int, n: Int): Int {
        var lo = 0
        var hi = arr.size - 1
        while (lo <= hi) {
            // lo + hi is computed before ushr because infix functions bind looser than +, and the
            // unsigned shift keeps the midpoint non-negative even if the sum overflows.
            val mid = lo + hi ushr 1
            val loc = (arr[mid] as Anchor).loc
            // Negative locations count back from n, so with n = 10 a loc of -2 compares as 8. The
            // list must be sorted by these absolute values, and every element must be an Anchor or
            // the cast throws.
            val absolute = if (loc<0) loc+n else loc
            when {
                absolute < x -> lo = mid + 1
                absolute > x -> hi = mid - 1
                else -> return mid
            }
        }
        // A miss returns -(insertion point + 1), which is always negative, so a hit at index 0
        // stays distinguishable from a miss.
        return -(lo + 1)
    }

    /**
     * Runs the same binary search over an ascending IntArray and returns either the index of x or
     * -(insertion point + 1); for example, [2,5,9] searched for 6 gives -3.
     */
    @JvmStatic
    fun searchKey(arr: IntArray, x: Int): Int {
        var lo = 0
        var hi = arr.size - 1
        while (lo <= hi) {
            val mid = lo + hi ushr 1
            when {
                x > arr[mid] -> lo = mid + 1
                x < arr[mid] -> hi = mid - 1
                else -> return mid
            }
        }
        return -(lo + 1)
    }

    @JvmStatic
    fun advanceUntilGroup(
        writer: SlotWriter,
        start: RenderScope,
        index: Int,
    ) {
        while (true) {
            val parent = writer.parent
            // The loop stops once index lies strictly inside the current parent group, or when
            // both parent and index are 0. Otherwise the current parent is closed and the loop
            // rises one level.
            if (index > parent && index < writer.currentGroupEnd ||
                (parent==0 && index==0)) break
            writer.skipToGroupEnd()
            // Flag bit 30 is read from the parent before endGroup, since endGroup changes
            // writer.parent; start.up() runs once for each closed group that has the bit set.
            if (hasBit30(writer.groups,writer.groupIndexToAddress(writer.parent)))
                start.up()
            writer.endGroup()
        }
    }

    @JvmStatic
    fun classifyKind(value: Int): Int = when (value) {
        0->0
        1,2,4->1
        3,5,6->2
        else->3
    }

    @JvmStatic
    fun areEqual(a: Int, b: Int): Boolean = a == b

    @JvmStatic
    fun buildLocalMap(
        values: Array<out ProvidedValue<*>>,
        parentScope: CompositionLocalMap,
        previous: CompositionLocalMap
    ): PersistentMap {
        val builder = PersistentMapBuilder(PersistentMap.EMPTY)
        for (provided in values) {
            val local = provided.compositionLocal
            @Suppress("UNCHECKED_CAST")
            val providable = local as CompositionLocal<Any?>
            // A value is added when it may override or when the parent map lacks that local. The
            // entry for the local in previous, possibly null, is handed to updatedStateOf, and
            // both maps are cast to PersistentMap.
            if (provided.canOverride || !(parentScope as PersistentMap).containsKey(providable)) {
                builder[providable] = providable.updatedStateOf(provided, (previous as PersistentMap)[providable] as State?)
            }
        }
        return builder.build()
    }

    @JvmStatic
    fun checkListIndex(i: Int, list: List<*>) {
        val size = list.size
        if (i<0 || i>=size) {
            throw IndexOutOfBoundsException("Index $i is out of bounds. The list has $size elements.")
        }
    }

    @JvmStatic
    fun checkSubListRange(fromIndex: Int, toIndex: Int, list: List<*>) {
        val size = list.size
        // Ordering is checked first, so (5, 3) throws IllegalArgumentException even when both
        // indices are in range; a toIndex equal to size is allowed as an exclusive end.
        if (fromIndex > toIndex) {
            throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
        }
        if (fromIndex < 0) {
            throw IndexOutOfBoundsException("fromIndex ("+fromIndex+") is less than 0.")
        }
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
        }
    }

    /**
     * A StateHolder whose state is null is returned as itself, and any other object passes through
     * unchanged.
     */
    @JvmStatic
    fun unwrap(o: Any?): Any? = if(o is StateHolder) o.state?:o else o
}

/*
 * Bundles several unrelated callbacks into one function object, choosing the body by caseIndex and
 * reading its inputs from three untyped captures. Cases 0 and 1 are visitors for the drag-and-drop
 * tree walk. Case 0 records a session target on each eligible node and registers the ones that got
 * a target with the manager. Case 1 finds the first registered node that h9.n_2.j accepts at the
 * drag position and stores it in a shared Ref. Case 2 filters focus-search candidates, case 4
 * re-points a MediatorLiveData at a new source, case 5 maps a back stack entry through a
 * navigator, and case 6 attaches a lifecycle observer to a fragment's view. Any other index goes
 * to the Throwable overload.
 */
package app.dragdrop

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import kotlin.jvm.internal.Ref

/**
 * Every capture is stored untyped and cast inside its case, so the caller must pass values that
 * match caseIndex; a mismatch fails with ClassCastException at the cast.
 */
class DragAndDropLambda(
    val captureA: Any?,
    val captureB: Any?,
    val captureC: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Builds the case-1 visitor used by DragAndDropNode.dispatchDragMoved; the arguments are
     * reordered so the event lands in captureA, the node in captureB and the result Ref in
     * captureC.
     */
    constructor(ref: Ref.ObjectRef<Any?>, node: DragAndDropNode, event: DragAndDropEvent) : this(event, node, ref, 1)

    /**
     * Handles case 3, case 7 and every other index that has no case of its own in the one-argument
     * invoke, which forwards those indices here after casting its argument to Throwable.
     */
    fun invoke(throwable: Throwable?) {
        when (caseIndex) {
            // The captured handler runs first, then owner.c gets the throwable through j before
            // the draining loop starts.
            3 -> {
                (captureA as (Throwable?) -> Any?).invoke(throwable)
                val owner = captureB as l.h_2
                (owner.c as ea.f_2).j(throwable)
                // Hand every element still queued to the undelivered-element callback
                do {
                    // Each h() call yields the next element; an ea.h_2 result is treated as empty,
                    // so it ends the loop just like null.
                    var element: Any? = (owner.c as ea.f_2).h()
                    if (element is ea.h_2) {
                        element = null
                    }
                    // delivered is Unit after an element is handed off and null otherwise, so the
                    // loop stops at the first empty result.
                    val delivered = if (element == null) {
                        null
                    } else {
                        (captureC as (Any?, Throwable?) -> Any?).invoke(element, throwable)
                        Unit
                    }
                } while (delivered != null)
            }

            7 -> {
                if (captureA !== ea.d_2.l) {
                    (captureB as ea.b_2).h
                    h.g1_2.w(captureC)
                    throw NullPointerException()
                }
            }

            else -> {
                // The captured function is run with captureB through h9.s_2.F; only a non-null
                // result is passed on to X1 together with the context in captureC.
                val function = captureA as (Any?) -> Any?
                val context = captureC as l9.j_2
                val exception = h9.s_2.F(function, captureB, null)
                if (exception != null) {
                    h9.s_2.X1(context, exception)
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            // The return value steers the tree walk: a node whose r flag is unset has its whole
            // subtree skipped, while every other node is examined and the walk goes on.
            0 -> {
                val child = p1 as DragAndDropNode
                if (child.r) {
                    // A node still holding a secondChild from an earlier session breaks the
                    // start-of-session rule stated in the message and aborts the walk.
                    if (child.secondChild != null) {
                        h9.n_2.D2("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                        throw NullPointerException()
                    }
                    val self = y0.n_2.p.invoke(captureA as DragAndDropEvent) as DragAndDropTarget?
                    child.secondChild = self
                    // Only nodes that produced a target are added to the manager's b collection,
                    // which case 1 later checks with contains.
                    if (self != null) {
                        val dragAndDropManager = captureB as DragAndDropNode
                        (x0.e0_2.k(dragAndDropManager).dragAndDropManager as y0.v1_2)
                            .b.add(child)
                    }
                    val capturedThrow = captureC as Ref.BooleanRef
                    // The flag accumulates with OR, so it ends true if any visited node produced a
                    // target and stays true once set.
                    capturedThrow.element = capturedThrow.element || self != null
                    x0.t1_2.ContinueTraversal
                } else {
                    x0.t1_2.SkipSubtreeAndContinueTraversal
                }
            }

            // Nodes not registered by case 0 are passed over; for a registered node, an offset is
            // built from the drag event's x and y and checked against the node with h9.n_2.j.
            1 -> {
                val child = p1 as DragAndDropNode
                val dragAndDropManager = captureB as DragAndDropNode
                val lambda =
                    (x0.e0_2.k(dragAndDropManager).dragAndDropManager as y0.v1_2)
                        .b
                if (lambda.contains(child)) {
                    val event = captureA as DragAndDropEvent
                    val offset = h9.n_2.g(event.dragEvent.x, event.dragEvent.y)
                    // The first accepted node is written to the Ref and CancelTraversal ends the
                    // walk, so a later match never replaces it.
                    if (h9.n_2.j(child, offset)) {
                        (captureC as Ref.ObjectRef<Any?>).element = child
                        x0.t1_2.CancelTraversal
                    } else {
                        x0.t1_2.ContinueTraversal
                    }
                } else {
                    x0.t1_2.ContinueTraversal
                }
            }

            // Returns false for the node equal to captureA and fails if the search reaches the d
            // of captureB; every other node is decided by the captured predicate.
            2 -> {
                val node = p1 as h0.q_2
                if (node == captureA as h0.q_2?) {
                    false
                } else if (node == (captureB as androidx.compose.ui.focus.a_2).d) {
                    throw IllegalStateException("Focus search landed at the root.")
                } else {
                    (captureC as (Any?) -> Any?).invoke(node) as Boolean
                }
            }

            3 -> {
                this.invoke(p1 as Throwable?)
                Unit
            }

            // Switch-map step: the mapping function yields the LiveData for the new input, and the
            // Ref remembers which source the mediator currently follows.
            4 -> {
                val liveData = (captureA as (Any?) -> Any?).invoke(p1) as LiveData<*>?
                val capturedLiveData = captureB as Ref.ObjectRef<Any?>
                val wrappedLiveData = capturedLiveData.element
                // The identity check leaves the mediator untouched when the same source comes
                // back; a different source first removes the old one, so the mediator never
                // forwards from two at once.
                if (wrappedLiveData !== liveData) {
                    val mediatorLiveData = captureC as MediatorLiveData<Any?>
                    if (wrappedLiveData != null) {
                        mediatorLiveData.removeSource(wrappedLiveData as LiveData<Any?>)
                    }
                    capturedLiveData.element = liveData
                    // A null result leaves the mediator with no source, so it keeps its last value
                    // until a non-null source arrives.
                    if (liveData != null) {
                        mediatorLiveData.addSource(liveData as LiveData<Any?>) { value: Any? ->
                            mediatorLiveData.value = value
                        }
                    }
                }
                Unit
            }

            // Yields null when the destination is not a NavDestination or when navigator.c returns
            // null. If c returns the same destination, the entry itself is reused. Otherwise the
            // result is that of k3.a_2.b for the returned destination, called with that
            // destination's defaults merged into the entry's arguments.
            5 -> {
                val backStackEntry = p1 as NavBackStackEntry
                val destination = backStackEntry.destination
                val navDestination = destination as? NavDestination
                if (navDestination != null) {
                    val navigator = captureA as androidx.navigation.s0_2
                    val navArgs = backStackEntry.arguments
                    val navOptions = captureB as NavOptions?
                    h.g1_2.w(captureC)
                    val navigate = navigator.c(navDestination, navArgs, navOptions)
                    if (navigate != null) {
                        if (navigate == navDestination) {
                            backStackEntry
                        } else {
                            val navController = navigator.b().h
                            val arguments = navigate.addInDefaultArgs(backStackEntry.arguments)
                            k3.a_2.b(navController.a, navigate, arguments, navController.j(), navController.o)
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            // The observer is attached only when the owner is non-null, no item in navigator.g has
            // g equal to the fragment's tag, and the view lifecycle's d state is at least CREATED.
            6 -> {
                val owner = p1 as LifecycleOwner?
                val navigator = captureA as FragmentNavigator
                val pendingOps = navigator.g
                val fragment = captureB as Fragment
                val isPending = pendingOps.any { it.g == fragment.tag }
                if (owner != null && !isPending) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    if ((lifecycle as androidx.lifecycle.d0_2).d.compareTo(Lifecycle.State.CREATED) >= 0) {
                        lifecycle.addObserver(navigator.i.invoke(captureC as NavBackStackEntry) as LifecycleObserver)
                    }
                }
                Unit
            }

            else -> {
                // Index 7 and any other index without a case above go to the Throwable overload.
                this.invoke(p1 as Throwable?)
                Unit
            }
        }
}

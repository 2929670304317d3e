/*
 * Packs many small callbacks into one function object: the integer kind picks the behaviour, and
 * target and payload are cast to whatever that kind needs. The one-argument invoke is the entry
 * point. Kinds 0, 1, 2, 6, 7, 13 and 15, and any kind it does not list, pass the argument as a
 * Throwable to the second invoke, which undoes a registration, shuts a recomposer down, refreshes
 * an orders list or unlocks an OwnedLock. Kinds 4 and 5 build a remover through createResource,
 * and the remaining kinds handle reads, lifecycle content, fonts, navigation options, badges and
 * image messages. Only kinds 4, 5 and 9 return an object; the rest return Unit.
 */
package app.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.widget.Toast
import androidx.collection.MutableScatterSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ActiveRoomForwarder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.DeepLinkNavOptionBlocks
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.badge.BadgeDrawable
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.fragments.OrdersFragment
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem
import com.velsalor.messages.data.models.roomhistory.ChatMessage
import com.velsalor.messages.data.models.roomhistory.RoomHistory
import app.orders.CurrentOrderDiffCallback
import app.composable.TrackedComposable
import app.handlers.HandlerDispatcher
import app.chat3.ApplicationHelper
import app.models.SelectedOrder
import app.compose.platform.ComponentCallbackRemover
import app.platform.ComposeBlock
import app.platform.ComposeHolder
import app.platform.ConfigurationCallbacks
import app.platform.FrameCallbackRegistry
import app.platform.FrameScheduler
import app.platform.LifecycleEvent
import app.platform.ResourceTrimCallbacks
import app.sync.OwnedLock
import app.tasks.DataSource
import app.tasks.EntryItem
import app.text.FontHolder
import app.text.FontListener
import app.text.FontRequest
import app.text.FontResult
import app.text.TextWeight
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * kind is fixed at construction, so one instance always runs the same branch. A target or payload
 * of the wrong type only fails, with a ClassCastException, when that branch first casts it.
 */
class CallbackAction(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : (Any?) -> Any? {
    /**
     * Registers payload as component callbacks on the application context rather than on target
     * itself. It then returns a ComponentCallbackRemover built from the original context, the same
     * callbacks and a mode flag: 0 for kind 4 and 1 for any other kind.
     */
    fun createResource(): ItemClickCallback {
        val context = target as Context
        val appContext = context.applicationContext

        val callbacks = payload

        val listenerInfo =
            when (kind) {
                4 -> {
                    val configurationCallbacks = callbacks as ConfigurationCallbacks
                    appContext.registerComponentCallbacks(configurationCallbacks)

                    ComponentCallbackRemover(context, configurationCallbacks, 0)
                }
                else -> {
                    val trimCallbacks = callbacks as ResourceTrimCallbacks
                    appContext.registerComponentCallbacks(trimCallbacks)

                    ComponentCallbackRemover(context, trimCallbacks, 1)
                }
            }

        return listenerInfo
    }

    /**
     * Removes payload from the pool's items while holding the pool lock. When that empties the
     * list, the pending flag is reset to 0 under the same lock, so no other thread can add an item
     * between the emptiness check and the reset.
     */
    private fun removeFromPool() {
        val pool = target as ItemPool
        val item = payload as PoolItem

        synchronized(pool.lock) {
            pool.items.remove(item)
            if (pool.items.isEmpty()) {
                pool.pendingFlag.set(0)
            }
        }
    }

    /**
     * Uses the same locking as removeFromPool but has no flag to reset.
     */
    private fun removeEntry() {
        val holder = target as EntryHolder
        val entry = payload as EntryItem

        synchronized(holder.lock) {
            holder.entries.remove(entry)
        }
    }

    /**
     * Marks the recomposer shut down, with payload as the close cause. If both a cause and an
     * error exist, the error is attached to the cause as suppressed, unless it is a
     * CancellationException. For example, cause IllegalStateException with error IOException
     * leaves the cause with one suppressed IOException, while a CancellationException error leaves
     * the cause unchanged. Because the cause and the state are written under one lock, a reader
     * holding stateLock never sees ShutDown without its closeCause.
     */
    private fun shutDown(error: Throwable?) {
        val recomposer = target as Recomposer
        val cause = payload as Throwable?

        synchronized(recomposer.stateLock) {
            if (cause != null) {
                if (error != null) {
                    val suppressed = if (error is CancellationException) null else error

                    if (suppressed != null) {
                        cause.addSuppressed(suppressed)
                    }
                }
            }
            // This assignment also runs when cause is null, replacing any earlier cause.
            recomposer.closeCause = cause

            recomposer.currentState.setValue(RecomposerState.ShutDown)
        }
    }

    /**
     * Only kind 2 uses error; the other branches ignore it. Any kind not listed here ends in the
     * OwnedLock unlock, including kinds that the one-argument invoke normally handles itself.
     */
    fun invoke(error: Throwable?) {
        when (kind) {
            0 -> removeFromPool()
            1 -> removeEntry()
            2 -> shutDown(error)
            6 -> {
                val registry = target as FrameCallbackRegistry
                val callback = payload as Choreographer.FrameCallback
                synchronized(registry.lock) {
                    registry.callbacks.remove(callback)
                }
            }
            // Cancels a frame callback posted on the scheduler's Choreographer. Removing a
            // callback that is not posted does nothing.
            7 -> (target as FrameScheduler).choreographer.removeFrameCallback(payload as Choreographer.FrameCallback)
            13 -> {
                // Applies a finished order list to the fragment in this order: diff it against the
                // current list, replace the list contents in place, replay the diff on the
                // adapter, then scroll back to the selected order. Any exception in this part,
                // including a failed cast of the data, is reported as a toast, and the view
                // updates after the try still run.
                val fragment = target as OrdersFragment
                try {
                    @Suppress("UNCHECKED_CAST")
                    val orders = (payload as DataSource<*>).completedValue() as List<CurrentOrderResponseItem>
                    val oldOrders = fragment.orders

                    // calculateDiff runs synchronously, so it reads oldOrders before the clear
                    // below empties that same list object.
                    val diffResult = DiffUtil.calculateDiff(CurrentOrderDiffCallback(oldOrders, orders))

                    val adapter = fragment.ordersAdapter
                    // With no adapter the stored list is not replaced, so fragment.orders still
                    // holds the old orders when the empty-state check below reads it.
                    if (adapter != null)
                    {
                        oldOrders.clear()
                        oldOrders.addAll(orders)

                        // The diff is dispatched after the list swap so the adapter sees the new
                        // contents when it rebinds the changed positions.
                        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                    }

                    // Get last selected order ID
                    val lastSelectedId = (fragment.viewModel.selectedOrder.value as SelectedOrder?)?.orderId ?: -1L

                    // Find its new position
                    val newIndex = fragment.orders.indexOfFirst { it.orderId == lastSelectedId }
                    // With no selection the id is -1L, which only matches an order whose id is -1;
                    // otherwise indexOfFirst returns -1 and nothing scrolls. For example, a
                    // selected id found at position 3 scrolls to 3.
                    if (newIndex != -1) {
                        (fragment.binding?.rvOrders as RecyclerView?)?.scrollToPosition(newIndex)
                    }
                } catch (ex: Exception) {
                    // The toast is shown only while the fragment still has an activity and is
                    // added.
                    if (fragment.activity != null && fragment.isAdded) {
                        ToastHelper.showToast(Toast.LENGTH_SHORT, ex.localizedMessage, fragment.attachedContext, Handler(Looper.getMainLooper()))
                    }
                }

                // This block runs whether or not the update above succeeded, so whenever a binding
                // exists the refresh indicator and the progress layout are both cleared.
                val binding = fragment.binding
                if (binding != null) {
                    val orderIsThere = fragment.orders.isNotEmpty()

                    val emptyOrdersBg = binding.clNoOrders
                    val refreshLayout = binding.srlOrders

                    // When orders exist, the list is shown and the current search text is applied
                    // again through the adapter filter, so the visible rows still match the query.
                    // With no orders, the empty-state layout replaces the list.
                    if (orderIsThere) {
                        emptyOrdersBg.visibility = View.GONE
                        (refreshLayout as SwipeRefreshLayout).visibility = View.VISIBLE

                        if (fragment.orderFilterBinding != null) {
                            // Filter errors are swallowed here so they cannot stop the refresh and
                            // progress views from being reset below.
                            try {
                                val filterBinding = fragment.searchBinder
                                if (filterBinding != null) {
                                    val searchText = filterBinding.searchView.query.toString()
                                    filterBinding.adapter?.getFilter()?.filter(searchText)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        emptyOrdersBg.visibility = View.VISIBLE
                        (refreshLayout as SwipeRefreshLayout).visibility = View.GONE
                    }

                    (refreshLayout as SwipeRefreshLayout).isRefreshing = false

                    (binding.clProgress as ConstraintLayout).visibility = View.GONE
                }

            }

            // Cancels a pending Runnable on the dispatcher's Handler; Handler.removeCallbacks
            // drops every queued instance of it.
            15 -> (target as HandlerDispatcher).handler.removeCallbacks(payload as Runnable)
            else -> (target as OwnedLock).unlock(payload)
        }

    }

    /**
     * param has a different type for each kind: a Throwable for the cleanup kinds, the read object
     * for 3, a LifecycleEvent for 8, a FontResult for 10, a NavOptionsBuilder for 11, an Int count
     * for 12 and a JSON string for 14. Kinds 4, 5 and 9 ignore it.
     */
    override fun invoke(param: Any?): Any? {
        val value = param

        when (kind) {
            0, 1, 2, 6, 7, 13, 15 -> invoke(value as Throwable?)
            // Records value as read on the target node, then adds it to payload when payload is a
            // set; a null payload skips that step.
            3 -> {
                (target as ComposeNode).recordReadOf(value)

                @Suppress("UNCHECKED_CAST")
                payload?.let { (it as MutableScatterSet<Any?>).d(value) }
            }
            4, 5 -> {
                return createResource()
            }
            // Stores the new content on the holder unless the holder is disposed. On the first
            // event the holder only remembers the lifecycle and starts observing it, and no
            // content is set here. On later events the content is set right away, wrapped in a
            // tracked composable, but only if the lifecycle is at least CREATED.
            8 -> {
                val owners = value as LifecycleEvent
                val holder = target as ComposeHolder

                if (!holder.disposed) {
                    val life = owners.lifecycleOwner.lifecycle

                    @Suppress("UNCHECKED_CAST")
                    val content = payload as (Any?, Any?) -> Any?
                    holder.content = content

                    if (holder.addedLifecycle == null) {
                        holder.addedLifecycle = life

                        life.a(holder)
                    } else if ((life as LifecycleRegistry).d >= Lifecycle.State.CREATED) {
                        val composition = holder.composition

                        val function = ComposeBlock(1, holder, content)
                        composition.setContent(TrackedComposable(-2000640158, function, true))
                    }
                }            }

            // Resolves a platform Typeface from the request's weight and style. Normal weight with
            // style 0 always gives Typeface.DEFAULT. Backend kind 0 keeps the exact weight through
            // Typeface.create. Any other backend maps to one of four styles and treats as bold any
            // weight at or above BoldThreshold; for example, if that threshold were 600, weight
            // 600 italic would give BOLD_ITALIC.
            9 -> {
                val fontHolder = target as FontHolder
                val request = payload as FontRequest

                val asyncConfig = fontHolder.platformResolver
                val weight = request.fontWeight
                val style = request.fontStyle
                val finalTypeface: Typeface
                when (asyncConfig.backend.kind) {
                    0 -> finalTypeface =
                        if (style == 0 && weight == TextWeight.Normal) Typeface.DEFAULT
                        else Typeface.create(Typeface.DEFAULT, weight.value, style == 1)
                    else -> {
                        if (style == 0 && weight == TextWeight.Normal) {
                            finalTypeface = Typeface.DEFAULT
                        } else {
                            val isBold = weight.value.compareTo(TextWeight.BoldThreshold.value) >= 0
                            val isItalic = style == 1
                            finalTypeface = Typeface.defaultFromStyle(
                                if (isItalic && isBold) Typeface.BOLD_ITALIC
                                else if (isBold) Typeface.BOLD
                                else if (isItalic) Typeface.ITALIC
                                else Typeface.NORMAL
                            )
                        }
                    }
                }

                // Results from this branch are always marked cacheable, so kind 10 stores them.
                return FontResult(finalTypeface, true)
            }
            // Keeps the listener's cache in step with each result, under the listener lock: a
            // cacheable result is stored under its request, and a non-cacheable one removes any
            // earlier entry for that request.
            10 -> {
                val result = value as FontResult
                val listener = target as FontListener
                val request = payload as FontRequest

                synchronized(listener.lock) {
                    if (result.cacheable) {
                        listener.cache.put(request, result)
                    } else {
                        listener.cache.remove(request)
                    }
                }
            }
            // Turns off animation for deep-link navigation. When the target is a graph, it also
            // pops up to the start destination of the controller's graph, using the saveStateOnPop
            // setting, unless the current destination's parent appears in the chain that toParent
            // builds from the target. For example, if the chain from graph A is A then root and
            // the current parent is B, the pop is added; if the current parent is A, nothing is
            // popped.
            11 -> {
                val builder = value as NavOptionsBuilder
                builder.anim(DeepLinkNavOptionBlocks.noAnimation)

                val destination = target as NavDestination
                if (destination is NavGraph) {
                    // The sequence starts at destination and ends when DeepLinkNavOptionBlocks.toParent returns null.
                    val hierarchy = generateSequence(destination, DeepLinkNavOptionBlocks.toParent)
                    val navController = payload as NavController
                    // Pop up to the start destination unless the current graph is already in the hierarchy
                    if (hierarchy.none { it == navController.currentDestination?.parent }) {
                        builder.popUpTo(navController.graph.findStartDestination().id, DeepLinkNavOptionBlocks.saveStateOnPop)
                    }
                }
            }

            // Writes the count onto the target badge, limited to 3 displayed characters. The
            // messages badge of the bottom navigation is then shown only for a positive count, so
            // 0 hides it and 5 shows it.
            12 -> {
                val count = value as Int?
                val badge = target as BadgeDrawable?

                if (badge != null) {
                    badge.setNumber(count!!)
                }
                if (badge != null) {
                    badge.setMaxCharacterCount(3)
                }

                val activity = payload as MainActivity

                val badgeCount = count!!

                val navigationView = activity.bottomNavigationView

                val messagesBadge: BadgeDrawable? = navigationView?.getBadge(R.id.nav_messages)

                if (messagesBadge != null) {
                    messagesBadge.setVisible(badgeCount > 0)
                }
            }

            // Sends an IMAGE chat message whose text is the imageUri taken from the JSON value.
            // The message carries the room's id and name and the chat message's tracking id. A
            // null value, or JSON without imageUri, sends nothing.
            14 -> {
                val imagePath = value as String?

                if (imagePath != null) {
                    // value must be JSON with an "imageUri" string. Otherwise nothing is sent.
                    val message = try {
                        val jsonObject = JSONObject(imagePath)
                        jsonObject.getString("imageUri")
                    } catch (e: JSONException) {
                        return Unit
                    }

                    val messageJson = JSONObject()
                    try {
                        val roomHistoryItem = target as RoomHistory
                        messageJson.put("message", message)
                        messageJson.put("roomId", roomHistoryItem.roomId)
                        messageJson.put("messageType", "IMAGE")
                        messageJson.put("roomName", roomHistoryItem.roomName)
                        val chatMessageItem = payload as ChatMessage
                        messageJson.put(
                            "msgTrackingId",
                            chatMessageItem.msgTrackingId
                        )
                    } catch (ignored: JSONException) {
                    }

                    ApplicationHelper.sendMessage(messageJson, ActiveRoomForwarder(0))
                }
            }
            else -> invoke(value as Throwable?)
        }

        // Every branch that does not return earlier, including all the cleanup kinds, ends here
        // and returns Unit.
        return Unit
    }

}

/** Lifecycle's addObserver, LifecycleRegistry's state and the set and flow writes, under the names kinds 2, 3 and 8 call. */
private fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
private val LifecycleRegistry.d get() = currentState
private fun <E> MutableScatterSet<E>.d(element: E) = add(element)
private fun <T> MutableStateFlow<T>.setValue(state: T) {
    value = state
}

/*
 * Runs one deferred action chosen by the integer kind against the object held in target, which
 * each branch casts to the type that kind expects. The actions are unrelated: Compose semantics
 * diffing and hover handling, activity recreation, process lifecycle events, badge updates, and
 * fragment, list and search setup. The class keeps no state beyond its two constructor fields, so
 * the same instance runs the same action every time. A target whose type does not match its kind
 * fails with ClassCastException only when run() executes, not when the instance is built.
 */
package app.dispatch

import android.app.Activity
import android.os.Trace
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.velsalor.dispatch.R
import com.velsalor.dispatch.customerreviews.ui.main.CustomerReviewFragment
import com.velsalor.dispatch.fragments.DriversFragment
import com.velsalor.dispatch.fragments.OrderDetailFragment
import com.velsalor.dispatch.fragments.OrdersFragment
import com.velsalor.dispatch.orderhistory.HistoryOrderDetailFragment
import com.velsalor.dispatch.settings.ui.main.fragments.AccountSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartyAutoAssignFragment
import app.callbacks.ResponseCallback
import app.capture.SemanticsTracker
import app.chat.ChatMessageAdapter
import app.chat2.ChatMessageAdapter as ChatHistoryAdapter
import app.collections.ListHelpers
import app.composenode.OwnerLayout
import app.composeplatform.AccessibilityHelper
import app.composeplatform.BoundedNode
import app.composeplatform.NodeSnapshot
import app.dialogs.DriverFilterPopup
import app.dialogs.DriverSortPopup
import app.dialogs.MainBadgeManager
import app.dialogs.SearchViewBinder
import app.listeners.DispatchListener
import com.velsalor.dispatch.settings.navController
import app.locale.LocaleHelper
import observers.LiveDataObserver
import review.ReviewVisitTracker
import app.orders.DriversAdapter
import app.prefs.PrefsHelper
import scheduling.WorkStarter as TransportTask
import app.semantics.NodeProperties
import app.settings.listeners.ToggleActionCallback
import app.orderhistory.SearchToolbarHolder
import app.text.AnnotatedText
import sync.TaskExecutor
import app.ui2.DriverAssigner
import app.ui2.DriverListUpdater
import app.func.UnaryFunction
import androidx.core.app.ActivityCompat
import app.prefs.ViewUtils
import androidx.lifecycle.LifecycleRegistry

/**
 * Pairs a target object with a kind code so that many small deferred actions can share one
 * Runnable type. Kinds 2, 7 and 14 have no branch of their own and reach the default branch, which
 * expects a ChatMessageAdapter.
 */
class DispatchRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The held task runs at most once, because the reference is cleared after it runs;
                // a second run() finds null and does nothing.
                val holder = target as TaskHolder
                holder.task?.run()
                holder.task = null
            }
            1 -> DeferredTask.runDeferred(target as DeferredTask)
            3 -> RippleHostView.a(target as RippleHostView)
            4 -> {
                val tracker = target as SemanticsTracker
                // The whole diff is skipped when the tracker is inactive, and checkScheduled then
                // stays unchanged.
                if (tracker.isActive()) {
                    val view = tracker.view
                    // Layout is brought up to date before semantics are read, so the node tree
                    // reflects the latest measure pass.
                    OwnerLayout.measureAndLayout(view)
                    tracker.processNodeChanges(view.semanticsOwner.rootNode(), tracker.previousRoot)
                    tracker.processSubtreeChanges(view.semanticsOwner.rootNode(), tracker.previousRoot)
                    val currentNodes = tracker.currentNodes()
                    val keys = currentNodes.b
                    val metadata = currentNodes.a
                    // The last group index is the metadata size minus 2; a one-word array gives
                    // -1, and the scan is skipped.
                    val lastGroup = metadata.size - 2
                    val previousNodes = tracker.previousNodes
                    // Each metadata word holds eight slot bytes; a byte below 0x80 marks an occupied slot.
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Groups that fail this mask test are skipped whole; the bytes of the
                            // remaining groups are then checked one by one.
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                // Gives 8 slots for every group before the last and 7 for the
                                // last: with lastGroup 2, group 0 gives 0-2=-2, inv() 1, ushr 31
                                // gives 0, so 8; group 2 gives inv() of 0 = -1, ushr 31 gives 1,
                                // so 7.
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        // The key index is group times eight plus the slot, so
                                        // group 2, slot 3 reads keys[19].
                                        val id = keys[(group shl 3) + slot]
                                        val previous = previousNodes.f(id) as NodeSnapshot?
                                        val current = currentNodes.f(id) as BoundedNode?
                                        val node = current?.node
                                            ?: LocaleHelper.throwIllegalState("no value for specified key")
                                        val nodeId = node.id
                                        val config = node.config
                                        // A node with no earlier snapshot is new, so each text
                                        // entry it has is reported without comparison.
                                        if (previous == null) {
                                            for (entry in config) {
                                                val key = entry.key
                                                val textKey = NodeProperties.TEXT
                                                if (key == textKey) {
                                                    val textList = config.props.get(textKey) as List<*>?
                                                    tracker.updateText(
                                                        nodeId,
                                                        (if (textList != null) ListHelpers.elementOrNull(textList) as AnnotatedText? else null).toString(),
                                                    )
                                                }
                                            }
                                        } else {
                                            for (entry in config) {
                                                val key = entry.key
                                                val textKey = NodeProperties.TEXT
                                                if (key == textKey) {
                                                    // Reads the old text from the snapshot's config and
                                                    // the new text from the live config, taking the
                                                    // first element of each in the same way.
                                                    val previousList = CommonHelpers.getOrNull(previous.config, textKey) as List<*>?
                                                    val previousText =
                                                        if (previousList != null) ListHelpers.elementOrNull(previousList) as AnnotatedText? else null
                                                    val currentList = config.props.get(textKey) as List<*>?
                                                    val currentText =
                                                        if (currentList != null) ListHelpers.elementOrNull(currentList) as AnnotatedText? else null
                                                    // Equality of the annotated text decides the report,
                                                    // so unchanged text sends no update.
                                                    if (previousText != currentText) {
                                                        tracker.updateText(nodeId, currentText.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) break
                            }
                            if (group == lastGroup) break
                            group++
                        }
                    }
                    // Runs only after the comparison loop, which still reads previousNodes; moving
                    // it earlier would leave nothing to compare against.
                    previousNodes.a()
                    // The node collection is fetched again, this time reading its values array c
                    // as well as the keys.
                    val nodes = tracker.currentNodes()
                    val nodeKeys = nodes.b
                    val nodeValues = nodes.c
                    val nodeMetadata = nodes.a
                    val lastNodeGroup = nodeMetadata.size - 2
                    // Snapshot every current node so the next check can compare against it.
                    if (lastNodeGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = nodeMetadata[group]
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                val slots = 8 - ((group - lastNodeGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val id = nodeKeys[index]
                                        // Values are cast straight to BoundedNode here, unlike the
                                        // lookup path above, which throws its own message on null.
                                        val node = (nodeValues[index] as BoundedNode).node
                                        previousNodes.j(id, NodeSnapshot(node, tracker.currentNodes()))
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) break
                            }
                            if (group == lastNodeGroup) break
                            group++
                        }
                    }
                    // The root snapshot is stored so the next run's processNodeChanges and
                    // processSubtreeChanges calls compare against this tree.
                    tracker.previousRoot = NodeSnapshot(view.semanticsOwner.rootNode(), tracker.currentNodes())
                    // The flag is cleared only after all snapshots are stored; an exception
                    // earlier in the branch leaves it set.
                    tracker.checkScheduled = false
                }
            }
            5 -> {
                val view = target as AndroidComposeView
                // C0 is cleared before the event is handled, and w0!! throws if no pending event
                // is held.
                view.C0 = false
                val event = view.w0!!
                // Action code 10 is MotionEvent.ACTION_HOVER_EXIT; any other pending action fails
                // here with IllegalStateException before F receives it.
                check(event.actionMasked == 10) { "The ACTION_HOVER_EXIT event was not cleared." }
                view.F(event)
            }
            6 -> {
                val owner = target as AccessibilityHelper
                // Each step is wrapped in its own trace section, and the finally blocks close the
                // section even when the step throws.
                Trace.beginSection("measureAndLayout")
                try {
                    OwnerLayout.measureAndLayout(owner.view)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    owner.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // Reached only when both steps return normally; an exception leaves checkScheduled
                // set.
                owner.checkScheduled = false
            }
            8 -> {
                val activity = target as Activity
                // A finishing activity is left alone, so no recreation is started for a screen
                // that is already going away.
                if (!activity.isFinishing) {
                    ActivityCompat.recreate(activity)
                }
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val transitioningViews = target as ArrayList<View>
                // Every view in the list is set to INVISIBLE; an empty list does nothing.
                for (transitioningView in transitioningViews) transitioningView.visibility = View.INVISIBLE
            }
            10 -> (target as Fragment).startPostponedEnterTransition()
            11 -> {
                val registryOwner = target as ProcessLifecycleOwner
                // ON_PAUSE is sent when h is zero and sets i; ON_STOP follows only when g is zero
                // and i is already set, then sets j, so in one run a stop is sent either after
                // this pause or after an earlier run that set i.
                if (registryOwner.h == 0) {
                    registryOwner.i = true
                    (registryOwner.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (registryOwner.g == 0 && registryOwner.i) {
                    (registryOwner.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    registryOwner.j = true
                }
            }
            12 -> {
                val batchTask = target as TransportTask
                (batchTask.executor as TaskExecutor).execute(DispatchListener(batchTask, 7))
            }
            // Sets the alignment to the value the manager already reports.
            13 -> (target as CarouselLayoutManager).let { it.setCarouselAlignment(it.carouselAlignment) }
            15 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            16 -> FirebaseInstallations.b(target as FirebaseInstallations)
            17 -> {
                val manager = target as MainBadgeManager
                // The badge shows the shared count only when it is positive and the orders screen
                // is not showing; in every other case it is reset to zero and hidden.
                if (MainBadgeManager.instanceCount > 0 &&
                    !OrdersFragment.isShowing
                ) {
                    manager.badge?.number = MainBadgeManager.instanceCount
                    // A cap of 3 characters lets large counts fit the badge's limit.
                    manager.badge?.maxCharacterCount = 3
                    manager.badge?.isVisible = true
                } else {
                    manager.badge?.number = 0
                    manager.badge?.isVisible = false
                }
            }
            18 -> {
                val owner = target as SearchViewBinder
                owner.searchView = owner.view.findViewById(R.id.sv_search)
                val refreshLayout = owner.view.findViewById<View>(R.id.srl_orders) as SwipeRefreshLayout
                // Query text events go to a ResponseCallback built with code 0; branch 24 does the
                // same with code 2.
                owner.searchView.setOnQueryTextListener(ResponseCallback<Any>(owner, 0))
            }
            19 -> {
                val tracker = target as ReviewVisitTracker
                val badge = tracker.badge
                if (ReviewVisitTracker.badgeCount > 0) {
                    val suppressed =
                        when (CustomerReviewFragment.companion.kind) {
                            26 -> CustomerReviewFragment.isShowing
                            else -> DriversFragment.isShowing
                        }
                    // Example: a count of 4 while the chosen screen is hidden shows 4 and returns;
                    // the same count while that screen is showing falls through to the reset
                    // below.
                    if (!suppressed) {
                        badge?.number = ReviewVisitTracker.badgeCount
                        badge?.maxCharacterCount = 3
                        // Number and cap are set through safe calls first; visibility is set only
                        // for a non-null badge before returning.
                        if (badge == null) return
                        badge.isVisible = true
                        return
                    }
                }
                badge?.number = 0
                badge?.isVisible = false
                // Reached with a positive count only when the badge was suppressed, so the visible
                // screen is asked to refresh instead.
                if (ReviewVisitTracker.badgeCount > 0) {
                    CustomerReviewFragment.refreshEvent?.value = true
                }
            }
            20 -> {
                val fragment = target as CustomerReviewFragment
                val binding = fragment.binding
                if (binding != null) {
                    (binding.reviewsList as RecyclerView?)?.smoothScrollToPosition(0)
                }
            }
            21 -> {
                val fragment = target as DriversFragment
                // Returns when the fragment has no view, because the setup below reads views and
                // binds to the view's lifecycle.
                if (fragment.view == null) {
                    return
                }
                fragment.preferences = PrefsHelper()
                // The search view is looked up on the activity, not on the fragment's own view,
                // and !! throws if the id is absent.
                val driverSearchView: View = fragment.requireActivity().findViewById<SearchView>(R.id.sv_driver)!!
                if (fragment.isAdded) {
                    val searchText = driverSearchView.findViewById<View>(com.bumptech.glide.R.id.search_src_text) as EditText
                    searchText.setTextColor(fragment.resources.getColor(R.color.main_text))
                    searchText.setHintTextColor(fragment.resources.getColor(R.color.hint_color))
                    fragment.preferences!!
                    PrefsHelper.getStringPref(fragment.requireActivity(), "user_token")
                    fragment.arguments?.let { args ->
                        fragment.searchQuery = args.getString("from") ?: ""
                        fragment.orderId = args.getLong("orderId", 0L)
                        fragment.isPreAssign = args.getBoolean("schedule", false)
                    }
                    (fragment.binding!!.searchView as SearchView).setOnQueryTextListener(
                        ResponseCallback<Any>(fragment, 1),
                    )
                    val layoutManager = LinearLayoutManager(fragment.requireActivity())
                    (fragment.binding!!.rvDrivers as RecyclerView).layoutManager = layoutManager
                    (fragment.binding!!.rvDrivers as RecyclerView).setHasFixedSize(true)
                    fragment.presenter =
                        DriversAdapter(
                            fragment.context,
                            fragment.viewModel,
                            fragment.drivers,
                            fragment.viewModel.routeState.value as HashMap<Long, Boolean>? ?: hashMapOf(),
                            fragment.searchQuery,
                            DriverAssigner(fragment),
                            DriverAssigner(fragment),
                        )
                    // Stable ids are set before the adapter is attached, since RecyclerView
                    // rejects this change once the adapter has registered observers.
                    fragment.presenter!!.setHasStableIds(true)
                    (fragment.binding!!.rvDrivers as RecyclerView).adapter = fragment.presenter
                    val rvDrivers = fragment.binding!!.rvDrivers as RecyclerView
                    // The !! throws when the list has no item animator; change animations are
                    // turned off only for SimpleItemAnimator.
                    val itemAnimator = rvDrivers.itemAnimator!!
                    if (itemAnimator is SimpleItemAnimator) {
                        itemAnimator.supportsChangeAnimations = false
                    }
                    fragment.presenter?.driverSelectListener = UnaryFunction { DriverListUpdater(fragment, 0).invoke(it) }
                    // Reassign mode is turned on only when the hosting activity's intent carries
                    // the reassign_driver extra.
                    if (fragment.activity != null &&
                        fragment.requireActivity().intent.hasExtra("reassign_driver")
                    ) {
                        fragment.presenter?.setReassignMode()
                    }
                    (fragment.binding!!.srlDrivers as SwipeRefreshLayout).setOnRefreshListener(DispatchListener(fragment, 24))
                    fragment.filterHelper =
                        DriverFilterPopup(
                            fragment.requireActivity(),
                            fragment.binding!!.tvFilter,
                            DriverAssigner(fragment),
                        )
                    fragment.sortHelper =
                        DriverSortPopup(
                            fragment.requireActivity(),
                            fragment.binding!!.tvSort as TextView,
                            DriverAssigner(fragment),
                        )
                    // The extra panel becomes visible on tablets only; on phones its visibility is
                    // left as it is.
                    if (ViewUtils.isTablet(fragment.context)) {
                        fragment.binding!!.extraPanel.visibility = View.VISIBLE
                    }
                    // Observation is tied to the view lifecycle owner, so it stops when the
                    // fragment's view is destroyed rather than the fragment itself.
                    fragment.viewModel.driverState
                        .observe(fragment.viewLifecycleOwner, LiveDataObserver(5, DriverListUpdater(fragment, 1)))
                }
            }
            22 -> (target as OrderDetailFragment).closeOrderDetail()
            23 -> (target as HistoryOrderDetailFragment).navigateBack()
            24 -> {
                val owner = target as SearchToolbarHolder
                owner.searchView = owner.root.findViewById(R.id.sv_search)
                val refreshLayout = owner.root.findViewById<View>(R.id.srl_orders) as SwipeRefreshLayout
                owner.searchView.setOnQueryTextListener(ResponseCallback<Any>(owner, 2))
            }
            25 -> {
                val fragment = target as AccountSettingsFragment
                val context = fragment.context
                // Navigation needs a context that is an Activity; a detached fragment with no
                // context skips it.
                if (context != null) {
                    (context as Activity).navController()
                        .navigate(R.id.passwordChangeFragment, null, fragment.navOptionsBuilder.build())
                }
            }
            26 -> {
                val fragment = target as ThirdPartyAutoAssignFragment
                val activity = fragment.activity
                if (activity != null) {
                    // The observer uses the activity as lifecycle owner, so it outlives this
                    // fragment's view until the activity is destroyed.
                    fragment.viewModel.hasUnsavedChanges.observe(
                        activity,
                        LiveDataObserver(15, ToggleActionCallback(activity, 7)),
                    )
                }
            }
            27 -> {
                val adapter = target as ChatHistoryAdapter
                // The reported position is the list size minus one, so five messages report
                // position 4.
                adapter.notifyItemRemoved(adapter.messages.size - 1)
            }
            else -> (target as ChatMessageAdapter).notifyDataSetChanged()
        }
    }
}

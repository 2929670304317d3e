/*
 * Shows the list of chat rooms held in GlobalState, along with two tab labels, a progress area and
 * a shimmer placeholder. onCreate builds one RoomHistoryAdapter that outlives the view.
 * onCreateView inflates the layout and stores binding, and throws if a required child view is
 * missing. onViewCreated attaches the adapter, registers LiveData observers tied to the view
 * lifecycle, and puts listeners into ApplicationHelper's static fields, which onDestroyView sets
 * back to null. onResume shows the shimmer or rebinds the adapter depending on whether
 * GlobalState.driversByKey is empty, then asks the view model to refresh; the companion fields are
 * static and shared by every instance.
 */
package com.velsalor.messages.views.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedFiveViewBinding
import androidx.appcompat.widget.SimpleScreenBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.RoomHistoryAdapter
import app.messages.chat.MessageMainObserver
import app.messages.chat.TabClickListener
import app.prefs.UiTaskRunnable
import app.settings.listeners.FragmentActionListener
import app.chat3.ApplicationHelper
import app.state.GlobalState
import app.utils.AppUtils
import observers.LiveDataObserver
import com.facebook.shimmer.ShimmerFrameLayout
import com.velsalor.dispatch.R
import com.velsalor.messages.viewmodels.MessageMainFragmentVM

@SuppressLint("NotifyDataSetChanged")
class MessageMainFragment : Fragment() {

    /**
     * Set only in onCreateView and nulled in onDestroyView, so binding!! is only sound between
     * those two calls.
     */
    var binding: SimpleScreenBinding?= null
    lateinit var viewModel: MessageMainFragmentVM
    /**
     * Created in onCreate, so it survives view recreation and is attached to each new
     * RecyclerView; it stays null if the fragment had no context when onCreate ran.
     */
    @JvmField var adapter: RoomHistoryAdapter?= null

    companion object {
        var isEmptyStateShown = false
        @JvmField
        var isShowing = false
        /** Whether dispatcher_limited and staff users keep the main screen's add-order icon. */
        @JvmField
        var canAddOrder = false

        /**
         * Time of the last accepted tap, from SystemClock.elapsedRealtime(), shared by every
         * instance of the fragment.
         */
        private var lastClickAt = 0L

        /** Taps that open a room count once: a second one within a second of the last is dropped. */
        fun isClickAllowed(): Boolean {
            // elapsedRealtime is monotonic, so changing the wall clock cannot reopen or block the
            // window. Example: a tap at 5000 ms is accepted and stored; a tap at 5800 ms gives 800
            // < 1000, so it is dropped and lastClickAt does not move; a tap at 6000 ms gives
            // exactly 1000 and is accepted.
            val now = android.os.SystemClock.elapsedRealtime()
            if (now - lastClickAt < 1000) return false
            lastClickAt = now
            return true
        }
    }

    /**
     * Explicit accessor that returns the same nullable value as the adapter field.
     */
    fun getAdapter() = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the fragment rather than its view, so loadFinished and messageChanged survive
        // view recreation; observers are attached to each new view in onViewCreated.
        viewModel = ViewModelProvider(this)[MessageMainFragmentVM::class.java]

        context?.let {
            // Built once over GlobalState.getRoomHistories(); passing the fragment lets the
            // adapter call back into it until onDestroyView clears adapter.fragment.
            adapter = RoomHistoryAdapter(
                context = it,
                allHistories = GlobalState.getRoomHistories(),
                fragment = this
            )
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent and not attached, so the root is returned detached and the
        // fragment manager adds it to the container.
        val view = inflater.inflate(R.layout.fragment_message_main, null, false)

        // Each lookup remembers its id so a missing child view can be reported by name
        var missingId = R.id.cl_progress
        val clProgress = AppUtils.findChildViewById(R.id.cl_progress, view) as ConstraintLayout?
        if (clProgress != null) {
            missingId = R.id.iv_empty_messages_img
            val ivEmptyMessagesImg = AppUtils.findChildViewById(R.id.iv_empty_messages_img, view) as ImageView?
            if (ivEmptyMessagesImg != null) {
                missingId = R.id.ll_tab
                val llTab = AppUtils.findChildViewById(R.id.ll_tab, view) as LinearLayout?
                if (llTab != null) {
                    missingId = R.id.rv_message
                    val rvMessage = AppUtils.findChildViewById(R.id.rv_message, view) as RecyclerView?
                    if (rvMessage != null) {
                        missingId = R.id.shimmer_layout
                        val shimmerLayout = AppUtils.findChildViewById(R.id.shimmer_layout, view) as ShimmerFrameLayout?
                        if (shimmerLayout != null) {
                            missingId = R.id.tab_container
                            // The four tab children below are looked up under tabContainer rather
                            // than the root, and a missing one is tracked through missingTabId
                            // instead of missingId.
                            val tabContainer = AppUtils.findChildViewById(R.id.tab_container, view)
                            if (tabContainer != null) {
                                val tabContainerLayout = tabContainer as LinearLayout
                                var missingTabId = R.id.tab_customer
                                val tabCustomer = AppUtils.findChildViewById(R.id.tab_customer, tabContainer) as TextView?
                                if (tabCustomer != null) {
                                    missingTabId = R.id.tab_team
                                    val tabTeam = AppUtils.findChildViewById(R.id.tab_team, tabContainer) as TextView?
                                    if (tabTeam != null) {
                                        missingTabId = R.id.tv_customer_count
                                        val tvCustomerCount = AppUtils.findChildViewById(R.id.tv_customer_count, tabContainer) as TextView?
                                        if (tvCustomerCount != null) {
                                            missingTabId = R.id.tv_team_count
                                            val tvTeamCount = AppUtils.findChildViewById(R.id.tv_team_count, tabContainer) as TextView?
                                            if (tvTeamCount != null) {
                                                // Groups the tab container with its two tab labels
                                                // and two count labels; this binding is then nested
                                                // into the screen binding built next.
                                                val tabBinding = SharedFiveViewBinding(
                                                    tabContainerLayout, tabContainerLayout, tabCustomer, tabTeam,
                                                    tvCustomerCount, tvTeamCount, 10
                                                )
                                                val newBinding = SimpleScreenBinding(
                                                    view as ConstraintLayout, clProgress, ivEmptyMessagesImg, llTab,
                                                    rvMessage, shimmerLayout, tabBinding
                                                )
                                                // Stored before returning so that onViewCreated,
                                                // which runs next, can dereference binding!!.
                                                binding = newBinding
                                                return newBinding.a()
                                            }
                                        }
                                    }
                                }
                                // Reached only when tabContainer exists but one of its children is
                                // missing; the name is looked up through tabContainer's resources.
                                val resourceName = tabContainer.resources.getResourceName(missingTabId)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                        }
                    }
                }
            }
        }
        // Reached when any top-level lookup, tabContainer included, returns null. missingId then
        // holds the first id not found, e.g. R.id.ll_tab when the progress layout and empty image
        // were found but the tab bar was not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // viewLifecycleOwner is still usable on the next line because super.onDestroyView has not
        // run yet.
        binding = null
        viewModel.loadFinished.removeObservers(viewLifecycleOwner)
        // All eight static listener fields are nulled, including five that onViewCreated here
        // never sets, so whatever other code stored in them is dropped as well.
        ApplicationHelper.locationListener = null
        ApplicationHelper.newMessageListener = null
        ApplicationHelper.statusChatListener = null
        ApplicationHelper.chatEventListener = null
        ApplicationHelper.batteryEventListener = null
        ApplicationHelper.orderStartedListener = null
        ApplicationHelper.workFlowListener = null
        ApplicationHelper.appStateListener = null
        // The adapter outlives the view, so its reference to this fragment is cut here.
        adapter?.fragment= null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Everything that needs a context is skipped when the fragment is detached; the visibility
        // check at the end still runs.
        if(context != null) {

            (binding!!.f as RecyclerView).apply {

                if(context != null) {
                    // Inside apply, adapter and context resolve to the RecyclerView's own
                    // properties, so the fragment's field needs the this@MessageMainFragment
                    // label.
                    adapter = this@MessageMainFragment.adapter
                    layoutManager = LinearLayoutManager(context)
                }

                // With no item animator, notifyDataSetChanged redraws rows without change
                // animations.
                itemAnimator = null
            }

            // Observers bound to viewLifecycleOwner are removed automatically when the view is
            // destroyed; the four MessageMainObserver instances get codes 0 to 3, one per LiveData
            // source.
            viewModel.loadFinished.observe(viewLifecycleOwner, LiveDataObserver(
                20, MessageMainObserver(this, 2)
            ))

            viewModel.messageChanged.observe(viewLifecycleOwner, LiveDataObserver(
                20, MessageMainObserver(this, 3)
            ))

            // Code 0 is used for both the location listener and the battery listener;
            // onDestroyView nulls all three fields.
            ApplicationHelper.locationListener = FragmentActionListener(this, 0)
            ApplicationHelper.statusChatListener = FragmentActionListener(this, 2)
            ApplicationHelper.batteryEventListener = FragmentActionListener(this, 0)

            // The two tab labels get TabClickListener codes 0 and 1, each together with the
            // current binding.
            binding?.let {
                ((it.h as SharedFiveViewBinding).e as TextView).setOnClickListener(TabClickListener(this, it, 0))
                ((it.h as SharedFiveViewBinding).d as TextView).setOnClickListener(TabClickListener(this, it, 1))
            }

            GlobalState.driverState.observe(viewLifecycleOwner, LiveDataObserver(
                20, MessageMainObserver(this, 0))
            )

            GlobalState.orderState.observe(viewLifecycleOwner, LiveDataObserver(
                20, MessageMainObserver(this, 1)
            ))
        }

        // Runs even when context was null, and can only make the list visible, never hide it.
        if(GlobalState.driversByKey.isNotEmpty()) {
            (binding!!.f as RecyclerView).visibility= View.VISIBLE
        }

    }

    override fun onResume() {
        super.onResume()

        (binding
            ?.d as ImageView?)
            ?.visibility= View.GONE

        // With no cached drivers the shimmer placeholder is shown; otherwise every row is rebound
        // from the adapter's data.
        if(GlobalState.driversByKey.isEmpty()) {
            (binding?.g as ShimmerFrameLayout?)?.visibility= View.VISIBLE
        }
        else {
            adapter?.notifyDataSetChanged()
        }

        // postValue delivers on the main thread later, so sessionState observers see 0 only after
        // this method returns.
        GlobalState.sessionState.postValue(0)

        // Called on every resume, not only the first.
        viewModel.refresh()
    }

    fun selectTab(view: TextView?) {

        // Both tab backgrounds are cleared right away; the posted UiTaskRunnable with code 9 runs
        // after the current main-thread message finishes and receives the tapped view, which may
        // be null.
        binding?.let {
            ((it.h as SharedFiveViewBinding).e as TextView).background= null
            ((it.h as SharedFiveViewBinding).d as TextView).background= null
        }

        Handler(Looper.getMainLooper()).post(
            UiTaskRunnable(
                9,
                view,
                this
            )
        )

    }

}

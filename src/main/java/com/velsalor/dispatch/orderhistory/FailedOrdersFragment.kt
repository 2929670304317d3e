/*
 * Shows a driver's incomplete order history in a RecyclerView and keeps it in the order chosen by
 * a sort key shared through AppState. The list lives in orderHistory, which is passed to the
 * adapter and outlasts the view, so a recreated view re-sorts the data already held and only an
 * empty list triggers a network fetch. Fetch results arrive through callback, and swipe-to-refresh
 * goes through dispatchListener. applySortOrder writes AppState.dateCreatedSortKey and updates the
 * sort dialog and date button, onResume re-derives the label and isDescending from that key, and
 * onDestroy resets it to "dateCreated".
 */
package com.velsalor.dispatch.orderhistory

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.callbacks.ResponseCallback
import androidx.core.content.ContextCompat
import app.dispatch.network.AppState
import app.crypto2.ApiClient.Companion.getOrderHistoryApi as orderHistoryApi
import app.crypto2.ApiClient.Companion.resetSortOptions
import app.crypto2.ApiClient.Companion.selectSortOption
import app.crypto2.ApiClient.Companion.setDateLabel
import app.crypto2.ApiClient.Companion.setTimeLabel
import app.listeners.DispatchListener
import androidx.navigation.fragment.NavHostFragment
import app.orderhistory.FailedOrdersClickListener
import app.orderhistory.FailedOrdersTask
import app.orderhistory.OrderHistoryAdapter
import app.orderhistory.SearchToolbarHolder
import app.prefs.PrefsHelper
import app.ui.ToastHelper
import app.ui.binding.DriverOrderBinding
import app.ui.binding.OrderDialogBinding
import app.utils.AppUtils
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.models.orderhistoryresponse.OrderHistoryResponse

class FailedOrdersFragment : Fragment() {
    /**
     * Valid from onCreateView until onDestroy sets it to null.
     */
    @JvmField var binding: DriverOrderBinding? = null
    @JvmField var adapter: OrderHistoryAdapter? = null
    var sessionHelper: PrefsHelper? = null
    /**
     * True when the current sort key ends in "Dsc"; set by applySortOrder and onResume.
     */
    var isDescending = false
    var sortPrefs: OrderDialogBinding? = null
    /**
     * Kept across view recreation and emptied only in onDestroy, so onViewCreated can tell whether
     * anything has been loaded yet.
     */
    @JvmField val orderHistory = OrderHistoryResponse()
    /**
     * Held from onAttach to onDetach; refreshList returns early while it is null, so no thread is
     * started for a detached fragment.
     */
    var attachedContext: Context? = null

    companion object{
        const val INITIAL_INDEX = 0
    }

    /**
     * Main-thread handler, created on first use and passed to ToastHelper in onResume.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val callback = ResponseCallback<OrderHistoryResponse>(this, 11)

    private val dispatchListener = DispatchListener(this, 27)
    private val sorterTask = FailedOrdersTask(this, 0)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onDetach() {
        super.onDetach()
        this.attachedContext = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_completed_orders, container, false)
        binding = DriverOrderBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setNavigationOnClickListener(FailedOrdersClickListener(this, 0))
        sessionHelper = PrefsHelper()
        binding!!.recyclerView.apply {
            val layoutManager = LinearLayoutManager(requireContext())
            this.layoutManager = layoutManager
            this.setHasFixedSize(true)
            this.adapter = OrderHistoryAdapter(requireContext(), this@FailedOrdersFragment, orderHistory).also {
                this@FailedOrdersFragment.adapter = it
            }

            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        binding!!.swipeRefreshLayout.setOnRefreshListener(dispatchListener)
        binding!!.mbDate.setOnClickListener(FailedOrdersClickListener(this, 1))

        // An empty list is fetched with source "init"; a non-empty one is re-sorted in place
        // without a request.
        if (orderHistory.isEmpty()) loadOrders("init") else refreshList()
        binding?.apply { SearchToolbarHolder(root, adapter) }
        binding?.tabs?.apply {
            fistTab.setOnClickListener(FailedOrdersClickListener(this@FailedOrdersFragment, 2))
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_tab_item)
            // Only the second tab is drawn with the bg_tab_item background; the first has none.
            secondTab.background = drawable
            fistTab.background = null
        }
    }

    fun loadOrders(source: String) {
        if (AppUtils.isNetworkAvailable(requireContext())) {
            // Source "srl" shows the swipe spinner; any other source, such as "init", shows
            // emptyLayout while the request runs.
            if (source == "srl") binding!!.swipeRefreshLayout.isRefreshing = true
            else binding!!.emptyLayout.visibility = View.VISIBLE
            // The token stored under "user_token" is sent as a Bearer header, and the response is
            // handled by callback.
            orderHistoryApi().getIncompleteOrderHistory("Bearer ${sessionHelper!!.getString(requireContext(), "user_token")}")
                .enqueue(callback)
        } else {
            // When offline, the request is skipped, any swipe spinner is stopped and the list
            // already in memory is re-sorted.
            binding?.swipeRefreshLayout?.isRefreshing = false
            AppUtils.showToast(attachedContext, getString(R.string.Internet_connection_not_available))
            refreshList()
        }
    }

    fun navigateBack() {
        // A MainActivity host is told onConnectionState(true, false) before the back stack is
        // popped; any other host just pops.
        if (requireActivity() is MainActivity) (requireActivity() as MainActivity).onConnectionState(true, false)
        NavHostFragment.findNavController(this).popBackStack()
    }

    override fun onResume() {
        super.onResume()
        // Any key other than "" and "dateCreated" uses the time label, the same rule
        // applySortOrder follows; e.g. "pickupTimeDsc" gets the time label and isDescending true.
        if (AppState.dateCreatedSortKey != "" && AppState.dateCreatedSortKey != "dateCreated") {
            setTimeLabel(binding!!.mbDate)
        }
        isDescending = AppState.dateCreatedSortKey.endsWith("Dsc")
        // A queued message is shown once and then cleared, so the next resume does not repeat it.
        AppState.pendingMessage?.apply {
            ToastHelper.showToast(0, this, attachedContext, handler)
            AppState.pendingMessage = null
        }
    }

    /**
     * Clears every dialog option, stores the key, then highlights the matching option: "" and
     * "dateCreated" pick option2 with the date label; pickupTime, deliveryTime, dateCreatedDsc,
     * pickupTimeDsc and deliveryTimeDsc pick option6, option4, option3, option7 and option5 with
     * the time label. Keys ending in "Dsc" set isDescending. An unknown key is still stored, but
     * no option is selected and the label and flag keep their old values.
     */
    fun applySortOrder(option: String, updateDb: Boolean) {
        resetSortOptions(context, sortPrefs)
        AppState.dateCreatedSortKey = option
        when (option) {
            "" -> {
                selectSortOption(context, sortPrefs?.option2)
                setDateLabel(binding!!.mbDate)
                isDescending = false
            }

            "dateCreated" -> {
                selectSortOption(context, sortPrefs!!.option2)
                setDateLabel(binding!!.mbDate)
                isDescending = false
            }

            "pickupTime" -> {
                selectSortOption(context, sortPrefs!!.option6)
                setTimeLabel(binding!!.mbDate)
                isDescending = false
            }

            "deliveryTime" -> {
                selectSortOption(context, sortPrefs!!.option4)
                setTimeLabel(binding!!.mbDate)
                isDescending = false
            }

            "dateCreatedDsc" -> {
                selectSortOption(context, sortPrefs!!.option3)
                setTimeLabel(binding!!.mbDate)
                isDescending = true
            }

            "pickupTimeDsc" -> {
                selectSortOption(context, sortPrefs!!.option7)
                setTimeLabel(binding!!.mbDate)
                isDescending = true
            }

            "deliveryTimeDsc" -> {
                selectSortOption(context, sortPrefs!!.option5)
                setTimeLabel(binding!!.mbDate)
                isDescending = true
            }
        }
        // With updateDb false only the dialog, label and flag change; the list is left in its
        // current order.
        if (updateDb) refreshList()
    }

    fun refreshList() {
        if (attachedContext == null) return
        when (AppState.dateCreatedKey) {
            "dateCreated" -> {}
            "pickupTime" -> {}
            "deliveryTime" -> {}
        }

        // Each call starts a new thread running the same sorterTask instance.
        Thread(sorterTask).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared sort key goes back to "dateCreated", so the next reader of AppState starts
        // from the default order.
        orderHistory.clear()
        AppState.dateCreatedSortKey = "dateCreated"
        adapter = null
        binding = null
    }

}

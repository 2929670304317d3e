/*
 * Shows the orders held by the shared MainViewModel in a RecyclerView, with pull-to-refresh, a
 * search box, and buttons for a status filter and a date sort. onCreateView builds
 * OrderListBinding by looking up each required child view. onViewCreated wires up the adapter, the
 * listeners and the LiveData observers, and each new orderState value refills the orders list in
 * place. loadOrders copies the filter and sort keys kept in AppState into a shared request object
 * before asking the view model to reload, and applyOrderFilter and applyDateSort store new keys,
 * restyle the popup rows and buttons, and may trigger that reload. The static isShowing flag
 * tracks whether the tab is on screen, and onResume may also show a review prompt driven by usage
 * counters kept in preferences.
 */
package com.velsalor.dispatch.fragments

import app.orders.OrderListAdapter
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui2.BaseLocationFragment
import app.ui2.OrderFilterClickListener
import app.ui2.OrdersLoadSuspendLambda
import app.coroutines.OrdersCollector
import app.ui.binding.OrderDialogBinding
import app.ui.binding.DateSortBinding
import app.ui.binding.OrderListBinding
import app.ui.binding.OtherMessageRowBinding
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.activities.mainactivity.MainViewModel
import com.velsalor.messages.utils.WrapContentLinearLayoutManager
import com.wang.avi.AVLoadingIndicatorView
import app.crypto2.ApiClient
import androidx.core.content.ContextCompat
import app.prefs.ViewUtils
import app.dialogs.OrderCounts
import app.dialogs.SearchViewBinder
import kotlinx.coroutines.launch
import callbacks.ActionCallback
import app.dispatch.network.AppState
import common.AppGlobals
import app.utils.AppUtils
import common.analyticsLogger

class OrdersFragment : BaseLocationFragment() {

    /**
     * isShowing lives in the companion, so it is shared by every instance. onResume sets it to
     * true, and onPause, onStop, onDestroyView and onDetach each set it back to false.
     */
    companion object {
        @JvmField
        var isShowing = false

        /** Order polling may start while the orders tab is showing. */
        @JvmField
        val initialState = PollingGate()
    }

    /**
     * isEnabled reads isShowing on every call, so initialState reports current visibility rather
     * than the value at the time it was created.
     */
    class PollingGate {
        fun isEnabled() = isShowing
    }

    /**
     * Non-null only from a successful onCreateView until onDestroyView. Every use goes through ?.,
     * so calls made after the view is gone do nothing.
     */
    @JvmField var binding: OrderListBinding? = null
    /**
     * These two are nulled in onDestroyView. While they are null, applyOrderFilter and
     * applyDateSort return before storing any key.
     */
    @JvmField var orderFilterBinding: OtherMessageRowBinding? = null
    @JvmField var dateSortBinding: DateSortBinding? = null

    /**
     * The same list is handed to the adapter, and the orderState observer clears and refills it
     * before calling notifyDataSetChanged.
     */
    @JvmField val orders = ArrayList<CurrentOrderResponseItem>()
    var ordersAdapter: OrderListAdapter? = null
    /**
     * True when the date key ends with "Dsc". onResume sets it, and so does each named case in
     * applyDateSort.
     */
    var sortDescending = false

    /**
     * Refers to the OrderCounts object itself, so each loadOrders call writes its status and order
     * keys into that one shared object.
     */
    private val ordersFilter = OrderCounts


    private var ordersHelper: SearchViewBinder? = null
    /** The orders search box and the adapter it filters, once bound. */
    val searchBinder get() = ordersHelper

    val viewModel: MainViewModel by activityViewModels()

    var attachedContext: Context? = null

    /**
     * Only a non-empty message stops the progress panel and the refresh spinner. An empty one
     * leaves both as they are.
     */
    override fun onQueryChanged(errorMessage: String) {
        if (errorMessage.isNotEmpty()) {
            binding?.clProgress?.visibility = View.GONE
            binding?.srlOrders?.isRefreshing = false
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the style helpers and setToolbarTitle. Once onDetach clears it, those methods
        // return without doing anything.
        attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_order, container, false)

        // The first required child view that cannot be found is reported
        val missingId: Int = run {
            // Every lookup ends in ?: return@run with its own id, so run yields the id of the
            // first view not found, in this order. For example, if cl_no_orders exists but
            // cl_progress does not, missingId is R.id.cl_progress.
            val clNoOrders = AppUtils.findChildViewById(R.id.cl_no_orders, view) as ConstraintLayout?
                ?: return@run R.id.cl_no_orders
            val clProgress = AppUtils.findChildViewById(R.id.cl_progress, view) as ConstraintLayout?
                ?: return@run R.id.cl_progress
            // The inflated layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            val divider1 = AppUtils.findChildViewById(R.id.divider1, view)
                ?: return@run R.id.divider1
            val ivNoOrders = AppUtils.findChildViewById(R.id.iv_no_orders, view) as ImageView?
                ?: return@run R.id.iv_no_orders
            val llContainer = AppUtils.findChildViewById(R.id.ll_container, view) as ConstraintLayout?
                ?: return@run R.id.ll_container
            val loadingView = AppUtils.findChildViewById(R.id.loadingView, view) as AVLoadingIndicatorView?
                ?: return@run R.id.loadingView
            val mbDate = AppUtils.findChildViewById(R.id.mb_date, view) as TextView?
                ?: return@run R.id.mb_date
            val mbFilter = AppUtils.findChildViewById(R.id.mb_filter, view) as TextView?
                ?: return@run R.id.mb_filter
            val rvOrders = AppUtils.findChildViewById(R.id.rv_orders, view) as RecyclerView?
                ?: return@run R.id.rv_orders
            val srlOrders = AppUtils.findChildViewById(R.id.srl_orders, view) as SwipeRefreshLayout?
                ?: return@run R.id.srl_orders
            // sv_search is only checked for presence. It is not passed into OrderListBinding.
            if (AppUtils.findChildViewById(R.id.sv_search, view) as SearchView? == null) {
                return@run R.id.sv_search
            }
            val tvStagingMode = AppUtils.findChildViewById(R.id.tv_staging_mode, view) as TextView?
                ?: return@run R.id.tv_staging_mode

            binding = OrderListBinding(
                root, clNoOrders, clProgress, root, divider1, ivNoOrders,
                llContainer, loadingView, mbDate, mbFilter, rvOrders, srlOrders, tvStagingMode
            )
            // Because run is inline, this returns from onCreateView itself, so the exception below
            // is reached only when some lookup returned an id.
            return root
        }

        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter survives view destruction until the fragment is destroyed, but onViewCreated
        // builds a fresh one on each new view.
        ordersAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.orderState.removeObservers(viewLifecycleOwner)
        // The adapter is detached from the RecyclerView while binding is still set, since after
        // the next lines there is no path left to it.
        binding?.rvOrders?.adapter = null
        isShowing = false
        binding = null
        orderFilterBinding = null
        dateSortBinding = null
        // Dismisses whatever dialog AppUtils currently holds, so it does not stay on screen after
        // the view is gone. The ?. skips the call when there is none.
        AppUtils.dialog?.dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        attachedContext = null
        isShowing = false
    }

    override fun onPause() {
        super.onPause()
        isShowing = false
        // Writes the same preferences file and key as onResume, so the stored value is the time
        // the tab was last shown or left.
        val currentTime = ViewUtils.getCurrentUtcTimestamp()
        context?.getSharedPreferences("last_order_fragment_visit_time", Context.MODE_PRIVATE)
            ?.edit()
            ?.putString("last_order_fragment_visit_time", currentTime)
            ?.apply()
    }

    override fun onResume() {
        super.onResume()
        isShowing = true
        binding?.apply {
            // Keys other than the empty key and "currentOrders" mark the filter button as applied.
            // The date button follows the same rule with "dateCreated".
            if (AppState.currentOrdersKey != "" && AppState.currentOrdersKey != "currentOrders") {
                ApiClient.markFilterApplied(mbFilter)
            }
            
            if (AppState.dateCreatedKey != "" && AppState.dateCreatedKey != "dateCreated") {
                ApiClient.markFilterApplied(mbDate)
            }
            
            // The check is case-sensitive. "pickupTimeDsc" gives true, while "dateCreated" and
            // "pickupTimedsc" give false.
            sortDescending = AppState.dateCreatedKey.endsWith("Dsc", false)
        }

        val currentTime = ViewUtils.getCurrentUtcTimestamp()
        context?.getSharedPreferences("last_order_fragment_visit_time", Context.MODE_PRIVATE)
            ?.edit()
            ?.putString("last_order_fragment_visit_time", currentTime)
            ?.apply()

        val ctx = requireContext()
        val ratingTime = AppGlobals.preferences.getLong("last_rating_given_time", 0)
        // A stored rating time keeps the prompt from showing. Once more than 10368000000 ms have
        // passed since that time, it is reset to 0, so a later onResume takes the else branch.
        if (ratingTime != 0L) {
            val millis = AppGlobals.preferences.getLong("last_rating_given_time", 0)
            if (System.currentTimeMillis() - millis > 10368000000L) {
                AppGlobals.preferences.edit {
                    putLong("last_rating_given_time", 0)
                }
            }
        } else {
            val currentMillis = System.currentTimeMillis()
            val lastShownDate = AppGlobals.preferences.getLong("last_review_dialog_shown_date", 0)
            // The prompt is considered only when at least 2592000000 ms have passed since it was
            // last shown. The default of 0 lets the first check pass.
            if (currentMillis - lastShownDate >= 2592000000L) {
                val duration =
                    AppGlobals.preferences.getLong("session_duration", 0) / 3600f
                val usesFrequency =
                    AppGlobals.preferences.getInt("uses_frequency", 0).toFloat()
                val completedOrders =
                    AppGlobals.preferences.getInt("completed_orders_count", 0).toFloat()

                // Weighted sum of the three counters. For example, session_duration 180000 gives
                // 50, uses_frequency is 80 and completed_orders_count is 100, so 50*0.4 + 80*0.4 +
                // 100*0.2 = 72, which reaches 62 and shows the dialog.
                val score: Float =
                    (duration * 0.4f) + (usesFrequency * 0.4f) + (completedOrders * 0.2f)
                if (score >= 62) {
                    val text = ctx.getString(R.string.Enjoying_this_app)
                    AppUtils.showReviewDialog(ctx, text, "enjoying_app")

                    // After the dialog is shown, all three counters restart from zero and the
                    // shown date is stored, so the interval check above holds the prompt back next
                    // time.
                    AppGlobals.preferences.edit {
                        putLong("session_duration", 0)
                    }
                    AppGlobals.preferences.edit {
                        putInt("uses_frequency", 0)
                    }
                    AppGlobals.preferences.edit {
                        putInt("completed_orders_count", 0)
                    }

                    val shownDate = System.currentTimeMillis()
                    AppGlobals.preferences.edit {
                        putLong(
                            "last_review_dialog_shown_date",
                            shownDate
                        )
                    }

                    // The logger is read once into a local, so the null check and the calls that
                    // follow use the same value.
                    val analyticsLogger = analyticsLogger
                    if (analyticsLogger != null) {
                        try {
                            val bundle = Bundle()
                            bundle.putString("review_info_android", analyticsLogger.getInfoPrefix() + "rating_appeared")
                            analyticsLogger.analytics.logEvent("review_android", bundle)
                        } catch (e: Exception) {
                            // Analytics failures are ignored
                        }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isShowing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the binding is null, the adapter, layout manager and click listeners are not set up
        // at all.
        binding?.apply {
            val adapter = OrderListAdapter(
                requireActivity(),
                this@OrdersFragment,
                orders,
                // An action on an order that went through reloads the list.
                object : ActionCallback {
                    override fun onRefresh() {
                        loadOrders()
                    }
                },
                viewModel
            )
            ordersAdapter = adapter
            rvOrders.apply {
                layoutManager = WrapContentLinearLayoutManager()
                setAdapter(ordersAdapter)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
            }
            // Pull-to-refresh reloads the list. The orderState observer is what turns isRefreshing
            // off again.
            srlOrders.setOnRefreshListener { loadOrders() }
            // Each click builds a new OrderFilterClickListener. The two buttons differ only in the
            // number passed to it.
            mbFilter.setOnClickListener {
                OrderFilterClickListener(this@OrdersFragment, 0).onClick(it)
            }
            mbDate.setOnClickListener {
                OrderFilterClickListener(this@OrdersFragment, 1).onClick(it)
            }
        }

        // Built after the adapter so that it receives the current one. If the view is null,
        // ordersHelper stays null and searchBinder returns null.
        this.view?.let {
            ordersHelper = SearchViewBinder(it, ordersAdapter)
        }

        binding?.divider1?.visibility = View.GONE
        
        viewModel.orderState.observe(viewLifecycleOwner) {
             orders.clear()
             // A null value becomes an empty list, which clears the screen and leads to the
             // no-orders panel below.
             orders.addAll(it as Collection<CurrentOrderResponseItem>? ?: emptyList())
             ordersAdapter?.notifyDataSetChanged()
             // The chosen filter and sort are applied to the new list (OrdersFilterSuspendLambda).
             OrdersCollector(lifecycleScope.coroutineContext, true).let { c -> c.launch(1, c, OrdersLoadSuspendLambda(this, null)) }
             binding?.clProgress?.visibility = View.GONE
             binding?.srlOrders?.isRefreshing = false
             
             // The empty panel depends on the adapter's itemCount read right after the refill, not
             // on the size of the orders list.
             if (ordersAdapter?.itemCount == 0) {
                 binding?.clNoOrders?.visibility = View.VISIBLE
             } else {
                 binding?.clNoOrders?.visibility = View.GONE
             }
        }
        // This observer only ever hides the progress panel. Showing it is left to loadOrders and
        // to the network check below.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (!it) {
                binding?.clProgress?.visibility = View.GONE
            }
        }

        // The progress panel is shown on start only when the network is available. Otherwise its
        // visibility is left unchanged.
        if (AppUtils.isNetworkAvailable(context)) {
            binding?.clProgress?.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the highlight: both texts go back to black and only the label loses its background.
     * Nothing happens if the fragment is detached.
     */
    fun resetFilterStyle(v1: TextView, v2: TextView) {
        val ctx = attachedContext ?: return
        v1.setTextColor(ContextCompat.getColor(ctx, R.color.black))
        v2.setTextColor(ContextCompat.getColor(ctx, R.color.black))
        v1.background = null
    }

    /**
     * The opposite of resetFilterStyle: both texts take the theme color and only the label gets
     * the selected background.
     */
    fun highlightFilterTab(v1: TextView, v2: TextView) {
        val ctx = attachedContext ?: return
        v1.setTextColor(ContextCompat.getColor(ctx, R.color.theme))
        v2.setTextColor(ContextCompat.getColor(ctx, R.color.theme))
        v1.background = ContextCompat.getDrawable(ctx, R.drawable.bg_dialog_item_selected)
    }

    /**
     * All seven rows are reset first, so at most one ends up highlighted. The key is stored in
     * AppState before any reload, because loadOrders reads it from there. An unknown key leaves
     * every row plain and the button style unchanged, but it is still stored.
     */
    fun applyOrderFilter(orderFilter: String, blnCallFilterApi: Boolean) {
        val orderFilterViewBinding = orderFilterBinding ?: return
        
        resetFilterStyle(orderFilterViewBinding.tvAllOrder, orderFilterViewBinding.tvAllOrderCount)
        resetFilterStyle(orderFilterViewBinding.tvCurrentOrder, orderFilterViewBinding.tvCurrentOrderCount)
        resetFilterStyle(orderFilterViewBinding.tvScheduledOrder, orderFilterViewBinding.tvScheduleOrderCount)
        resetFilterStyle(orderFilterViewBinding.tvUnassignedOrders, orderFilterViewBinding.tvUnassignedOrderCount)
        resetFilterStyle(orderFilterViewBinding.tvOnTheWayOrders, orderFilterViewBinding.tvOnTheWayOrderCount)
        resetFilterStyle(orderFilterViewBinding.tvStartedOrders, orderFilterViewBinding.tvStartedOrderCount)
        resetFilterStyle(orderFilterViewBinding.tvPickUpOrders, orderFilterViewBinding.tvPickUpOrderCount)

        AppState.currentOrdersKey = orderFilter

        binding?.apply {
            val btnFilter = mbFilter
            
            // An empty key is styled the same as "currentOrders": the current-orders row is
            // highlighted and the button is shown as default.
            if (orderFilter == "") {
                highlightFilterTab(orderFilterViewBinding.tvCurrentOrder, orderFilterViewBinding.tvCurrentOrderCount)
                ApiClient.markFilterDefault(btnFilter)
            } else {
                when (orderFilter) {
                    "allOrders" -> {
                        highlightFilterTab(orderFilterViewBinding.tvAllOrder, orderFilterViewBinding.tvAllOrderCount)
                        ApiClient.markFilterApplied(btnFilter)
                    }
                    "currentOrders" -> {
                        highlightFilterTab(orderFilterViewBinding.tvCurrentOrder, orderFilterViewBinding.tvCurrentOrderCount)
                        ApiClient.markFilterDefault(btnFilter)
                    }
                    "scheduledOrders" -> {
                        highlightFilterTab(orderFilterViewBinding.tvScheduledOrder, orderFilterViewBinding.tvScheduleOrderCount)
                        ApiClient.markFilterApplied(btnFilter)
                    }
                    "unassignedOrders" -> {
                        highlightFilterTab(orderFilterViewBinding.tvUnassignedOrders, orderFilterViewBinding.tvUnassignedOrderCount)
                        ApiClient.markFilterApplied(btnFilter)
                    }
                    "started" -> {
                        highlightFilterTab(orderFilterViewBinding.tvStartedOrders, orderFilterViewBinding.tvStartedOrderCount)
                        ApiClient.markFilterApplied(btnFilter)
                    }
                    "pickedUpOrders" -> {
                        highlightFilterTab(orderFilterViewBinding.tvPickUpOrders, orderFilterViewBinding.tvPickUpOrderCount)
                        ApiClient.markFilterApplied(btnFilter)
                    }
                    "onTheWayOrders" -> {
                        highlightFilterTab(orderFilterViewBinding.tvOnTheWayOrders, orderFilterViewBinding.tvOnTheWayOrderCount)
                        ApiClient.markFilterApplied(btnFilter)
                    }
                }
                
                // The list is reloaded only when the caller asks for it. Otherwise only the
                // styling and AppState change.
                if (blnCallFilterApi) {
                    loadOrders()
                }
            }
        }
    }

    /**
     * Needs both the popup binding and the list binding, and returns without storing the key if
     * either is missing.
     */
    fun applyDateSort(dateFilter: String, blnCallFilterApi: Boolean) {
        val dateSort = dateSortBinding ?: return
        val builder = binding ?: return
        
        // Every sort option is cleared first, so at most one ends up selected. An unknown key
        // selects none, though it is still stored.
        ApiClient.clearSortSelection(context, dateSort)

        val mbDate = builder.mbDate
        AppState.dateCreatedKey = dateFilter

        if (dateFilter == "") {
            ApiClient.selectSortOption(context, dateSort.llDateCreated)
            ApiClient.markFilterDefault(mbDate)
        } else {
            // Switches on AppState.dateCreatedKey, which was set to dateFilter just above. An
            // empty key falls to the branch above and leaves sortDescending unchanged.
            when (AppState.dateCreatedKey) {
                "dateCreated" -> {
                    ApiClient.selectSortOption(context, dateSort.llDateCreated)
                    ApiClient.markFilterDefault(mbDate)
                    sortDescending = false
                }
                "pickupTime" -> {
                    ApiClient.selectSortOption(context, dateSort.llPickupTime)
                    ApiClient.markFilterApplied(mbDate)
                    sortDescending = false
                }
                "deliveryTime" -> {
                    ApiClient.selectSortOption(context, dateSort.llDeliveryTime)
                    ApiClient.markFilterApplied(mbDate)
                    sortDescending = false
                }
                "dateCreatedDsc" -> {
                    ApiClient.selectSortOption(context, dateSort.llDateCreatedDsc)
                    ApiClient.markFilterApplied(mbDate)
                    sortDescending = true
                }
                "pickupTimeDsc" -> {
                    ApiClient.selectSortOption(context, dateSort.llPickupTimeDsc)
                    ApiClient.markFilterApplied(mbDate)
                    sortDescending = true
                }
                "deliveryTimeDsc" -> {
                    ApiClient.selectSortOption(context, dateSort.llDeliveryTimeDsc)
                    ApiClient.markFilterApplied(mbDate)
                    sortDescending = true
                }
            }
        }

        // When requested, the reload happens for every key, including the empty one.
        if (blnCallFilterApi) {
            loadOrders()
        }
    }

    /** Names under which the filter and sort popups' rows call the two methods above. */
    fun applyFilter(orderFilter: String, blnCallFilterApi: Boolean) = applyOrderFilter(orderFilter, blnCallFilterApi)

    fun applySort(dateFilter: String, blnCallFilterApi: Boolean) = applyDateSort(dateFilter, blnCallFilterApi)

    /**
     * Only forwards to setToolbarTitle.
     */
    fun setFilterTitle(title: String) = setToolbarTitle(title)

    fun setToolbarTitle(title: String) {
        val ctx = attachedContext ?: return
        // The attached context must be an Activity, or this cast throws. The title is set only
        // when that activity is a MainActivity.
        val activity = ctx as Activity
        if (activity is MainActivity) {
            activity.binding?.homeScreen?.tvTitle?.text = title
        }
    }

    /**
     * Runs in lifecycleScope, so the work is tied to the fragment's lifecycle. The progress panel
     * stays visible until the orderState observer or a false isLoading hides it.
     */
    fun loadOrders() {
        lifecycleScope.launch {
            binding?.clProgress?.visibility = View.VISIBLE
            // Both keys are copied on each call, so the request always carries the latest AppState
            // values.
            ordersFilter.orderStatus = AppState.currentOrdersKey
            ordersFilter.orderBy = AppState.dateCreatedKey
            viewModel.loadOrders(ordersFilter)
        }
    }
}

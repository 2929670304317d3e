/*
 * Shows the user's completed orders in a list that can be refreshed by swiping, with a control for
 * choosing the sort order. onViewCreated connects the list to an adapter over the fragment's own
 * `orders` object. It then either fetches from the network, if that object is empty, or starts the
 * background task on the data already held. loadOrders sends the stored user token as a Bearer
 * header and hands the reply to ResponseCallback with code 10. The chosen sort key is kept in
 * AppState.dateCreatedFilterKey: applySortOrder writes it, and onResume reads it to set the label
 * and the descending flag. `binding` is live only from onCreateView to onDestroyView, and
 * appContext only from onAttach to onDetach.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.callbacks.ResponseCallback
import app.crypto2.ApiClient
import app.dispatch.network.AppState
import app.prefs.PrefsHelper
import app.startup.EmptyStateBinding
import app.ui.ToastHelper
import app.ui.binding.DriverOrderBinding
import app.ui.binding.OrderDialogBinding
import app.orderhistory.CompletedOrdersClickListener
import app.orderhistory.CompletedOrdersTask
import app.orderhistory.OrderHistoryAdapter
import app.orderhistory.SearchToolbarHolder
import app.utils.AppUtils
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.models.orderhistoryresponse.OrderHistoryResponse
import androidx.navigation.fragment.NavHostFragment

class CompletedOrdersFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView and onDestroy, so the `!!` uses below
     * assume the view exists.
     */
    @JvmField var binding: DriverOrderBinding? = null
    /**
     * Not assigned in this class, yet applySortOrder dereferences it with `!!` for every key
     * except the empty one.
     */
    var dialogBinding: OrderDialogBinding? = null
    var sessionStore: PrefsHelper? = null
    @JvmField var adapter: OrderHistoryAdapter? = null
    /**
     * Created once per fragment instance and given to the adapter, so it outlives any single view;
     * onViewCreated checks whether it is empty to choose its load path.
     */
    @JvmField val orders = OrderHistoryResponse()
    /**
     * True when the sort key ends in "Dsc" (case-sensitive), e.g. "pickupTimeDsc" gives true and
     * "pickupTime" gives false.
     */
    var descending = false
    var appContext: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_completed_orders, container, false)
        binding = DriverOrderBinding.bind(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting the shared key to "dateCreated" means the next instance starts in ascending
        // creation-date order rather than the last chosen sort.
        orders.clear()
        AppState.dateCreatedFilterKey = "dateCreated"
        adapter = null
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        appContext = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The integer passed to CompletedOrdersClickListener selects its action: 0 here, 2 for the
        // date button and 1 for the empty-state action.
        binding!!.toolbar.setNavigationOnClickListener(CompletedOrdersClickListener(this, 0))
        sessionStore = PrefsHelper()

        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.setHasFixedSize(true)
        adapter = OrderHistoryAdapter(requireContext(), this, orders)
        binding!!.recyclerView.adapter = adapter

        (binding!!.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // "srl" makes loadOrders show the swipe spinner instead of the full loading overlay.
        binding!!.swipeRefresh.setOnRefreshListener { loadOrders("srl") }
        binding!!.mbDate.setOnClickListener(CompletedOrdersClickListener(this, 2))

        // The list is kept when the view is recreated on the same instance, so a held list skips
        // the network and only starts the background task.
        if (orders.isEmpty()) {
            loadOrders("init")
        } else {
            startLoading()
        }

        if (binding != null) {
            SearchToolbarHolder(binding!!.root, adapter)
        }

        if (binding != null) {
            val b: EmptyStateBinding = binding!!.emptyState
            val emptyAction: TextView? = b.emptyAction
            emptyAction?.setOnClickListener(CompletedOrdersClickListener(this, 1))
            val bg = ContextCompat.getDrawable(requireContext(), R.drawable.bg_tab_item)
            b.emptyTitle.background = bg
            b.emptyAction.background = null
        }
    }

    /**
     * Another name for loadOrders with the same source tag.
     */
    fun loadDeliveries(source: String) = loadOrders(source)

    fun loadOrders(source: String) {
        if (AppUtils.isNetworkAvailable(requireContext())) {
            // Any source other than "srl", such as "init", shows loadingLayout instead.
            if (source == "srl") {
                binding!!.swipeRefresh.isRefreshing = true
            } else {
                binding!!.loadingLayout.visibility = View.VISIBLE
            }
            val retrofit = ApiClient.getOrderHistoryApi()
            // The token is read from preferences under "user_token" and prefixed with "Bearer ".
            retrofit.getCompleteOrderHistory("Bearer " + sessionStore!!.getString(
                requireContext(),
                "user_token"))
                .enqueue(ResponseCallback(this, 10))
        } else {
            // When offline, only a message is shown, and any swipe spinner is stopped.
            binding?.swipeRefresh?.isRefreshing = false
            AppUtils.showToast(appContext, getString(R.string.Internet_connection_not_available))
        }
    }

    fun goBack() {
        // Only a MainActivity host is told the connection state (true, false) before the back
        // stack is popped.
        if (requireActivity() is MainActivity) {
            val mainActivity = requireActivity() as MainActivity
            mainActivity.onConnectionState(true, false)
        }
        NavHostFragment.findNavController(this).popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
    }

    override fun onResume() {
        super.onResume()

        // The empty key and the default "dateCreated" leave the button label as it is; any other
        // stored key switches it to the time label.
        if (AppState.dateCreatedFilterKey != "" && AppState.dateCreatedFilterKey != "dateCreated") {
            ApiClient.setTimeLabel(binding!!.mbDate)
        }
        descending = AppState.dateCreatedFilterKey.endsWith("Dsc", false)
        val message = AppState.pendingMessage
        // The pending message is cleared after it is shown, so it appears on only one resume.
        if (message != null) {
            val mainHandler = Handler(Looper.getMainLooper())
            ToastHelper.showToast(0, message, appContext, mainHandler)
            AppState.pendingMessage = null
        }
    }

    /**
     * Each key highlights one dialog option and sets the date label (for "" and "dateCreated") or
     * the time label (for the rest). An unrecognised key is still stored, but it highlights
     * nothing and leaves `descending` unchanged.
     */
    fun applySortOrder(key: String, loadNow: Boolean) {
        ApiClient.resetSortOptions(context, dialogBinding)
        AppState.dateCreatedFilterKey = key
        when (key) {
            "" -> {
                ApiClient.highlightOption(context, dialogBinding?.option2)
                ApiClient.setDateLabel(binding!!.mbDate)
            }
            "dateCreated" -> {
                ApiClient.highlightOption(context, dialogBinding!!.option2)
                ApiClient.setDateLabel(binding!!.mbDate)
                descending = false
            }
            "deliveryTime" -> {
                ApiClient.highlightOption(context, dialogBinding!!.option4)
                ApiClient.setTimeLabel(binding!!.mbDate)
                descending = false
            }
            "pickupTime" -> {
                ApiClient.highlightOption(context, dialogBinding!!.option6)
                ApiClient.setTimeLabel(binding!!.mbDate)
                descending = false
            }
            "dateCreatedDsc" -> {
                ApiClient.highlightOption(context, dialogBinding!!.option3)
                ApiClient.setTimeLabel(binding!!.mbDate)
                descending = true
            }
            "deliveryTimeDsc" -> {
                ApiClient.highlightOption(context, dialogBinding!!.option5)
                ApiClient.setTimeLabel(binding!!.mbDate)
                descending = true
            }
            "pickupTimeDsc" -> {
                ApiClient.highlightOption(context, dialogBinding!!.option7)
                ApiClient.setTimeLabel(binding!!.mbDate)
                descending = true
            }
        }
        // When loadNow is false, only the key and the UI change, and the list is not reloaded.
        if (loadNow) {
            startLoading()
        }
    }

    fun startLoading() {
        // Returns early while detached, because the task needs a live context.
        if (appContext == null)
            return
        // The sort key is read here, but no branch acts on it
        when (AppState.dateCreatedKey) {
            "dateCreated" -> {}
            "pickupTime" -> {}
            "deliveryTime" -> {}
        }
        binding?.loadingLayout?.visibility = View.VISIBLE
        // A new thread is started on every call, each running a CompletedOrdersTask for this
        // fragment with code 0.
        Thread(CompletedOrdersTask(this, 0)).start()
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}

/*
 * Shows the drivers that an order can be assigned to, and sends the assign request for the chosen
 * driver. onCreateView looks up every required child view and builds the binding, or throws with
 * the name of the first view that is absent. onViewCreated then posts a DispatchRunnable for this
 * fragment to run later on the main thread. The companion's assignDriver picks the pre-assign or
 * the plain assign endpoint and hands the reply to OrderAssignCallback, and logOrderAssigned
 * records an analytics event. The lifecycle methods clear the shared isShowing flag and drop view,
 * context and presenter references, so later code must null-check them.
 */
package com.velsalor.dispatch.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainViewModel
import com.velsalor.dispatch.models.DriverResponse
import com.wang.avi.AVLoadingIndicatorView
import app.dispatch.DispatchRunnable
import app.dispatch.network.DispatchApi
import app.assignorder.ui.DriverListHolder
import app.orders.DriversAdapter
import app.dialogs.DriverFilterPopup
import app.dialogs.DriverSortPopup
import app.ui.binding.DriversFragmentBinding
import app.ui2.BaseLocationFragment
import app.ui2.OrderAssignCallback
import app.prefs.PrefsHelper
import app.prefs.ViewUtils
import retrofit2.Call
import retrofit2.Callback

/**
 * Driver list screen that can assign an order to a driver. isShowing lives in the companion object,
 * so every instance shares it rather than each fragment having its own.
 */
class DriversFragment : BaseLocationFragment() {
    /**
     * items below is delegated to this property, so both names read and write the same reference.
     */
    @JvmField var driversAdapter: DriverListHolder? = null
    /** The assign screen's link to this page, cleared by CallbackRunnable once the first driver list has been handled. */
    var items: DriverListHolder? by this::driversAdapter
    @JvmField var presenter: DriversAdapter? = null
    @JvmField var binding: DriversFragmentBinding? = null
    @JvmField var context: Context? = null
    @JvmField var preferences: PrefsHelper? = null
    /**
     * Starts at 0; assignDriver takes its order id as a parameter instead of reading this field.
     */
    @JvmField var orderId: Long = 0
    /**
     * assignDriver branches on this: true sends a JSON body to preAssignOrder, and false passes
     * the ids to assignOrder.
     */
    @JvmField var isPreAssign: Boolean = false
    var filterHelper: DriverFilterPopup? = null
    var sortHelper: DriverSortPopup? = null
    @JvmField var searchQuery: String = ""
    // The drivers the adapter shows; DriverListUpdater refills it in place.
    val drivers = ArrayList<DriverResponse>()

    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance;
     * assignDriver reads its driverState to find a driver's name.
     */
    val viewModel: MainViewModel by activityViewModels()

    /**
     * Only a non-empty message hides the progress overlay and stops the swipe spinner; an empty
     * message leaves both as they are.
     */
    override fun onQueryChanged(errorMessage: String) {
        if (errorMessage.isNotEmpty()) {
            binding?.clProgress?.visibility = View.GONE
            binding?.srlDrivers?.isRefreshing = false
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView: View = inflater.inflate(R.layout.fragment_drivers, container, false)
        // Bind the required views; a missing one is reported by its resource name
        var missingId = R.id.cl_main_layout
        // missingId is moved forward before each lookup, so when one returns null it still holds
        // that view's id; for example, an absent srl_drivers skips every later branch and the
        // throw names srl_drivers.
        val clMainLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_main_layout)
        if (clMainLayout != null) {
            missingId = R.id.cl_no_drivers
            val clNoDrivers = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_no_drivers)
            if (clNoDrivers != null) {
                missingId = R.id.cl_progress
                val clProgress = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.cl_progress)
                if (clProgress != null) {
                    // The layout root must be a ConstraintLayout or this cast throws; the same
                    // root fills both the first and the fifth binding argument.
                    val root = rootView as ConstraintLayout
                    missingId = R.id.iv_no_orders
                    val ivNoOrders = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_no_orders)
                    if (ivNoOrders != null) {
                        missingId = R.id.ll_container
                        val llContainer = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.ll_container)
                        if (llContainer != null) {
                            missingId = R.id.loadingView
                            val loadingView = ViewBindings.findChildViewById<AVLoadingIndicatorView>(rootView, R.id.loadingView)
                            if (loadingView != null) {
                                missingId = R.id.rv_drivers
                                val rvDrivers = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.rv_drivers)
                                if (rvDrivers != null) {
                                    missingId = R.id.srl_drivers
                                    val srlDrivers = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.srl_drivers)
                                    if (srlDrivers != null) {
                                        missingId = R.id.sv_driver
                                        val svDriver = ViewBindings.findChildViewById<SearchView>(rootView, R.id.sv_driver)
                                        if (svDriver != null) {
                                            missingId = R.id.tv_filter
                                            val tvFilter = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_filter)
                                            if (tvFilter != null) {
                                                missingId = R.id.tv_sort
                                                val tvSort = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_sort)
                                                if (tvSort != null) {
                                                    val newBinding = DriversFragmentBinding(
                                                        root, clMainLayout, clNoDrivers, clProgress, root,
                                                        ivNoOrders, llContainer, loadingView, rvDrivers,
                                                        srlDrivers, svDriver, tvFilter, tvSort
                                                    )
                                                    // Stored before returning so onViewCreated and the
                                                    // posted runnable can reach the views through
                                                    // binding.
                                                    binding = newBinding
                                                    return newBinding.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * context was set in onAttach; after this point both context and presenter read as null.
     */
    override fun onDestroy() {
        super.onDestroy()
        context = null
        presenter = null
    }


    override fun onDestroyView() {
        super.onDestroyView()

        // Runs while the adapter is still attached, before the RecyclerView lets go of it below.
        presenter?.clearExpandedState()

        // Detach anchors from popups before nulling references.
        filterHelper?.anchorView = null
        // Each popup loses its anchor before binding is nulled, so neither keeps the old view tree
        // alive.
        sortHelper?.anchorView = null

        // Detach adapter from RecyclerView
        binding?.rvDrivers?.adapter = null
        isShowing = false
        // Nulled last so the steps above can still reach rvDrivers through it.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        isShowing = false
    }

    /**
     * isShowing is cleared on pause, stop, view destruction and detach. onResume does not set it
     * back.
     */
    override fun onPause() {
        super.onPause()
        isShowing = false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        isShowing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // post defers the runnable until after onViewCreated returns, when binding is already set.
        view.post(DispatchRunnable(this, 21))
    }


    companion object {
        @JvmField
        var isShowing: Boolean = false

        /** The companion itself, as the assign screen reaches it from Java. */
        @JvmField
        val companion = this

        /** Not the review screen's kind (26): the main screen's + button asks this list whether it shows. */
        val kind: Int = 0

        /** Set by the assign screen each time it builds its drivers page. */
        var preAssign: Boolean = false

        /**
         * Builds the call for the chosen driver and enqueues it, so the result arrives later in
         * OrderAssignCallback. If api is null, no call is made and the progress overlay is left as
         * it is. If building or enqueuing throws, only the progress overlay is hidden.
         */
        @JvmStatic
        fun assignDriver(fragment: DriversFragment, api: DispatchApi?, apiKey: String, carrierId: Long, orderId: Long) {
            try {
                val call: Call<JsonObject>?
                if (fragment.isPreAssign) {
                    val request = JsonObject().apply {
                        addProperty("carrierId", carrierId)
                        addProperty("orderId", orderId)
                        // The driver's name is looked up by id in the shared driver list. If the
                        // list is null or no entry has id == carrierId, an empty name is sent. A
                        // value that is not a List throws ClassCastException, which the catch
                        // below handles.
                        addProperty("name", (fragment.viewModel.driverState.value as List<DriverResponse>?)?.firstOrNull { driver: DriverResponse -> driver.id == carrierId }?.name ?: "")
                    }
                    call = api?.preAssignOrder(apiKey, request)
                } else {
                    call = api?.assignOrder(apiKey, orderId, carrierId)
                }
                // The same carrierId and orderId go to the callback, so it can match the reply to
                // this request.
                call?.enqueue(OrderAssignCallback(fragment, carrierId, orderId) as Callback<JsonObject>)
            } catch (e: Exception) {
                fragment.binding?.clProgress?.visibility = View.GONE
            }
        }

        /**
         * Does nothing unless both context and preferences are set. The event text joins email,
         * country name, carrierId and orderId with single spaces; for example, carrierId 12 and
         * orderId 345 end in "12 345". If the fragment is detached, requireActivity throws, and
         * the catch swallows it.
         */
        @JvmStatic
        fun logOrderAssigned(fragment: DriversFragment, carrierId: Long, orderId: Long) {
            try {
                val ctx = fragment.context
                val preferences = fragment.preferences
                if (ctx != null && preferences != null) {
                    val bundle = Bundle()
                    bundle.putString("order_assigned_info_android", preferences.getString(fragment.requireActivity(), "user_email") + " " + preferences.getString(fragment.requireActivity(), "countryName") + " " + carrierId + " " + orderId)
                    ViewUtils.logAnalyticsEvent(ctx, "order_assigned_android", bundle)
                }
            } catch (e: Exception) {
                // ignored
            }
        }
    }
}

/*
 * Shows a bottom sheet for a tapped map marker, with the contact's name and phone and, when an
 * adapter is given, that marker's order list. onViewCreated reads sheetState, which must already
 * be set, and passes the marker snippet to showOrderSection; that method splits the snippet into
 * fields to fill the header. When there are no current orders, it colours the name using saved
 * third-party carrier themes. onPause saves the list's scroll position into the static
 * MainActivity.savedListState, and the next showOrderSection with orders restores it once.
 * onCreateView builds the binding by hand and fails loudly if any required view is missing.
 */
package app.ui2

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.map.SheetState
import app.orders.OrderListAdapter
import app.ui.binding.DriversFragmentBinding
import com.google.android.material.snackbar.TwoValueClickListener
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import kotlin.jvm.internal.Ref

class MapBottomSheetFragment : Fragment() {

    /**
     * Built in onCreateView and dropped in onDestroyView, so every use goes through a null-safe
     * call.
     */
    var binding: DriversFragmentBinding? = null
    var orderAdapter : OrderListAdapter? = null
    /**
     * Must be set before the view is created, because onViewCreated reads it only once;
     * onDestroyView clears it.
     */
    var sheetState : SheetState? = null
    /**
     * Held only between onAttach and onDetach.
     */
    var hostContext: Context? = null

    /**
     * The adapter may be null; the delivery-only path passes null so that only the name and phone
     * are filled in.
     */
    fun showOrderSection(adapter: OrderListAdapter?, snippet: String) {
        val info: String
        orderAdapter = adapter

        binding?.rvOrder?.setLayoutManager(LinearLayoutManager(context))
        binding?.rvOrder?.setHasFixedSize(true)
        binding?.rvOrder?.setAdapter(adapter)

        // Fields are separated by the literal "/#?", and field 0 is the marker type.
        val spiltInfo = snippet.split("/#?")
        // Shared with the phone button's click listener
        val phone = Ref.ObjectRef<String>()
        phone.element = ""
        var name = ""

        // Marker types: pickup, driver, destination
        if (spiltInfo[DEFAULT_INDEX] == "driver" && spiltInfo.size >= 6){
            name = spiltInfo[5]
            phone.element = spiltInfo[4]
        }else if (spiltInfo[DEFAULT_INDEX] == "destination" && spiltInfo.size >= 7){
            name = spiltInfo[5]
            phone.element = spiltInfo[6]
        }
        else if (spiltInfo[DEFAULT_INDEX] == "pickup" && spiltInfo.size >= 4){
            name = spiltInfo[2]
            phone.element = spiltInfo[3]
        }

        binding?.tvDriverName?.text = name
        binding?.ivPhone?.setOnClickListener(TwoValueClickListener(11, this, phone))
        // With no phone, the button is hidden; nothing in this method makes it visible again.
        if (phone.element.isEmpty()) {
            binding?.ivPhone?.visibility = View.GONE
        }

        // With a null adapter, the method stops here, leaving the list, the empty-state views and
        // the order count untouched.
        if (adapter == null) return
        if (adapter.currentOrders.isEmpty()){
            val driverTag = snippet.split("/#?")
            // Field 2 is compared below with each saved carrier's id, and only for driver markers.
            val driverId = driverTag[2]
            binding?.clNoOrderActive?.visibility = View.VISIBLE
            binding?.rvOrder?.visibility = View.GONE

            var arrayList : ArrayList<JsonObject>? = ArrayList()
            // Saved third-party delivery carriers
            val savedPref = requireContext().getSharedPreferences("thirdPartyDelivery", Context.MODE_PRIVATE)
            val savedData = savedPref.getString("thirdPartyDelivery", "")
            // When nothing parses into an array, or the array is empty, arrayList becomes null and
            // no theming is applied.
            val jsonArray = Gson().fromJson(savedData, JsonArray::class.java)

            if (jsonArray != null && jsonArray.size() > 0){
                for (temp in jsonArray) {
                    arrayList!!.add(temp as JsonObject)
                }
            }else{
                arrayList = null
            }

            var primaryColor = "#33C896"
            var fontColor = "#FFFFFF"

            if (arrayList != null){
                for (thirdParty in arrayList){
                    var thirdPartyId:Long = 0
                    try {
                        // If a carrier has no usable "carrier" value, its id stays 0.
                        thirdPartyId = thirdParty.asJsonObject.get("carrier").asLong
                    }catch (e:Exception){
                    }
                    // The colour variables persist across iterations, so a matching carrier
                    // without a theme gets the defaults or the colours of an earlier match.
                    if (driverTag[DEFAULT_INDEX] == "driver" && thirdPartyId == driverId.toLong()){
                        val theme = thirdParty.asJsonObject.get("theme")
                        if (theme != null && !theme.isJsonNull){
                            primaryColor = theme.asJsonObject.get("background").asString
                            fontColor = theme.asJsonObject.get("foreground").asString
                        }
                        binding?.tvDriverName?.setBackgroundColor(Color.parseColor(primaryColor))
                        binding?.tvDriverName?.setTextColor(Color.parseColor(fontColor))
                    }
                }
            }
        }else{
            // The saved position is applied once and then cleared, so later refreshes do not jump
            // back to it.
            val rvState: Parcelable? = MainActivity.savedListState
            if (rvState != null) {
                binding?.rvOrder?.layoutManager?.onRestoreInstanceState(rvState)
                MainActivity.savedListState = null
            }
        }
        // Update order count
        val size = adapter.currentOrders.size
        // A count of 1 gives "1 Order", while 0 or 3 gives "0 Orders" or "3 Orders".
        if (size == 1) {
            info = "$size Order"
        } else {
            info = "$size Orders"
        }
        binding?.tvOrderCount?.text = info
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.hostContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.map_bottomsheet_tablet, null, false)
        val rootLayout = root as ConstraintLayout
        // missingId always names the view being looked up at the current level, so the first
        // lookup that returns null decides the exception message. For example, a layout without
        // tv_address fails with that view's resource name.
        var missingId = R.id.cl_empty_marker_view
        val clEmptyMarkerView = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_empty_marker_view)
        if (clEmptyMarkerView != null) {
            missingId = R.id.cl_no_order_active
            val clNoOrderActive = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_no_order_active)
            if (clNoOrderActive != null) {
                missingId = R.id.cl_top
                val clTop = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_top)
                if (clTop != null) {
                    missingId = R.id.iv_phone
                    val ivPhone = ViewBindings.findChildViewById<ImageView>(root, R.id.iv_phone)
                    if (ivPhone != null) {
                        missingId = R.id.rv_order
                        val rvOrder = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_order)
                        if (rvOrder != null) {
                            missingId = R.id.tv_address
                            val tvAddress = ViewBindings.findChildViewById<TextView>(root, R.id.tv_address)
                            if (tvAddress != null) {
                                missingId = R.id.tv_company_name
                                val tvCompanyName = ViewBindings.findChildViewById<TextView>(root, R.id.tv_company_name)
                                if (tvCompanyName != null) {
                                    missingId = R.id.tv_driver_name
                                    val tvDriverName = ViewBindings.findChildViewById<TextView>(root, R.id.tv_driver_name)
                                    if (tvDriverName != null) {
                                        missingId = R.id.tv_no_order_active
                                        val tvNoOrderActive =
                                            ViewBindings.findChildViewById<TextView>(root, R.id.tv_no_order_active)
                                        if (tvNoOrderActive != null) {
                                            missingId = R.id.tv_order_count
                                            val tvOrderCount =
                                                ViewBindings.findChildViewById<TextView>(root, R.id.tv_order_count)
                                            if (tvOrderCount != null) {
                                                missingId = R.id.view_top
                                                val viewTop = ViewBindings.findChildViewById<View>(root, R.id.view_top)
                                                if (viewTop != null) {
                                                    // The root ConstraintLayout fills both the root slot
                                                    // and the first layout slot of the binding.
                                                    binding = DriversFragmentBinding(
                                                        rootLayout,
                                                        rootLayout,
                                                        clEmptyMarkerView,
                                                        clNoOrderActive,
                                                        clTop,
                                                        ivPhone,
                                                        rvOrder,
                                                        tvAddress,
                                                        tvCompanyName,
                                                        tvDriverName,
                                                        tvNoOrderActive,
                                                        tvOrderCount,
                                                        viewTop
                                                    )
                                                    return binding!!.root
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
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached from the RecyclerView before the binding is dropped.
        binding?.rvOrder?.setAdapter(null)
        if (binding != null){
            binding = null
        }
        if (orderAdapter != null){
            orderAdapter = null
        }
        // After this, a recreated view shows nothing until sheetState is assigned again.
        sheetState = null
    }

    override fun onDetach() {
        super.onDetach()
        hostContext = null
    }

    override fun onPause() {
        if (binding != null){
            if (binding!!.rvOrder != null){
                val layoutManager = binding!!.rvOrder!!.layoutManager
                if (layoutManager != null){
                    // The cast relies on the LinearLayoutManager installed by showOrderSection.
                    MainActivity.savedListState = (layoutManager as LinearLayoutManager).onSaveInstanceState()
                }
            }
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = sheetState
        if (state != null) {
            val deliveryOnly = state.deliveryOnly
            val mapFragment = state.mapFragment
            val markers = state.marker
            // In delivery-only mode, showOrderSection still sets the phone, but the name it writes
            // is overwritten with the merchant name and the empty-marker view is shown.
            if (deliveryOnly) {
                val snippet = markers.snippet
                showOrderSection(null, snippet)
                val companyName = mapFragment.merchantName
                val pickUpAddress = mapFragment.merchantAddress
                binding?.tvDriverName?.text = companyName
                binding?.clEmptyMarkerView?.visibility = View.VISIBLE
                binding?.tvCompanyName?.text = companyName
                binding?.tvAddress?.text = pickUpAddress
                return
            }

            // Outside delivery-only mode, the map fragment must already hold an order adapter, or
            // this throws.
            val adapter = mapFragment.orderAdapter!!
            val markerInfo = markers.snippet
            showOrderSection(adapter, markerInfo)
        }
    }

    companion object {
        /**
         * Index of the marker type within the split snippet.
         */
        const val DEFAULT_INDEX : Int = 0
    }
}

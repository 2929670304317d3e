/*
 * Shows current delivery orders on a GoogleMap as pickup, customer, driver and merchant markers.
 * For a tapped marker it lists the matching orders in a bottom sheet on phones or an info window
 * on tablets. refreshMarkers filters mainViewModel.orderState by the assigned, unassigned and
 * scheduled flags in mapViewModel and by the cached date choices, fills filteredOrders, then asks
 * for the map through a ready callback. Marker snippets made by buildCustomerSnippet and
 * buildPickupSnippet are split on separator, and their first field decides how selectMarker
 * matches orders. fitCameraToMarkers frames the markers or falls back to a geocoded pickup or
 * dispatcher location, while camera state in AppState and the flags in the companion object
 * outlive a single view. onViewCreated must run before the selection and refresh methods, since it
 * sets markerSpec, the adapter, the bottom sheet and mapInfoWindowFragment.
 */
package com.velsalor.dispatch.fragments.mapfragment

import app.orders.OrderListAdapter

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import app.ui2.BaseLocationFragment
import app.ui2.MapBottomSheetFragment

import app.settings.listeners.FragmentActionListener

import com.obsavo.interactiveinfowindow.InfoWindow
import com.obsavo.interactiveinfowindow.fragment.MapInfoWindowFragment
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.maps.android.ui.IconGenerator
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.activities.mainactivity.MainViewModel
import com.velsalor.dispatch.activities.mainactivity.MapViewModel
import com.velsalor.dispatch.databinding.FragmentMapBinding
import com.velsalor.dispatch.databinding.LayoutMapBottomSheetBinding
import com.velsalor.dispatch.databinding.LayoutMerchantMarkerBinding
import com.velsalor.dispatch.models.BusinessType
import com.velsalor.dispatch.models.Theme
import com.velsalor.dispatch.models.ThirdPartyDelivery
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem

import app.utils.AppUtils

import app.crypto2.ApiClient
import app.dialogs.MapMenuView

import app.main.callbacks.HighLightedOrder

import app.map.DriverMarker
import app.map.MapEventListener
import app.map.SheetState
import mapsupport.MapActionCallback
import mapsupport.MapButtonClickListener
import mapsupport.MapReadyCallback
import mapsupport.MarkerData
import mapsupport.MarkerRenderer

import menu.MapMenuCloseCallback

import app.dispatch.network.AppState

import app.prefs.ViewUtils
import app.prefs.PrefsHelper

import kotlin.math.min
import kotlin.math.roundToInt

/**
 * onDestroyView nulls the per-view references (binding, googleMap, bottomSheet, adapter,
 * mapInfoWindowFragment), while lists such as thirdPartyDeliveries, markerDataList and
 * driverMarkers live as long as the fragment instance.
 */
class MapFragment : BaseLocationFragment() {
    val mainViewModel: MainViewModel by activityViewModels()
    val mapViewModel: MapViewModel by viewModels()

    /**
     * The same MapActionCallback class is also built with other integer arguments in
     * observeViewModel; onFilterSelected and onDateSelected go to MapMenuView together with
     * onMenuClosed.
     */
    val onFilterSelected = MapActionCallback(this, 0)

    val onDateSelected = MapActionCallback(this, 1)

    val onMenuClosed = MapMenuCloseCallback(this, 5)
    /**
     * Set by addMerchantMarker and removed at the start of every fitCameraToMarkers call, so this
     * field tracks at most one merchant marker at a time.
     */
    var merchantMarker: Marker? = null
    /**
     * Last non-merchant marker passed to selectMarker; on tablets handleSelectionState("1") copies
     * it into one of the pending fields, and clearAndRefreshMap clears it.
     */
    @JvmField var selectedMarkerData: MarkerData? = null
    @JvmField var polygon: Polygon? = null
    @JvmField var pickupPin: Marker? = null
    @JvmField var deliveryPin: Marker? = null
    /**
     * Becomes true on the first updateCamera call and is never reset here; onPause saves the
     * camera position only when it is true.
     */
    var isCameraMoved = false
    /**
     * Rebuilt at the start of each fitCameraToMarkers call.
     */
    var boundsBuilder: LatLngBounds.Builder? = null
    /**
     * Refilled by refreshMarkers with the orders that pass the filters, plus any highlighted
     * order.
     */
    @JvmField val filteredOrders = ArrayList<CurrentOrderResponseItem>()
    @JvmField var handler: Handler? = null
    @JvmField var highlightedOrder: HighLightedOrder? = null
    /**
     * Assigned in onViewCreated; reading it earlier, as showMarkerDetails does on tablets, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var markerSpec: InfoWindow.MarkerSpecification
    @JvmField var iconGenerator: IconGenerator? = null
    @JvmField var markerRenderer: MarkerRenderer? = null
    var mapInfoWindowFragment: MapInfoWindowFragment? = null
    @JvmField var deliveryTimePin = "delivery_time_pin"
    /**
     * Pixel padding passed to newLatLngBounds in fitCameraToMarkers; onViewCreated sets it to a
     * tenth of the smaller screen side.
     */
    var mapPadding = 0
    @JvmField var binding: FragmentMapBinding? = null
    @JvmField var bottomSheet: BottomSheetBehavior<*>? = null
    fun getBottomSheetBehavior() = bottomSheet
    @JvmField var googleMap: GoogleMap? = null
    var sharedPrefHelper: PrefsHelper? = null
    /**
     * OrderListAdapter receives this same list instance, so selectMarker must change it in place
     * with clear and add, then call notifyDataSetChanged, rather than assign a new list.
     */
    val selectedOrders = ArrayList<CurrentOrderResponseItem>()
    var orderAdapter: OrderListAdapter? = null
    /**
     * Alias for selectedOrders, not a copy.
     */
    val pendingOrders get() = selectedOrders
    /**
     * Searched by snippet in restorePendingMarker and framed by fitCameraToMarkers; driver markers
     * are held separately in driverMarkers, keyed by a Long.
     */
    @JvmField val markerDataList = ArrayList<MarkerData>()
    @JvmField val driverMarkers = HashMap<Long, DriverMarker>()
    var bottomSheetBinding: LayoutMapBottomSheetBinding? = null
    /**
     * Loaded once from SharedPreferences in onAttach; selectMarker matches each entry's carrier
     * against a driver marker to pick the driver name colours.
     */
    @JvmField val thirdPartyDeliveries = ArrayList<ThirdPartyDelivery>()
    /**
     * Context from onAttach, nulled in onDetach; the methods that dereference it with !! must only
     * run while the fragment is attached.
     */
    var attachedContext: Context? = null
    var infoWindow: InfoWindow? = null
    /**
     * On tablets handleSelectionState("1") keeps the selected marker in at most one of these three
     * fields, and restorePendingMarker re-selects it and clears the field.
     */
    @JvmField var pendingDriverMarker: MarkerData? = null
    @JvmField var pendingPickupMarker: MarkerData? = null
    @JvmField var pendingCustomerMarker: MarkerData? = null
    /**
     * Filled by findPickUpLocation and shown by showMarkerDetails for the merchant marker.
     */
    var merchantName = ""
    var merchantAddress = ""
    /**
     * Field delimiter of marker snippets. Kotlin's split with a String delimiter matches it
     * literally, so '#' and '?' need no escaping, but a field value that contains it shifts every
     * later index.
     */
    @JvmField val separator = "/#?"

    /**
     * Loads the stored third-party delivery list only while it is still empty, so reattaching the
     * same instance does not add entries twice. A stored empty string makes Gson return null,
     * which skips the loop and the save. The parsed array also goes to
     * ApiClient.saveThirdPartyDelivery with the host's application, and the cast relies on the
     * host being an Activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
        if (thirdPartyDeliveries.isEmpty()) {
            val sharedPreferences: SharedPreferences =
                requireContext().getSharedPreferences("thirdPartyDelivery", Context.MODE_PRIVATE)
            val jsonThirdPartyData: String? =
                sharedPreferences.getString("thirdPartyDelivery", "")
            val thirdPartyJsonArray =
                Gson().fromJson(
                    jsonThirdPartyData,
                    JsonArray::class.java
                )

            if (thirdPartyJsonArray != null && thirdPartyJsonArray.size() > 0) {
                thirdPartyJsonArray.forEach {
                    val thirdPartyItem: ThirdPartyDelivery =
                        Gson().fromJson(it, ThirdPartyDelivery::class.java)
                    thirdPartyDeliveries.add(thirdPartyItem)
                }
                if (this.context != null) {
                    ApiClient.saveThirdPartyDelivery(
                        thirdPartyJsonArray,
                        (this.context as Activity).application
                    )
                }
            }
        }
        // A fresh IconGenerator per attach; addMerchantMarker builds its own local generator
        // instead of this one.
        iconGenerator = IconGenerator(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and not attached; the fragment manager adds the returned root
        // to the container.
        binding = FragmentMapBinding.inflate(inflater, null, false)
        return binding!!.root
    }

    /**
     * Returns the cached dispatcher position from the dispatcher_lat and dispatcher_lng
     * preferences. If either is missing or empty, it geocodes the stored city, or countryName when
     * the city is empty. It writes the result back so later calls skip geocoding, and returns null
     * when geocoding yields nothing. Example: stored "51.5" and "-0.12" return LatLng(51.5, -0.12)
     * with no geocoding. Throws if called after onDetach, because of attachedContext!!.
     */
    fun getDispatcherLocation(): LatLng? {

        val lat = PrefsHelper.getStringPref(
            attachedContext!!,
            "dispatcher_lat"
        )
        val lng = PrefsHelper.getStringPref(
            attachedContext!!,
            "dispatcher_lng"
        )
        if (lat.isNullOrEmpty() || lng.isNullOrEmpty()) {
            var location: String? = PrefsHelper.getStringPref(
                attachedContext!!,
                "city"
            )
            if (location.isNullOrEmpty()) {
                location = PrefsHelper.getStringPref(
                    attachedContext!!,
                    "countryName"
                )
            }
            val address = ViewUtils.geocodeAddress(
                attachedContext!!,
                location
            )
            if (address != null) {
                PrefsHelper.putStringPref(
                    attachedContext,
                    "dispatcher_lat",
                    address.latitude.toString()
                )
                PrefsHelper.putStringPref(
                    attachedContext,
                    "dispatcher_lng",
                    address.longitude.toString()
                )
            }
            return address
        } else {
            return LatLng(lat.toDouble(), lng.toDouble())
        }
    }

    /**
     * Inflater from the host activity; requireActivity throws IllegalStateException when the
     * fragment is not attached.
     */
    fun getActivityInflater(): LayoutInflater {
        return requireActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Builds a white rounded rectangle with a soft shadow in the given colour at 30% of that
     * colour's alpha. The rectangle is inset on every side by the elevation dimension, so the
     * shadow has room to draw inside the frame's bounds.
     */
    fun getMarkerBackground(color: Int, flMarkerBg: FrameLayout): LayerDrawable? {
        val backgroundCornerRadius = flMarkerBg.context.resources
            .getDimension(R.dimen.corner_radius)
        val backgroundInsets =
            flMarkerBg.context.resources.getDimension(R.dimen.elevation).toInt()
        val assetsBoxShadowAlpha = 0.3f
        val androidDefaultShadowAlpha = 1.0f
        // Example: an opaque colour with alpha 255 gives Math.round(255 × 0.3) = 77 as the shadow
        // alpha, keeping the colour's red, green and blue.
        val alphaSuggestedMultiplier =
            assetsBoxShadowAlpha / androidDefaultShadowAlpha
        val shadowColorWithAssetsAlpha = Color.argb(
            Math.round(
                Color.alpha(
                    color
                ) * alphaSuggestedMultiplier
            ),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
        val backgroundColor = ContextCompat.getColor(flMarkerBg.context, R.color.white)

        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.setShadowLayer(backgroundCornerRadius, 0f, 0f, 0)

        val padding = Rect()
        padding.left = backgroundInsets
        padding.right = backgroundInsets
        padding.top = backgroundInsets
        padding.bottom = backgroundInsets

        // Define the shapeDrawable
        val shapeDrawable =
            ShapeDrawable()
        shapeDrawable.setPadding(padding)

        shapeDrawable.paint.color = backgroundColor //background color
        shapeDrawable.paint.setShadowLayer(
            backgroundCornerRadius / 3,
            0f, 0f,
            shadowColorWithAssetsAlpha
        ) //shadow

        // Before API 28, hardware acceleration draws shadow layers only for text, so the frame
        // uses a software layer to show the shape's shadow.
        flMarkerBg.setLayerType(
            View.LAYER_TYPE_SOFTWARE,
            shapeDrawable.paint
        ) //must set to software

        // Define the rounded corners of the shape
        shapeDrawable.shape = RoundRectShape(
            floatArrayOf(
                backgroundCornerRadius,
                backgroundCornerRadius,
                backgroundCornerRadius,
                backgroundCornerRadius,
                backgroundCornerRadius,
                backgroundCornerRadius,
                backgroundCornerRadius,
                backgroundCornerRadius
            ),
            null, null
        )

        // Create the drawable
        val ld = LayerDrawable(arrayOf<Drawable>(shapeDrawable))
        // Insets layer 0 on all four sides by the same elevation-based amount used as the shape's
        // padding.
        ld.setLayerInset(
            0,
            backgroundInsets,
            backgroundInsets, backgroundInsets, backgroundInsets
        )
        return ld
    }

    /**
     * Enlarges the bitmap by 1.2 in each dimension with filtering, then recycles the input, so the
     * caller must not use the passed bitmap afterwards. Example: a 100×80 bitmap becomes 120×96.
     */
    fun scaleBitmap(bitmap: Bitmap): Bitmap? {
        val scaleFactor = 1.2f
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scaleFactor).toInt(),
            (bitmap.height * scaleFactor).toInt(),
            true
        )
        recycleBitmap(bitmap)
        return scaledBitmap
    }

    /**
     * Skips null and already recycled bitmaps, so calling it twice on the same bitmap recycles it
     * only once.
     */
    fun recycleBitmap(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    /**
     * Fills the merchant block only in the merchant case, then opens a hidden bottom sheet,
     * expanded on tablets and collapsed on phones. On tablets it wraps a MapBottomSheetFragment
     * carrying a SheetState in an InfoWindow at the marker position with markerSpec, hands it to
     * mapInfoWindowFragment, and keeps it in infoWindow for handleSelectionState.
     */
    fun showMarkerDetails(markerData: MarkerData, isMyLocation: Boolean) {
        if (isMyLocation) {
            bottomSheetBinding?.clMerchantInfo?.visibility = View.VISIBLE
            bottomSheetBinding?.tvCompanyName?.text = merchantName
            bottomSheetBinding?.tvPickupAddress?.text = merchantAddress
        }
        if (bottomSheet != null && bottomSheet?.state == BottomSheetBehavior.STATE_HIDDEN) {
            if (ViewUtils.isTablet(requireContext())) {
                bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        if (ViewUtils.isTablet(requireContext())) {
            val markerInfoWindowAdapterTablet = SheetState(
                isMyLocation, markerData, this
            )
            val infoWindowFragment = MapBottomSheetFragment()
            infoWindowFragment.sheetState = markerInfoWindowAdapterTablet
            val window = InfoWindow()
            // handleSelectionState compares this same field against the value 4.
            window.d = 4
            window.a = markerData.position
            window.b = markerSpec
            window.c = infoWindowFragment
            infoWindow = window
            // An IllegalStateException from this call is printed and dropped, while infoWindow
            // still holds the new window.
            try {
                mapInfoWindowFragment?.h?.g(window)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Renders the merchant marker layout into a bitmap. The icon frame gets the shadowed
     * background in the pickup shadow colour, and IconGenerator's own background is removed so
     * only that drawable shows. The icon is added at zIndex 0 and kept in merchantMarker;
     * googleMap must already be set, or the !! throws.
     */
    fun addMerchantMarker(latLng: LatLng) {
        val merchantMarkerLayoutBinding =
            LayoutMerchantMarkerBinding.inflate(getActivityInflater())
        val markerColor = ContextCompat.getColor(
            requireContext(),
            R.color.marker_shadow_color_pickup
        )
        merchantMarkerLayoutBinding.markerIconBg.setBackground(
            getMarkerBackground(
                markerColor,
                merchantMarkerLayoutBinding.markerIconBg
            )
        )
        val iconGenerator =
            IconGenerator(
                requireContext()
            )
        iconGenerator.setContentView(merchantMarkerLayoutBinding.root)
        iconGenerator.setBackground(null)
        val bitmap = iconGenerator.makeIcon()
        val markerIcon =
            BitmapDescriptorFactory.fromBitmap(bitmap)
        merchantMarker = googleMap!!.addMarker(
            MarkerOptions().position(latLng).icon(
                markerIcon
            ).zIndex(0f)
        )
    }

    // Customer marker snippet: fields joined by the separator, read back by index on selection
    fun buildCustomerSnippet(item: CurrentOrderResponseItem, suffix: String): String {
        // Produces ten fields: destination, date, time, status, carrier id, customer name, phone,
        // order id, order number and suffix, so after split the order id is at index 7. Missing
        // texts become empty fields, but a missing carrier becomes the text "null" because
        // toString is called on a nullable id. Any exception yields an empty string, which
        // selectMarker handles as the merchant case.
        return try {
            val orderId = item.orderId
            val expectedDeliveryDate = item.activityLog?.expectedDeliveryDate ?: ""
            val expectedDeliveryTime = item.activityLog?.expectedDeliveryTime ?: ""
            val orderStatus = item.orderStatus ?: ""
            val carrierId = item.assignedCarrier?.id.toString()
            val name = item.customer?.name ?: ""
            val phoneNumber = item.customer?.phoneNumber ?: ""
            val orderNumber = item.orderNumber ?: ""
            "destination" + separator + expectedDeliveryDate + separator + expectedDeliveryTime +
                    separator + orderStatus + separator + carrierId + separator + name +
                    separator + phoneNumber + separator + orderId + separator + orderNumber +
                    separator + suffix
        } catch (e: Exception) {
            ""
        }
    }

    // Pickup marker snippet: missing restaurant values are written as "null" to keep field positions
    fun buildPickupSnippet(item: CurrentOrderResponseItem, index: Int, suffix: String): String {
        // Produces six fields: pickup, index, restaurant name, restaurant phone, order id and
        // suffix. Example: index 0, restaurant name "A" with no phone, order 7 and suffix "x" give
        // pickup/#?0/#?A/#?null/#?7/#?x.
        val builder = StringBuilder("pickup" + separator + index)
        val restaurant = item.restaurant
        if (restaurant != null) {
            val name = restaurant.name
            if (!name.isNullOrEmpty()) {
                builder.append(separator + name)
            } else {
                builder.append(separator + "null")
            }
            val phoneNumber = restaurant.phoneNumber
            if (!phoneNumber.isNullOrEmpty()) {
                builder.append(separator + phoneNumber)
            } else {
                builder.append(separator + "null")
            }
        } else {
            builder.append(separator + "null")
            builder.append(separator + "null")
        }
        return builder.append(separator + item.orderId).append(separator + suffix).toString()
    }

    /**
     * Returns a pickup point only when the stored settingsJson has a businessType with
     * isDeliveryOnly true and a fixed pickup address. Every other case returns null, including an
     * exception while parsing or geocoding. On success it also sets merchantAddress and
     * merchantName for showMarkerDetails, even when geocoding then returns null.
     */
    fun findPickUpLocation(): LatLng? {
        val ctx = context ?: return null
        // Returns null until onViewCreated has set sharedPrefHelper.
        sharedPrefHelper ?: return null

        val settingsJson = PrefsHelper.getStringPref(ctx, "settingsJson")
        if (settingsJson.isNullOrEmpty()) return null

        try {
            val settingsObject = JsonParser.parseString(settingsJson).asJsonObject
            val businessTypeElement = settingsObject.get("businessType") ?: return null
            val businessType = Gson().fromJson(
                businessTypeElement.asJsonObject,
                BusinessType::class.java
            ) ?: return null

            if (businessType.isDeliveryOnly != true) return null

            val fixedPickUpAddress = businessType.fixedPickUpAddress ?: return null
            val pickUpAddress = fixedPickUpAddress.pickUpAddress ?: return null

            // Shown in the merchant marker details
            merchantAddress = pickUpAddress
            // A missing company name becomes the text "null" through toString.
            merchantName = PrefsHelper.getStringPref(ctx, "companyName").toString()

            // Convert address to LatLng
            return ViewUtils.geocodeAddress(attachedContext!!, pickUpAddress)

        } catch (e: Exception) {
            return null
        }
    }

    /**
     * isInitialState lives in the companion object, so clearing it here also affects any later
     * instance.
     */
    override fun onDetach() {
        super.onDetach()
        attachedContext = null
        isInitialState = false
    }

    /**
     * Drops every view-bound reference so the destroyed view and map are not kept alive, clears
     * all map objects and removes the map-loaded callback. The initialState observers are removed
     * and the value reset to null, because LiveData hands its current value to each new observer,
     * and observeViewModel would otherwise replay the old one to the next view.
     */
    override fun onDestroyView() {
        highlightedOrder = null
        binding = null
        bottomSheet = null
        bottomSheetBinding = null
        orderAdapter = null
        //delete map items
        googleMap?.setOnMapLoadedCallback(null)
        googleMap?.clear()
        googleMap = null
        // Clears both references reached through mapInfoWindowFragment before the fragment itself
        // is dropped.
        mapInfoWindowFragment?.h?.e = null
        mapInfoWindowFragment?.h?.d = null
        mapInfoWindowFragment = null

        val mainActivity = activity
        if (mainActivity != null && mainActivity is MainActivity) {
            mainActivity.getProfileImage()?.visibility = View.GONE
        }
        mainViewModel.initialState.removeObservers(viewLifecycleOwner)
        mainViewModel.initialState.value = null
        super.onDestroyView()
        isInitialState = false
    }

    /**
     * Saves the camera only if this view moved it, so fitCameraToMarkers can restore
     * AppState.cameraPosition on return. Clearing cameraUpdate makes the next fitCameraToMarkers
     * place the camera again instead of treating it as already placed.
     */
    override fun onPause() {
        isInitialState = false
        if (isCameraMoved) {
            AppState.cameraPosition = googleMap?.cameraPosition
        }
        AppState.cameraUpdate = null
        handleSelectionState("1")
        super.onPause()
    }

    /**
     * On first display the sheet is hidden and the selection cleared. Tablets always show the map
     * menu and hide the profile image, while phones hide the menu and show the profile image only
     * while isInitialState is true and otherwise leave both as they are.
     */
    override fun onResume() {
        super.onResume()
        if (isInitialState) {
            bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
            handleSelectionState("1")
        }
        mapInfoWindowFragment?.onResume()
        val mainActivity = activity
        if (mainActivity != null && mainActivity is MainActivity) {
            if (ViewUtils.isTablet(mainActivity)) {
                binding?.clMapMenu?.visibility = View.VISIBLE
                mainActivity.getProfileImage()?.visibility = View.GONE
            } else if (isInitialState) {
                binding?.clMapMenu?.visibility = View.GONE
                mainActivity.getProfileImage()?.visibility = View.VISIBLE
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isInitialState = false
    }

    /**
     * Hides the progress overlay on a non-empty error message; an empty message leaves it
     * unchanged.
     */
    override fun onQueryChanged(errorMessage: String) {
        if (errorMessage.isNotEmpty()) {
            binding?.clProgress?.visibility = View.GONE
        }
    }

    /**
     * markerSpec, mapInfoWindowFragment, the padding, the bottom sheet and the adapter are all set
     * before the map is requested at the end, since the selection and refresh methods read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Rounded to whole pixels before being stored in markerSpec.
        val markerOffset = (resources.getDimension(R.dimen.marker_offset)).roundToInt()
        markerSpec = InfoWindow.MarkerSpecification().also {
            it.g = markerOffset
        }

        // Throws if R.id.map is not a MapInfoWindowFragment; a missing fragment also makes this
        // non-null cast throw.
        mapInfoWindowFragment = childFragmentManager.findFragmentById(R.id.map) as MapInfoWindowFragment
        sharedPrefHelper = PrefsHelper()

        // Set the padding. In this case set the padding to 10% of the smaller screen dimension
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        // Example: a 1080×2340 screen gives min(1080, 2340) × 0.1 = 108 pixels.
        val padding = min(width.toDouble(), height.toDouble()) * 0.1
        mapPadding = padding.toInt()

        // The bottom sheet exists only on phones. On tablets bottomSheetBinding and
        // bottomSheet stay null, so every ?. call on them does nothing.
        if (!ViewUtils.isTablet(requireContext())) {
            binding?.bottomSheet?.let {
                bottomSheetBinding = it
                bottomSheet = BottomSheetBehavior.from(it.rlBottomSheet)
            }
        }
        // The adapter gets selectedOrders itself, so it always shows what selectMarker last
        // collected.
        orderAdapter = OrderListAdapter(
            requireActivity(),
            this,
            selectedOrders,
            FragmentActionListener(this, 2),
            mainViewModel
        )

        bottomSheetBinding?.rvOrders?.run {
            layoutManager =
                LinearLayoutManager(context)
        }

        bottomSheetBinding?.let {
            (it.rvOrders)?.let { recyclerView ->
                recyclerView.run {
                    // A fixed size lets RecyclerView skip relayout of the list view itself when
                    // its items change.
                    setHasFixedSize(true)
                }
            }
        }

        bottomSheetBinding?.rvOrders?.adapter = orderAdapter
        // Turns off the change animation for updated rows, so notifyDataSetChanged in selectMarker
        // redraws rows without a cross-fade.
        bottomSheetBinding?.let {
            (it.rvOrders)?.itemAnimator?.let { itemAnimator ->
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
        // Starts hidden with no selection.
        bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
        handleSelectionState("1")
        // Only STATE_HIDDEN maps to "1"; any other state passes an empty value. This callback is
        // registered only on phones, where handleSelectionState's branches, being tablet-only, do
        // nothing.
        bottomSheet?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                var state = ""

                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    state = "1"
                }
                handleSelectionState(state)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Not implemented
            }
        })
        // Installs a MapEventListener bound to this fragment on mapInfoWindowFragment.
        mapInfoWindowFragment?.h?.j = MapEventListener(this)

        // The !! requires all three mapViewModel flags to hold a value when the view is created;
        // refreshMarkers instead falls back to defaults when they are null.
        binding!!.cbAssigned.isChecked = mapViewModel.showAssigned.value!!
        binding!!.cbUnassigned.isChecked = mapViewModel.showUnassigned.value!!
        binding!!.cbScheduled.isChecked = mapViewModel.showScheduled.value!!

        // postValue delivers the change on the main thread later, so observers see it only after
        // this listener returns.
        binding!!.cbAssigned.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
            mapViewModel.showAssigned.postValue(b)
        }
        binding!!.cbUnassigned.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
            mapViewModel.showUnassigned.postValue(b)
        }
        binding!!.cbScheduled.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
            mapViewModel.showScheduled.postValue(b)
        }

        // The refresh button runs clearAndRefreshMap; the clear-highlight text gets a
        // MapButtonClickListener built with the integer 1.
        binding?.let { mapBinding ->
            mapBinding.mapRefresh?.setOnClickListener { clearAndRefreshMap() }
            mapBinding.tvClearHighlightedOrder?.setOnClickListener(
                MapButtonClickListener(this@MapFragment, 1)
            )
        }

        val mainActivity = activity
        if (mainActivity != null) {
            binding?.clMapMenu?.run {
                val markerType = mapViewModel

                // The returned MapMenuView is not stored; it receives the activity, the menu
                // container, mapViewModel and the three callbacks.
                MapMenuView(
                    mainActivity,
                    markerType,
                    this,
                    onMenuClosed,
                    onFilterSelected,
                    onDateSelected
                )
            }
        }
        // The progress overlay is shown only when a network is available; onQueryChanged hides it
        // on an error message.
        if (AppUtils.isNetworkAvailable(context)) {
            binding!!.clProgress.visibility = View.VISIBLE
        }
        // Inside run, childFragmentManager belongs to mapInfoWindowFragment, so the
        // SupportMapFragment is looked up within it. The map arrives asynchronously through
        // MapReadyCallback built with 0, while refreshMarkers uses 1.
        mapInfoWindowFragment?.run {
            val callback = MapReadyCallback(this@MapFragment, 0)
            (childFragmentManager.findFragmentById(
                R.id.mapFragment
            ) as SupportMapFragment).getMapAsync(
                callback
            )
        }
    }

    /**
     * Forwards to handleSelectionState unchanged.
     */
    fun closeInfoWindow(value: String) = handleSelectionState(value)

    /**
     * Acts only on tablets. With "1" it stores the selected marker as a pending driver, pickup or
     * customer marker by the snippet's first field, for restorePendingMarker. When infoWindow is
     * set and not marked with 4, it goes to mapInfoWindowFragment with false and its fragment's
     * onDestroy is called. With "0", OrderListAdapter.cardView and MainActivity.selectedOrder are
     * also cleared and MainActivity refreshes its order details.
     */
    fun handleSelectionState(value: String) {
        if (value == "1") { //bottom sheet is hidden
            selectedMarkerData?.let { markerData ->
                if (ViewUtils.isTablet(
                        requireContext()
                    )
                ) {
                    val splitData = markerData.snippet.split(separator)
                    splitData[0].run {
                        if (this == "driver") {//Driver
                            pendingDriverMarker = markerData
                            pendingCustomerMarker = null
                            pendingPickupMarker = null
                        } else if (this == "pickup") {//Restaurant
                            pendingDriverMarker = null
                            pendingCustomerMarker = null
                            pendingPickupMarker = markerData
                        } else {//Customer
                            pendingDriverMarker = null
                            pendingCustomerMarker = markerData
                            pendingPickupMarker = null
                        }
                    }
                }
            }
        }
        if (ViewUtils.isTablet(
                requireContext()
            )
        ) {
            mapInfoWindowFragment?.let { fragment ->
                val window = infoWindow
                if (window != null && window.d != 4) {
                    fragment.h?.let { manager ->
                        manager.c(manager.e, window, false)
                    }
                    window.c.onDestroy()
                    if (value == "0") {
                        OrderListAdapter.cardView = null
                        MainActivity.selectedOrder = null
                        // attachedContext.let runs even when the context is null; the is check
                        // then fails and nothing is refreshed.
                        attachedContext.let { context ->
                            if (context is MainActivity) {
                                context.refreshOrderDetails()
                            }
                        }
                    }
                }
                // Cleared on tablets whenever mapInfoWindowFragment exists, whether or not the
                // window was handed back above.
                infoWindow = null
            }
        }
    }

    /**
     * Tablet only. A pending marker is re-selected only if a marker with the same snippet still
     * exists, driver ones in driverMarkers and the others in markerDataList. Each pending field is
     * cleared either way, and any exception ends the restore silently.
     */
    fun restorePendingMarker() {
        if (!ViewUtils.isTablet(
                requireContext()
            )
        ) return
        try {
            pendingDriverMarker?.let { obj ->
                driverMarkers.values.find { it.marker.snippet == obj.snippet }?.let {
                    selectMarker(obj)
                }
                pendingDriverMarker = null
            }
            pendingCustomerMarker?.let { obj ->
                markerDataList.find { it.snippet == obj.snippet }?.let {
                    selectMarker(obj)
                }
                pendingCustomerMarker = null
            }
            pendingPickupMarker?.let { obj ->
                markerDataList.find { it.snippet == obj.snippet }?.let {
                    selectMarker(obj)
                }
                pendingPickupMarker = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Marks the camera as moved for onPause. A highlighted order gets an animated move; otherwise
     * the camera jumps at once.
     */
    fun updateCamera(cameraUpdate: CameraUpdate) {
        isCameraMoved = true
        if (highlightedOrder != null) {
            googleMap?.animateCamera(cameraUpdate)
        } else {
            googleMap?.moveCamera(cameraUpdate)
        }
    }

    /**
     * Centres the camera on the marker, then rebuilds selectedOrders from
     * mainViewModel.orderState. Pickup markers match orders by restaurant coordinates and customer
     * markers by customer coordinates, both with exact double equality. Driver markers match by
     * the carrier id in field 2 when field 7 is "false", and otherwise by the order id in field 8.
     */
    fun selectMarker(markerData: MarkerData) {
        val cameraUpdate =
            CameraUpdateFactory.newLatLng(markerData.position)
        updateCamera(cameraUpdate)
        isInitialState = false
        selectedOrders.clear()
        // An empty snippet stands for the merchant marker: only its details are shown, and
        // selectedMarkerData keeps its previous value.
        if (markerData.snippet.isEmpty()) {
            showMarkerDetails(markerData, true)
            return
        }
        // Same delimiter as separator.
        val selectedMarkerOptionsInfo = markerData.snippet.split("/#?")
        for (orderItem in mainViewModel.orderState.value as List<CurrentOrderResponseItem>? ?: emptyList()) {
            if (selectedMarkerOptionsInfo[0] == "pickup") {
                if (orderItem.restaurant?.latitude == markerData.position.latitude && orderItem.restaurant?.longitude == markerData.position.longitude) {
                    selectedOrders.add(orderItem)
                }
            } else if (selectedMarkerOptionsInfo[0] == "driver") {
                if (selectedMarkerOptionsInfo[7] == "false") {
                    orderItem.assignedCarrier?.let { assignedCarrier ->
                        val carrier = selectedMarkerOptionsInfo[2].toLong()
                        if (assignedCarrier.id == carrier) {
                            selectedOrders.add(orderItem)
                        }
                    }
                } else {
                    val orderId = orderItem.orderId.toString()
                    if (orderId == selectedMarkerOptionsInfo[8]) {
                        selectedOrders.add(orderItem)
                    }
                }
            } else {
                if (orderItem.customer?.latitude == markerData.position.latitude && orderItem.customer?.longitude == markerData.position.longitude) {
                    selectedOrders.add(orderItem)
                }
            }
        }
        orderAdapter?.notifyDataSetChanged()
        // With matches the list is shown. With none, the empty view shows field 5 as the driver
        // name and wires the action button with field 4, and a snippet with fewer fields throws
        // inside the try, leaving those views unchanged.
        if (selectedOrders.size > 0) {
            bottomSheetBinding?.clNoOrders?.visibility = View.GONE
            bottomSheetBinding?.rvOrders?.visibility = View.VISIBLE
        } else {
            bottomSheetBinding?.rvOrders?.visibility = View.GONE
            bottomSheetBinding?.clNoOrders?.visibility = View.VISIBLE
            try {
                bottomSheetBinding?.tvDriverName?.text = selectedMarkerOptionsInfo[5]
                val orderId = selectedMarkerOptionsInfo[4]
                bottomSheetBinding?.btnDriverAction?.setOnClickListener(
                    com.google.android.material.snackbar.TwoValueClickListener(13, this, orderId)
                )
            } catch (e: Exception) {
            }
            // For a driver marker, a third-party delivery whose carrier equals field 2 replaces
            // the default green and white with its theme, keeping the default for a colour the
            // theme lacks. Example: background "#000000" with no foreground gives white text on
            // black.
            if (selectedMarkerOptionsInfo.isNotEmpty() && selectedMarkerOptionsInfo[0] == "driver") {
                var backgroundColor = "#33C896"
                var foregroundColor = "#FFFFFF"
                for (thirdPartyItem in thirdPartyDeliveries) {
                    val carrierId = selectedMarkerOptionsInfo[2].toLong()
                    if (thirdPartyItem.carrier == carrierId) {
                        val theme: Theme? = thirdPartyItem.theme
                        theme?.background?.let { backgroundColor = it }
                        theme?.foreground?.let { foregroundColor = it }
                        bottomSheetBinding?.tvDriverName?.setBackgroundColor(Color.parseColor(backgroundColor))
                        bottomSheetBinding?.tvDriverName?.setTextColor(Color.parseColor(foregroundColor))
                    }
                }
            }
        }
        // Details open even when no orders matched; only non-merchant markers reach this point and
        // become selectedMarkerData.
        showMarkerDetails(markerData, false)
        selectedMarkerData = markerData
    }

    /**
     * Hides the sheet, clears the selection and rebuilds filteredOrders, then requests the map
     * with MapReadyCallback built with 1. While binding is null nothing is filtered or requested,
     * and filteredOrders stays empty.
     */
    fun refreshMarkers() {
        bottomSheet?.state = BottomSheetBehavior.STATE_HIDDEN
        handleSelectionState("1")
        filteredOrders.clear()
        if (binding != null) {
            // Flags that are still null default to scheduled off and assigned and unassigned on.
            val displayCompletedDelivery = mapViewModel.showScheduled.value ?: false
            val displayPendingDelivery = mapViewModel.showAssigned.value ?: true
            val displayUnassignedDelivery = mapViewModel.showUnassigned.value ?: true
            for (order in mainViewModel.orderState.value as List<CurrentOrderResponseItem>? ?: emptyList()) {
                val isAssignedOrder = order.orderStatus != "NOT_ASSIGNED"
                val isUnassignedOrder = order.orderStatus == "NOT_ASSIGNED"
                val isScheduledOrder = order.isScheduled == true
                var showOrder = false
                // Assigned means any status other than NOT_ASSIGNED. Example: with assigned on,
                // unassigned off and scheduled on, assigned orders and every scheduled order show,
                // while an unscheduled NOT_ASSIGNED order is hidden. With all three off, no order
                // passes here.
                if (displayPendingDelivery && displayUnassignedDelivery && displayCompletedDelivery) {
                    showOrder = true
                } else if (displayUnassignedDelivery && displayCompletedDelivery) {
                    showOrder = isUnassignedOrder || isScheduledOrder
                } else if (displayPendingDelivery && displayCompletedDelivery) {
                    showOrder = isAssignedOrder || isScheduledOrder
                } else if (displayPendingDelivery && displayUnassignedDelivery) {
                    showOrder = !isScheduledOrder
                } else if (displayCompletedDelivery) {
                    showOrder = isScheduledOrder
                } else if (displayUnassignedDelivery) {
                    showOrder = isUnassignedOrder && !isScheduledOrder
                } else if (displayPendingDelivery) {
                    showOrder = isAssignedOrder && !isScheduledOrder
                }
                // The date filter reads the DateOption cached under the order's expected delivery
                // date; an order with no date, or with no cached option, counts as selected.
                val displayScheduledDelivery = order.activityLog?.expectedDeliveryDate?.let {
                    (mainViewModel.concurrentCache[it] as app.main.callbacks.DateOption?)?.isSelected
                } ?: true

                val isHighlighted = (highlightedOrder?.orderId == order.orderId)

                // && binds tighter than ||, so the highlighted order is kept even when the flags
                // or the date would hide it.
                if (showOrder && displayScheduledDelivery || isHighlighted) {
                    filteredOrders.add(order)
                }
            }

            mapInfoWindowFragment?.run {
                val callback = MapReadyCallback(
                    this@MapFragment, 1
                )
                (childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment).getMapAsync(
                    callback
                )
            }
        }
    }

    /**
     * Forgets the selection before handleSelectionState("0"), so nothing becomes pending, and on
     * tablets the selected order is reset. The map is cleared before refreshMarkers so old markers
     * do not remain.
     */
    fun clearAndRefreshMap() {
        selectedMarkerData = null
        handleSelectionState("0")
        googleMap?.clear()

        refreshMarkers()
    }

    /**
     * With a highlighted order, only markers whose snippet contains longClick are framed;
     * otherwise all of markerDataList. The merchant marker is removed on each call and re-added
     * only when the list is empty and a delivery-only pickup location exists.
     */
    fun fitCameraToMarkers() {
        boundsBuilder = LatLngBounds.Builder()
        if (highlightedOrder != null) {
            val longClickMarker =
                markerDataList.filter { it.snippet.contains("longClick") }
            longClickMarker.forEach { obj ->
                boundsBuilder?.include(obj.position)
            }
        } else {
            markerDataList.forEach { markerData ->
                boundsBuilder?.include(markerData.position)
            }
        }
        merchantMarker?.remove()

        // With no markers, the camera goes to the pickup location, or to the dispatcher location
        // when there is none. It is placed only while AppState.cameraUpdate is null, restoring a
        // saved position before falling back to zoom 10 on the location. resetCameraOnMarkers then
        // makes the next call that has markers discard the saved camera.
        if (markerDataList.isEmpty()) {
            try {
                if (attachedContext != null && sharedPrefHelper != null) {
                    var location = findPickUpLocation()
                    if (location == null) {
                        location = getDispatcherLocation()
                    } else {
                        addMerchantMarker(location)
                    }
                    if (location != null) {
                        boundsBuilder?.include(location)
                        if (AppState.cameraUpdate == null) {
                            val savedPosition = AppState.cameraPosition
                            AppState.cameraUpdate =
                                if (savedPosition == null) CameraUpdateFactory.newLatLngZoom(
                                    location, 10.0f
                                ) else CameraUpdateFactory.newCameraPosition(
                                    savedPosition
                                )
                            AppState.cameraUpdate?.let {
                                updateCamera(it)
                            }
                        }
                        resetCameraOnMarkers = true
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            // When markers appear after that fallback, the saved camera state is dropped, so the
            // camera fits the markers instead.
            if (resetCameraOnMarkers) {
                resetCameraOnMarkers = false
                AppState.cameraUpdate = null
                AppState.cameraPosition = null
            }
            // A non-null cameraUpdate means the camera was already placed since the last onPause,
            // so later moves made on the map are not overridden.
            if (AppState.cameraUpdate == null) {
                var bounds: LatLngBounds? = null
                // LatLngBounds.Builder.build throws IllegalStateException when no point was
                // included, as when a highlighted order has no longClick markers. The dispatcher
                // location then becomes the single point, and the method returns if that location
                // is unknown.
                try {
                    bounds = boundsBuilder?.build()
                } catch (e: Exception) {
                    val defaultLatLng =
                        getDispatcherLocation() ?: return
                    boundsBuilder?.include(defaultLatLng)
                    bounds = boundsBuilder?.build()
                    if (bounds == null) return
                }
                val savedPosition = AppState.cameraPosition
                // A saved position takes precedence over the computed bounds.
                if (savedPosition == null && bounds != null) {
                    AppState.cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, mapPadding)
                } else if (savedPosition != null) {
                    AppState.cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        savedPosition
                    )
                }
                AppState.cameraUpdate?.let {
                    updateCamera(it)
                }
            }
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so this must run after onCreateView, and they
     * stop with the view; onDestroyView also removes the initialState ones explicitly.
     */
    fun observeViewModel() {
        mainViewModel.initialState.observe(viewLifecycleOwner, Observer(MapActionCallback(this, 2)))
        mainViewModel.orderState.observe(viewLifecycleOwner, Observer(MapActionCallback(this, 3)))
    }

    /**
     * Static state shared by all instances and kept when the view is recreated.
     */
    companion object {
        /**
         * Set after the camera is placed on a fallback location; fitCameraToMarkers consumes it
         * once markers exist.
         */
        var resetCameraOnMarkers = false
        @JvmField
        var isShowing = false
        /**
         * True from process start until onPause, onStop, onDetach, onDestroyView or selectMarker
         * sets it false; onResume hides the sheet only while it is still true.
         */
        @JvmField
        var isInitialState = true
    }
}

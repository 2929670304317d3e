package mapsupport

import android.view.View
import app.dispatch.network.AppState
import app.main.callbacks.HighLightedOrder
import app.map.MapSettingCallback
import com.velsalor.dispatch.fragments.mapfragment.MapFragment

/**
 * Map tab callbacks. Kind 0: the pin label chosen in the map menu ("order_id_pin" or
 * "delivery_time_pin"); 1: the traffic layer on or off; 2: the order highlighted from the order
 * list, or null when cleared; any other kind redraws the markers (orders or filters changed).
 */
class MapActionCallback(val fragment: MapFragment, val kind: Int) : MapSettingCallback {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                fragment.deliveryTimePin = value as String
                fragment.refreshMarkers()
            }
            1 -> fragment.googleMap?.isTrafficEnabled = value as Boolean
            2 -> {
                val order = value as HighLightedOrder?
                if (order == fragment.highlightedOrder) return
                fragment.highlightedOrder = order
                fragment.binding?.tvClearHighlightedOrder?.visibility =
                    if (order != null) View.VISIBLE else View.GONE
                // A new highlight frames its own markers, not the camera kept from before.
                if (order != null) {
                    AppState.cameraUpdate = null
                    AppState.cameraPosition = null
                }
                fragment.clearAndRefreshMap()
            }
            else -> fragment.refreshMarkers()
        }
    }
}

package menu

import app.filters.FilterSelectionCallback
import com.velsalor.dispatch.fragments.mapfragment.MapFragment

/**
 * The map menu's filter rows: stores the switched filter in the map view model, whose observers
 * redraw the markers.
 */
class MapMenuCloseCallback(val fragment: MapFragment, val kind: Int) : FilterSelectionCallback {
    override fun invoke(filter: String, selected: Boolean) {
        val model = fragment.mapViewModel
        when (filter) {
            "assigned" -> model.showAssigned.value = selected
            "unassigned" -> model.showUnassigned.value = selected
            else -> model.showScheduled.value = selected
        }
    }
}

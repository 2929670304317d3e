package app.map

import com.velsalor.dispatch.fragments.mapfragment.MapFragment
import mapsupport.MarkerData

/**
 * What the tablet's marker sheet (MapBottomSheetFragment) shows: the tapped marker of mapFragment,
 * or with deliveryOnly the merchant's own pickup marker.
 */
class SheetState(val deliveryOnly: Boolean, val marker: MarkerData, val mapFragment: MapFragment)

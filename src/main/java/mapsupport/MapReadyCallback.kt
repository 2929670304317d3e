package mapsupport

import androidx.lifecycle.Observer
import app.map.MapEventListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.maps.android.clustering.ClusterManager
import com.velsalor.dispatch.fragments.mapfragment.MapFragment

/**
 * Receives the map of the map tab. Kind 0 sets it up when the view is created: marker clustering,
 * and the observers whose changes redraw the markers (the first values draw them). Any other kind
 * redraws the markers once the map has loaded. A map handed over after the view is gone is ignored.
 */
class MapReadyCallback(val fragment: MapFragment, val kind: Int) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        if (fragment.binding == null) return
        fragment.googleMap = googleMap
        if (kind == 0) {
            val context = fragment.requireContext()
            val clusterManager = ClusterManager<MarkerData>(context, googleMap)
            val renderer = MarkerRenderer(context, googleMap, clusterManager)
            clusterManager.renderer = renderer
            googleMap.setOnCameraIdleListener(clusterManager)
            fragment.markerRenderer = renderer
            val redraw = Observer(MapActionCallback(fragment, 3))
            val owner = fragment.viewLifecycleOwner
            fragment.mapViewModel.showAssigned.observe(owner, redraw)
            fragment.mapViewModel.showUnassigned.observe(owner, redraw)
            fragment.mapViewModel.showScheduled.observe(owner, redraw)
            fragment.observeViewModel()
        } else {
            googleMap.setOnMapLoadedCallback(MapEventListener(fragment))
        }
    }
}

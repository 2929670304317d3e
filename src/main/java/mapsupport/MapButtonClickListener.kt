package mapsupport

import android.view.View
import com.velsalor.dispatch.fragments.mapfragment.MapFragment

/** Kind 1, the map's clear button: drops the highlighted order; its observer then redraws the map. */
class MapButtonClickListener(val fragment: MapFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.mainViewModel.initialState.value = null
    }
}

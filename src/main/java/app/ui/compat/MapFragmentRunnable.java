package app.ui.compat;

import com.google.android.gms.maps.GoogleMap;
import com.velsalor.dispatch.fragments.mapfragment.MapFragment;

import app.map.MapEventListener;

/**
 * Redraws the map's markers from the latest driver locations. MapEventListener posts it 5 s after
 * each drawing while drivers are shown; a map already released (view destroyed) is left alone.
 */
public final class MapFragmentRunnable implements Runnable {
    public final MapFragment fragment;
    public final int kind;

    public MapFragmentRunnable(MapFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        GoogleMap map = fragment.googleMap;
        if (map != null) {
            map.setOnMapLoadedCallback(new MapEventListener(fragment));
        }
    }
}

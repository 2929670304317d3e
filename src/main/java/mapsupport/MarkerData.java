package mapsupport;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One marker of the map tab as a cluster item: the view its icon is drawn from, where it stands,
 * its kind ("Driver", "Pickup", "Delivery") and key, the "/#?"-separated snippet that the map
 * reads back on selection.
 */
public final class MarkerData implements ClusterItem {
    public final View view;
    private final LatLng position;
    private final String title;
    public final String key;
    private final float zIndex;

    public MarkerData(View view, LatLng position, String title, String key, float zIndex) {
        this.view = view;
        this.position = position;
        this.title = title;
        this.key = key;
        this.zIndex = zIndex;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @NonNull
    @Override
    public String getSnippet() {
        return key;
    }

    @Override
    public Float getZIndex() {
        return zIndex;
    }
}

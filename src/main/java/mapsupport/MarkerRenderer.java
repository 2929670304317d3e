package mapsupport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

/**
 * Draws the clustered pickup and delivery markers with the icons made from their pin views, and
 * keeps the cluster manager the map tab adds its markers to.
 */
public final class MarkerRenderer extends DefaultClusterRenderer<MarkerData> {
    public final ClusterManager<MarkerData> clusterManager;
    private final IconGenerator iconGenerator;

    public MarkerRenderer(Context context, GoogleMap map, ClusterManager<MarkerData> clusterManager) {
        super(context, map, clusterManager);
        this.clusterManager = clusterManager;
        this.iconGenerator = new IconGenerator(context);
        // The pin layouts have their own backgrounds.
        iconGenerator.setBackground(null);
    }

    @Override
    protected void onBeforeClusterItemRendered(MarkerData item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        if (item.view != null) {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(makeIcon(item.view)));
        }
    }

    @Override
    protected void onClusterItemUpdated(MarkerData item, Marker marker) {
        super.onClusterItemUpdated(item, marker);
        if (item.view != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(makeIcon(item.view)));
        }
    }

    private android.graphics.Bitmap makeIcon(View view) {
        // A pin view may still sit in another icon generator's container.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        iconGenerator.setContentView(view);
        return iconGenerator.makeIcon();
    }
}

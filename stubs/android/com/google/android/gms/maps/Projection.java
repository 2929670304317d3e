// Stand-in for the Maps SDK's Projection (play-services-maps, which no registry reached here
// serves): Web Mercator between the camera's map and the view's pixels, the camera target in the
// middle of the view.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    static final double TILE = 256.0;
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double world;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.world = TILE * density * Math.pow(2, camera.zoom);
    }

    /** Latitude as a fraction of the world's height, 0 at the equator. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** Screen x and y as doubles; wrap picks the world copy nearest the camera. */
    double[] toScreen(LatLng latLng, boolean wrap) {
        double dx = (latLng.longitude - camera.target.longitude) / 360.0 * world;
        if (wrap) {
            dx = dx - world * Math.floor(dx / world + 0.5);
        }
        double dy = (mercatorY(camera.target.latitude) - mercatorY(latLng.latitude)) * world;
        return new double[]{width / 2.0 + dx, height / 2.0 + dy};
    }

    public Point toScreenLocation(LatLng location) {
        double[] xy = toScreen(location, true);
        return new Point((int) Math.round(xy[0]), (int) Math.round(xy[1]));
    }

    public LatLng fromScreenLocation(Point point) {
        double lng = camera.target.longitude + (point.x - width / 2.0) / world * 360.0;
        double y = mercatorY(camera.target.latitude) - (point.y - height / 2.0) / world;
        double lat = Math.toDegrees(Math.atan(Math.sinh(2 * Math.PI * y)));
        return new LatLng(lat, lng);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng southwest = fromScreenLocation(new Point(0, height));
        LatLng northeast = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}

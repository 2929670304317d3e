// Stand-in for the Maps SDK's CameraUpdateFactory (play-services-maps, which no registry reached
// here serves).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(map -> new CameraPosition(latLng, map.getCameraPosition().zoom, 0f, 0f));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, zoom, 0f, 0f));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    /** Centres the bounds at the largest zoom that shows them inside the view less the padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            double tile = Projection.TILE * map.density();
            double width = Math.max(map.width() - 2.0 * padding, 1.0);
            double height = Math.max(map.height() - 2.0 * padding, 1.0);
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double lngFraction = (lngSpan < 0 ? lngSpan + 360.0 : lngSpan) / 360.0;
            double latFraction = Projection.mercatorY(bounds.northeast.latitude) - Projection.mercatorY(bounds.southwest.latitude);
            double zoom = Math.min(zoomFor(width, tile, lngFraction), zoomFor(height, tile, latFraction));
            return new CameraPosition(bounds.getCenter(), (float) Math.max(Projection.MIN_ZOOM, Math.min(Projection.MAX_ZOOM, zoom)), 0f, 0f);
        });
    }

    private static double zoomFor(double pixels, double tile, double fraction) {
        return fraction <= 0 ? Projection.MAX_ZOOM : Math.log(pixels / tile / fraction) / Math.log(2);
    }
}

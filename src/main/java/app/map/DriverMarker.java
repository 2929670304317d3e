package app.map;

import com.google.android.gms.maps.model.Marker;

/**
 * A driver's marker on the map with the size of its icon, kept per carrier id so the next redraw
 * can move the marker instead of adding a new one.
 */
public final class DriverMarker {
    public final int width;
    public final int height;
    public final Marker marker;

    public DriverMarker(int width, int height, Marker marker) {
        this.width = width;
        this.height = height;
        this.marker = marker;
    }

    /** The pulse drawn under the marker is sized from the icon width. */
    public int getRadius() { return width; }

    public Marker getMapMarker() { return marker; }
}

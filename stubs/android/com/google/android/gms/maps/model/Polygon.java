// Stand-in for the Maps SDK's Polygon (play-services-maps, which no registry reached here serves):
// a filled shape on the stand-in GoogleMap, drawn below the markers.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final Runnable onChange;
    public final List<LatLng> points;
    public final int fillColor;
    public final float zIndex;
    private boolean removed;

    /** Made by GoogleMap.addPolygon; onChange redraws the map. */
    public Polygon(PolygonOptions options, Runnable onChange) {
        this.onChange = onChange;
        points = options.points;
        fillColor = options.fillColor;
        zIndex = options.zIndex;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        removed = true;
        onChange.run();
    }
}

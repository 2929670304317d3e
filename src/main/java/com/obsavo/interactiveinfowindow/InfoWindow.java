package com.obsavo.interactiveinfowindow;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;

/**
 * A window shown over the map: a is where it points, b how it sits against that point, c the
 * fragment drawn in it, d its state, HIDDEN until InfoWindowManager shows it.
 */
public final class InfoWindow {
    public static final int SHOWN = 2;
    public static final int HIDDEN = 4;

    public LatLng a;
    public MarkerSpecification b;
    public Fragment c;
    public int d = HIDDEN;

    public static final class MarkerSpecification {
        /** Pixels between the point and the window's bottom edge, e.g. the marker's height. */
        public int g;
    }
}

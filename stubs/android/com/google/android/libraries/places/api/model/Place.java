// Stand-in for the Places SDK's Place (com.google.android.libraries.places), which no registry
// reached here serves: a place picked on the autocomplete screen, with the fields the app reads.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    /** The fields an autocomplete request can ask for. */
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG
    }

    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String name, String address, LatLng latLng) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** The place's coordinates; null when they were not asked for or are unknown. */
    public LatLng getLatLng() {
        return latLng;
    }
}

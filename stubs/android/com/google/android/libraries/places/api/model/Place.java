// Stand-in for the Places SDK's Place (com.google.android.libraries.places), which no registry
// reached here serves: a place picked on the autocomplete screen, with the fields the app reads.
package com.google.android.libraries.places.api.model;

public final class Place {
    /** The fields an autocomplete request can ask for. */
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG
    }

    private final String name;
    private final String address;

    public Place(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}

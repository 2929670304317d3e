// Stand-in for the Maps SDK's OnMapReadyCallback (play-services-maps, which no registry reached
// here serves).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

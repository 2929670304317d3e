// Stand-in for the Maps SDK's AdvancedMarkerOptions (play-services-maps, which no registry reached
// here serves); android-maps-utils names it in its marker collections.
package com.google.android.gms.maps.model;

public class AdvancedMarkerOptions extends MarkerOptions {
}

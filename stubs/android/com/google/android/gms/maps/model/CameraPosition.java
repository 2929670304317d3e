// Stand-in for Google Maps' CameraPosition (play-services-maps), which no registry reached here serves.
package com.google.android.gms.maps.model;

public final class CameraPosition {
}

// Stand-in for Google Maps' CameraUpdate (play-services-maps), which no registry reached here serves.
package com.google.android.gms.maps;

public final class CameraUpdate {
}

// Stand-in for the Maps SDK's BitmapDescriptorFactory (play-services-maps, which no registry
// reached here serves).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** Like the SDK, keeps its own copy, so the caller may recycle the bitmap afterwards. */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image.copy(image.getConfig() != null ? image.getConfig() : Bitmap.Config.ARGB_8888, false));
    }
}

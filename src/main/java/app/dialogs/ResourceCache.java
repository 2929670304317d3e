package app.dialogs;

import android.graphics.Bitmap;

import java.util.HashMap;

public abstract class ResourceCache {
    /**
     * Static, so one map is shared across the whole process for as long as the class stays loaded.
     */
    public static final HashMap cache = new HashMap<>();
    /** The cached images (BitmapLoadListener puts them under their source's string form). */
    public static final HashMap<String, Bitmap> bitmaps = cache;

    /** Tallies of the latest current-orders list, by scheduling and by status. */
    public static int total, scheduled, unscheduled, notAssigned, started, pickedUp, readyToDeliver;
}

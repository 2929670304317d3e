package app.dialogs;

import android.content.Context;

import java.util.ArrayList;

import app.prefs.PrefsHelper;

/**
 * Pairs a context with a prefs helper and a raw list that starts empty.
 */
public final class CachedDataHolder {
    public final Context context;
    public final PrefsHelper prefs = new PrefsHelper();
    public final ArrayList items = new ArrayList<>();

    public CachedDataHolder(Context context) {
        this.context = context;
    }
}

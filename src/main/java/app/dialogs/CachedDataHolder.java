package app.dialogs;

import android.content.Context;

import com.velsalor.dispatch.activityhelpers.LanguageHelper;

import java.util.ArrayList;

import app.prefs.PrefsHelper;

/**
 * Pairs a context with a prefs helper and a list of languages that starts empty.
 */
public final class CachedDataHolder {
    public final Context context;
    public final PrefsHelper prefs = new PrefsHelper();
    public final ArrayList<LanguageHelper.Language> items = new ArrayList<>();

    public CachedDataHolder(Context context) {
        this.context = context;
    }
}

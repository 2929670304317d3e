/*
 * Bundles a context, a PrefsHelper session and a view-model store object into one immutable
 * holder; only the context is required to be non-null.
 */
package app.context;

import android.content.Context;

import app.prefs.PrefsHelper;

import common.AppGlobals;

public final class AppContextHolder {

    public final Context context;
    public final PrefsHelper session;
    public final Object viewModelStore;

    public AppContextHolder(Context context, PrefsHelper session, Object viewModelStore) {
        AppGlobals.checkNotNullArgument(context, "context");
        this.context = context;
        this.session = session;
        this.viewModelStore = viewModelStore;
    }
}

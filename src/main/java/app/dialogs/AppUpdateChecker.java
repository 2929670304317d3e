/*
 * Reads an update policy from Firebase Remote Config and prompts the user to update. The
 * constructor registers a RemoteConfigUpdateListener. On each realtime config change, that
 * listener calls fetchAndActivate and then runs checkForUpdate through RemoteConfigFetchListener.
 * checkForUpdate parses the "android" JSON value, copies its api_key into the account store's
 * prefs, and chooses either a mandatory dialog or an optional dialog limited to once a week.
 * showUpdateDialog stamps the time of each optional showing, and the dialogs' store buttons go
 * through StoreOpenClick to openPlayStore.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.mainactivity.MainActivity;

import org.json.JSONObject;

import app.accounts.AccountStore;
import store.PrefsEditor;
import store.PrefsStore;
import app.utils.AppUtils;

public final class AppUpdateChecker {
    public final AccountStore accountManager;
    public final Context context;
    public final FirebaseRemoteConfig remoteConfig;

    public AppUpdateChecker(MainActivity context, AccountStore accountManager) {
        this.context = context;
        this.accountManager = accountManager;
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        this.remoteConfig = firebaseRemoteConfig;
        // The listener holds a reference back to this checker, so config changes can start a check
        // for as long as it stays registered.
        firebaseRemoteConfig.addOnConfigUpdateListener(new RemoteConfigUpdateListener(this));
    }

    public final void checkForUpdate() {
        int version;
        boolean skipUpdate;
        boolean forceUpdate;
        try {
            // The "android" parameter must hold JSON with a "velsalor_dispatch" object. A missing
            // or malformed value, or any missing field below, ends the check silently.
            JSONObject jSONObject2 = new JSONObject(this.remoteConfig.getString("android")).getJSONObject("velsalor_dispatch");
            version = jSONObject2.getInt("version");
            skipUpdate = jSONObject2.getBoolean("skip_update");
            forceUpdate = jSONObject2.getBoolean("force_update");
            String api_key = jSONObject2.getString("api_key");
            // The key is saved under "open_key" before any dialog decision, so it is stored even
            // when no dialog appears. If the account store returns no prefs store, the write is
            // skipped.
            AccountStore accountStore = this.accountManager;
            PrefsStore prefsStore = accountStore.getStore();
            if (prefsStore != null) {
                PrefsEditor prefsEditor = (PrefsEditor) prefsStore.edit();
                prefsEditor.putString("open_key", api_key);
                prefsEditor.apply();
            }
        } catch (Exception e) {
            return;
        }
        Context context = this.context;
        try {
            // force_update takes priority over skip_update. When both are false, nothing is shown.
            if (forceUpdate) {
                showUpdateDialog(context, version, true);
            } else if (skipUpdate) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("last_shown_0011", 0);
                // This is the timestamp written by showUpdateDialog, and 0 means the optional
                // dialog was never shown. Example: shown 3 days ago gives j > now − 7 days, so it
                // is skipped; shown 8 days ago passes, so it is shown again.
                long j = sharedPreferences.getLong("last_shown_0011", 0L);
                // the optional reminder is shown again only after a week
                if (j == 0 || j <= System.currentTimeMillis() - 604800000) {
                    showUpdateDialog(context, version, false);
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    public final void showUpdateDialog(Context context, int version, boolean mandatory) {
        Context context2 = this.context;
        // Dialogs appear only when the remote version is above 198. Otherwise both the mandatory
        // and the optional call do nothing and write no timestamp.
        if (version > 198) {
            if (mandatory) {
                String string3 = context.getString(R.string.Update_Now);
                String string4 = context.getString(R.string.A_new_version_available_Please_update_to_latest_version);
                // Unlike the optional dialog, which adds Later, this passes no second button
                // label. It also records no timestamp, because forced prompts are never throttled.
                AppUtils.showDialog(context, string3, null, string4, new StoreOpenClick(this, context, 0), null);
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences sharedPreferences = context2.getSharedPreferences("last_shown_0011", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("last_shown_0011", currentTimeMillis);
            editor.apply();
            String string5 = context.getString(R.string.Update_Now);
            String string6 = context.getString(R.string.Later);
            String string7 = context.getString(R.string.A_new_version_available_Please_update_to_latest_version);
            AppUtils.showDialog(context, string5, string6, string7, new StoreOpenClick(this, context, 1), null);
        }
    }

    /**
     * Opens this package's store listing through the market scheme. If no activity handles that
     * intent, it falls back to the web store page for the same package.
     */
    public static void openPlayStore(Context context) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException unused) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}

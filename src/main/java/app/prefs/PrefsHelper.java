/*
 * Wraps SharedPreferences so that each key is stored in a preferences file of the same name, one
 * file per setting. Writes use apply(), which updates memory at once and saves to disk in the
 * background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    /**
     * A null context makes this a no-op; the other methods have no such check and need a non-null
     * context.
     */
    public static void putStringPref(Context context, String str, String str2) {
        if (context != null) {
            // Mode 0 is Context.MODE_PRIVATE. str names both file and key, e.g. putStringPref(ctx,
            // "token", "abc") writes key "token" into file "token".
            SharedPreferences sharedPreferences = context.getSharedPreferences(str, 0);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(str, str2);
            edit.apply();
        }
    }

    public static String getStringPref(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(str, 0);
        // A key never written reads back as the empty string, not null.
        return sharedPreferences.getString(str, "");
    }

    public static boolean getBooleanPref(Context context, String str, boolean z) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(str, 0);
        return sharedPreferences.getBoolean(str, z);
    }

    public static void putBooleanPref(Context context, String str, boolean z) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(str, 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(str, z);
        edit.apply();
    }

    // Instance forms of the calls above, for Kotlin callers that hold a PrefsHelper.
    public String getString(Context context, String str) {
        return getStringPref(context, str);
    }

    public boolean getBoolean(Context context, String str, boolean z) {
        return getBooleanPref(context, str, z);
    }

    public void putString(Context context, String str, String str2) {
        putStringPref(context, str, str2);
    }

    public void putBoolean(Context context, String str, boolean z) {
        putBooleanPref(context, str, z);
    }

    public static void putUiMode(Integer num, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ui_mode", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // num is unboxed, so a null Integer throws NullPointerException; the value goes under key
        // "ui_mode" in file "ui_mode", the same one-file-per-key pattern.
        edit.putInt("ui_mode", num.intValue());
        edit.apply();
    }
}

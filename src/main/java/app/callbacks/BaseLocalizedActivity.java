/*
 * Base activity that rebuilds its context with a language read from saved preferences and a font
 * scale capped at 1.3, and that adds up foreground time. attachBaseContext runs before onCreate
 * and picks the locale. onResume stamps a start time, and onPause adds the elapsed whole seconds
 * to a stored running total, so the two must alternate for the total to be right.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;

import common.AppGlobals;

public abstract class BaseLocalizedActivity extends AppCompatActivity {

    /**
     * The context handed in by the system, kept before any locale wrapping replaces it.
     */
    public Context baseContext;
    /**
     * Wall-clock milliseconds of the latest onResume; onPause measures elapsed time from it.
     */
    public long resumedAt;

    // Applies the saved language and caps the font scale before the base context is attached.
    @Override
    public final void attachBaseContext(Context newBase) {
        this.baseContext = newBase;
        if (newBase != null) {

            SharedPreferences sharedPreferences = newBase.getSharedPreferences(
                "language_code", Context.MODE_PRIVATE);
            // A missing key yields the empty default, which the switch below maps to English.
            String languageCode = sharedPreferences.getString("language_code", "") ;
            if (languageCode == null) {
                languageCode = "";
            }

            Locale locale;
            switch(languageCode) {
                case "zh-rTW":
                    locale = Locale.TRADITIONAL_CHINESE;
                    break;
                case "zh-rCN":
                    locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                case "":
                    locale = new Locale("en");
                    break;
                // Any other stored code is used as a bare language tag, e.g. "fr" gives a French
                // locale.
                default:
                    locale = new Locale(languageCode);
            }
            Locale.setDefault(locale);

            // From API 24 a new configuration context is created and attached; older versions
            // update the existing resources in place and attach the original context. A scale of
            // 1.5 is lowered to 1.3, while 1.15 is left alone.
            if (Build.VERSION.SDK_INT >= 24) {
                Configuration configuration = newBase.getResources().getConfiguration();
                configuration.setLocale(locale);
                if (configuration.fontScale > 1.3f) {
                    configuration.fontScale = 1.3f;
                }
                newBase = newBase.createConfigurationContext(configuration);
            } else {
                Resources resources = newBase.getResources();
                Configuration configuration = resources.getConfiguration();
                configuration.locale = locale;
                if (configuration.fontScale > 1.3f) {
                    configuration.fontScale = 1.3f;
                }
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }

            super.attachBaseContext(newBase);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        long sessionDuration = AppGlobals.preferences.getLong("session_duration", 0);
        // Integer division drops the partial second: resumed at 10,000 ms and paused at 75,500 ms
        // adds 65 seconds.
        sessionDuration += (System.currentTimeMillis() - resumedAt) / 1000;

        SharedPreferences.Editor editor = AppGlobals.preferences.edit();
        editor.putLong("session_duration", sessionDuration);
        editor.apply();

    }

    @Override
    public void onResume() {
        super.onResume();
        resumedAt = System.currentTimeMillis();
    }
}

package app.locale;

import android.os.Build;

import androidx.lifecycle.b1_2;

public abstract class LocaleProviders {
    /**
     * Chosen once at class load: API 24 and up use LocaleProviderApi24, older devices b1_2.
     */
    public static final LocaleProvider provider = Build.VERSION.SDK_INT >= 24 ? new LocaleProviderApi24() : new b1_2(0);
}

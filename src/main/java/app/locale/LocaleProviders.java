package app.locale;

import android.os.Build;

import androidx.lifecycle.ActiveRoomForwarder;

public abstract class LocaleProviders {
    /**
     * Chosen once at class load: API 24 and up use LocaleProviderApi24, older devices ActiveRoomForwarder.
     */
    public static final LocaleProvider provider = Build.VERSION.SDK_INT >= 24 ? new LocaleProviderApi24() : new ActiveRoomForwarder(0);
}

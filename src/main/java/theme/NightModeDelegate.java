package theme;

import androidx.appcompat.app.AppCompatDelegate;

/** Applies the app-wide night mode (AppCompatDelegate.MODE_NIGHT_* values). */
public final class NightModeDelegate {
    private NightModeDelegate() {
    }

    public static void applyNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}

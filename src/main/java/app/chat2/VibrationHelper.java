package app.chat2;

import android.os.Build;
import android.os.Vibrator;

import app.prefs.SystemCompat;

/**
 * The device vibrator of the AI chat screen, set by ChatAiRoomTask; it stays null when the service
 * could not be had, and then nothing vibrates.
 */
public final class VibrationHelper {
    public Vibrator vibrator;

    /** One short 50 ms tick, as feedback when a voice session ends. */
    public void vibrate() {
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(SystemCompat.createShortEffect());
        } else {
            vibrator.vibrate(50);
        }
    }
}

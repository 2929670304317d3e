/*
 * Static wrappers, each around a single platform call, for WebView settings, configuration color
 * mode, receiver registration, view focus and vibration effects. None checks the API level, so
 * callers must run on levels where those calls exist.
 */
package app.prefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.VibrationEffect;
import android.view.View;
import android.webkit.WebSettings;

public abstract class SystemCompat {

    public static void enableSafeBrowsing(WebSettings webSettings) {
        webSettings.setSafeBrowsingEnabled(true);
    }

    public static void setColorMode(Configuration newConfig, int newColorMode) {
        newConfig.colorMode = newColorMode;
    }

    public static void registerReceiverCompat(Context context,
            BroadcastReceiver br, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach br.
        context.registerReceiver(br, filter, Context.RECEIVER_EXPORTED);
    }

    public static void empty() {}

    public static void setViewFocusable(int focusable, View view) {
        view.setFocusable(focusable);
    }

    public static VibrationEffect createWaveformEffect(long[] pattern) {
        // This overload's second argument is the repeat index, and DEFAULT_AMPLITUDE equals -1, so
        // the pattern plays once with no repeat.
        return VibrationEffect.createWaveform(pattern, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static VibrationEffect createLongEffect() {
        // 100 ms one-shot at the device's default strength; createShortEffect gives 50 ms.
        return VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static VibrationEffect createShortEffect() {
        return VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
    }

}

package fontscale;

import android.content.res.FontScaleConverter;
import android.content.res.FontScaleConverterFactory;
import android.os.Build;

/**
 * The platform's non-linear font scaling (Android 14 and later): large text grows less than small
 * text. forScale gives null where the platform has none, and callers then scale linearly.
 */
public final class ScaleConverters {
    public static final float[] knownScales = {1.15f, 1.3f, 1.5f, 1.8f, 2.0f};

    public static ScaleConverter forScale(float fontScale) {
        if (Build.VERSION.SDK_INT < 34) {
            return null;
        }
        FontScaleConverter converter = FontScaleConverterFactory.forScale(fontScale);
        return converter == null ? null : converter::convertSpToDp;
    }
}

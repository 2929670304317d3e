package units;

/**
 * A screen's pixel density and the user's font scale: sp sizes (packed, see PackedUnit) become
 * dp, and dp become pixels.
 */
public interface ScreenDensity {
    float getFontScale();

    float toDp(long sp);

    float toPx(float dp);
}

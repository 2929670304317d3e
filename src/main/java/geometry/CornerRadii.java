package geometry;

/**
 * Two floats packed in one long: x in the high 32 bits, y in the low 32 bits (corner radii,
 * sizes).
 */
public final class CornerRadii {
    public static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float y(long packed) {
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    public static long pack(float x, float y) {
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
    }
}

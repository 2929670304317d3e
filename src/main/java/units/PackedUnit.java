package units;

/**
 * A text size packed in a long: the unit type in bits 32 to 39 (4294967296 is sp) and the float
 * value in the low 32 bits.
 */
public final class PackedUnit {
    public static long getType(long packed) {
        return packed & 1095216660480L;
    }

    public static float getValue(long packed) {
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }
}

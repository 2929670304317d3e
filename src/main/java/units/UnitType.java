package units;

/**
 * Compares two packed unit types (see PackedUnit).
 */
public final class UnitType {
    public static boolean matches(long type, long other) {
        return type == other;
    }
}

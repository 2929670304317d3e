/*
 * Maps a font size in sp to dp through a table of matching sp and dp points. convert looks the
 * absolute size up in the sp array, returns the matching dp on an exact hit, interpolates between
 * neighbouring points otherwise and scales linearly past the last point, then puts the input's
 * sign back. equals, hashCode and toString work on the array contents.
 */
package fontscale;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class FontScaleConverter implements FloatConverter {

    public final float[] fromSpValues;
    public final float[] toDpValues;

    /**
     * Both arrays must be the same non-zero length; convert's binarySearch also needs fromSpValues
     * in ascending order, which is not checked. The arrays are kept, not copied.
     */
    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            throw new IllegalArgumentException("Array lengths must match and be nonzero".toString());
        } else {
            this.fromSpValues = fromSpValues;
            this.toDpValues = toDpValues;
        }
    }

    @Override
    public final float convert(float sp) {
        float absSp = Math.abs(sp);
        float signum = Math.signum(sp);

        float[] fromSpValues = this.fromSpValues;
        int index = Arrays.binarySearch(fromSpValues, absSp);
        float[] toDpValues = this.toDpValues;

        if (index >= 0) {
            return signum * toDpValues[index];
        }

        // binarySearch returns -(insertion point) - 1 on a miss, so -3 means absSp falls before
        // index 2.
        int insertionPoint = -(index + 1);
        float result;
        int lastIndex = fromSpValues.length - 1;
        int previousIndex = insertionPoint - 1;

        // Past the last point the last dp/sp ratio is applied to the signed sp; a last point of
        // 100sp to 200dp turns 150sp into 300dp.
        if (previousIndex >= lastIndex) {
            float lastSp = fromSpValues[fromSpValues.length - 1];
            float lastDp = toDpValues[fromSpValues.length - 1];
            result = lastSp != 0.0F ? (lastDp / lastSp) * sp : 0.0F;
            return result;
        } else {
            float currentSp, nextSp;
            float currentDp, nextDp;

            // Below the first point, interpolation runs from (0, 0) up to the first point.
            if (previousIndex == -1) {
                currentSp = 0.0F;
                nextSp = fromSpValues[0];
                currentDp = 0.0F;
                nextDp = toDpValues[0];
            } else {
                currentSp = fromSpValues[previousIndex];
                nextSp = fromSpValues[insertionPoint];
                currentDp = toDpValues[previousIndex];
                nextDp = toDpValues[insertionPoint];
            }

            float spRange = nextSp - currentSp;
            // With points (10, 20) and (20, 30), absSp 15 gives a fraction of 0.5 and 25dp; equal
            // neighbours give 0 instead of dividing by zero.
            float fraction = currentSp == nextSp ? 0.0F : (absSp - currentSp) / spRange;
            // Clamping keeps the result between the two neighbouring dp values.
            float clampedFraction = Math.max(0.0F, Math.min(1.0F, fraction));
            float interpolated = clampedFraction * (nextDp - currentDp) + currentDp;

            return signum * interpolated;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null) return false;
        if (!(other instanceof FontScaleConverter)) return false;

        FontScaleConverter that = (FontScaleConverter) other;
        return Arrays.equals(this.fromSpValues, that.fromSpValues) &&
                Arrays.equals(this.toDpValues, that.toDpValues);
    }

    @Override
    public final int hashCode() {
        // Combines both arrays' content hashes with the 31 multiplier, matching the content-based
        // equals.
        int result = Arrays.hashCode(fromSpValues);
        result = 31 * result + Arrays.hashCode(toDpValues);
        return result;
    }

    @Override
    public final String toString() {
        String fromSpStr = Arrays.toString(fromSpValues);
        Intrinsics.checkNotNullExpressionValue(fromSpStr, "toString(this)");

        String toDpStr = Arrays.toString(toDpValues);
        Intrinsics.checkNotNullExpressionValue(toDpStr, "toString(this)");

        return "FontScaleConverter{fromSpValues=" + fromSpStr + ", toDpValues=" + toDpStr + "}";
    }
}

/*
 * Static helpers for a UI layer, grouped by kind: string building, Kotlin-style null and cast
 * checks, path clipping and rounded-rectangle paths, FIPS checks, sp/dp/px conversions, and
 * mapping small integer codes to names. The methods do not call each other, except that
 * isFipsEnabled picks between the two FIPS checks. The only state they share lives outside the
 * class: the FipsMode flag, and the rect and radii buffers that addRoundRectToPath creates lazily
 * on each PlatformPath and then reuses.
 */
package app.ui.compat;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.TextView;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import casts.Castable;
import androidx.compose.ui.input.key.Key_androidKt;
import androidx.core.content.ContextCompat;
import app.coroutines.ExceptionHandler;
import fips.FipsMode;
import fontscale.ScaleConverter;
import fontscale.ScaleConverters;
import geometry.CornerRadii;
import geometry.RoundedRect;
import graphics.CanvasBase;
import graphics.PlatformPath;
import graphics.ShapePath;
import handlers.DefaultExceptionHandler;
import kotlin.jvm.internal.Intrinsics;
import units.PackedUnit;
import units.ScreenDensity;
import units.UnitType;

public abstract class CompatUtils {
    /**
     * Appends the four strings in order to the caller's builder and returns nothing, so the caller
     * keeps using the same builder.
     */
    public static final void appendAll(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /**
     * Same appends as appendAll, but returns the builder's whole contents, including anything it
     * already held before the call.
     */
    public static final String appendAndBuild(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    /**
     * Yields an iterator over a single DefaultExceptionHandler. Any Throwable raised while
     * building it is rethrown as ServiceConfigurationError, with the original as its cause.
     */
    public static Iterator createServiceIterator() {
        try {
            return Arrays.asList(new ExceptionHandler[]{new DefaultExceptionHandler()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    /**
     * Attaches an AtProtobuf property carrying the given tag to the builder, then builds the
     * descriptor from that same builder.
     */
    public static final FieldDescriptor withProtoTag(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    /**
     * Any nonzero flag passes. On 0 a NullPointerException with the message is thrown, its stack
     * trace cut at Kotlin's Intrinsics.
     */
    public static final void checkNotNull(int flag, String message) {
        if (flag == 0) {
            Intrinsics.throwJavaNpe(message);
        }
    }

    /**
     * Passes each of the five codes to Key in turn and discards the results, so the only effect is
     * whatever Key does with its argument.
     */
    public static final void checkKeyCodes(int first, int second, int third, int fourth, int fifth) {
        Key_androidKt.Key(first);
        Key_androidKt.Key(second);
        Key_androidKt.Key(third);
        Key_androidKt.Key(fourth);
        Key_androidKt.Key(fifth);
    }

    /**
     * context is only null-checked. The colour itself is resolved from colorContext.
     */
    public static final void setTextColorFromResource(Context context, Context colorContext, int colorRes, TextView textView) {
        Intrinsics.checkNotNull(context);
        textView.setTextColor(ContextCompat.getColor(colorContext, colorRes));
    }

    /**
     * A null reference passes. Any non-null object throws a ClassCastException with no message.
     */
    public static final void checkNullCast(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Throws a ClassCastException with no message on every call, whatever the argument.
     */
    public static void throwCastFailure(Object obj) {
        throw new ClassCastException();
    }

    public static void throwCastError(Castable value) {
        throw new ClassCastException();
    }

    /**
     * The op code 1 is handed to clipPath unchanged, along with the shape.
     */
    public static final void applyClip(CanvasBase canvasBase, ShapePath shapePath) {
        canvasBase.clipPath(shapePath, 1);
    }

    /**
     * The cast means any ShapePath that is not a PlatformPath fails with ClassCastException. The
     * rect and the eight-slot radii array are created once per path and overwritten on later
     * calls, so repeated calls reuse them instead of allocating.
     */
    public static final void addRoundRectToPath(ShapePath shapePath, RoundedRect roundRect) {
        PlatformPath platformPath = (PlatformPath) shapePath;
        if (platformPath.rect == null) {
            platformPath.rect = new RectF();
        }
        RectF rectF = platformPath.rect;
        Intrinsics.checkNotNull(rectF);
        rectF.set(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom);
        if (platformPath.radii == null) {
            platformPath.radii = new float[8];
        }
        float[] radii = platformPath.radii;
        Intrinsics.checkNotNull(radii);
        // Each corner contributes an x and a y radius, clockwise from top-left
        long topLeft = roundRect.topLeft;
        radii[0] = CornerRadii.x(topLeft);
        radii[1] = CornerRadii.y(topLeft);
        long topRight = roundRect.topRight;
        radii[2] = CornerRadii.x(topRight);
        radii[3] = CornerRadii.y(topRight);
        long bottomRight = roundRect.bottomRight;
        radii[4] = CornerRadii.x(bottomRight);
        radii[5] = CornerRadii.y(bottomRight);
        long bottomLeft = roundRect.bottomLeft;
        radii[6] = CornerRadii.x(bottomLeft);
        radii[7] = CornerRadii.y(bottomLeft);
        RectF bounds = platformPath.rect;
        Intrinsics.checkNotNull(bounds);
        float[] cornerRadii = platformPath.radii;
        Intrinsics.checkNotNull(cornerRadii);
        // The bounds and radii are now filled from roundRect, and the rounded rectangle is
        // appended counter-clockwise to the path's existing contents.
        platformPath.path.addRoundRect(bounds, cornerRadii, Path.Direction.CCW);
    }

    /**
     * Code 1 gives true only when fips-only mode is off. Any other code defers to the Conscrypt
     * check. For example, with fipsOnly set, code 1 gives false, while code 2 gives whatever
     * Conscrypt reports.
     */
    public static final boolean isFipsEnabled(int algorithm) {
        return algorithm != 1 ? isConscryptFipsBuild(algorithm) : isFipsDisabled(algorithm);
    }

    /**
     * When fipsOnly is off, this returns true without any reflection.
     */
    public static final boolean isConscryptFipsBuild(int algorithm) {
        if (FipsMode.fipsOnly.get()) {
            Boolean bool = Boolean.FALSE;
            try {
                // Reflection keeps Conscrypt optional: a missing class or method is caught below
                // and leaves the result at FALSE.
                bool = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception e) {
                FipsMode.logger.info("Conscrypt is not available or does not support checking for FIPS build.");
            }
            // With fips-only mode on, a failed lookup or a non-FIPS build both return false.
            if (!bool.booleanValue()) {
                return false;
            }
        }
        return true;
    }

    public static final boolean isFipsDisabled(int algorithm) {
        return !FipsMode.fipsOnly.get();
    }

    /**
     * Non-sp values are rejected first. The sp value then goes to dp via toDp and on to pixels via
     * toPx.
     */
    public static final float spToPx(ScreenDensity density, long value) {
        // 4294967296L is the packed unit type for sp
        if (!UnitType.matches(PackedUnit.getType(value), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        float dp = density.toDp(value);
        return density.toPx(dp);
    }

    /**
     * Non-sp values throw. The sp value becomes dp through the font scale, non-linearly from a
     * scale of 1.03 where a converter exists for it.
     */
    public static final float spToDp(ScreenDensity density, long value) {
        float dp;
        if (!UnitType.matches(PackedUnit.getType(value), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        // Below this font scale the conversion stays linear
        if (!(density.getFontScale() >= 1.03f)) {
            // For example, 10sp at font scale 1.0 gives 10 * 1.0 = 10.
            return PackedUnit.getValue(value) * density.getFontScale();
        }
        ScaleConverter converter = ScaleConverters.forScale(density.getFontScale());
        // When no converter exists for this scale, the linear product is used instead. For
        // example, 10sp at scale 1.5 gives 15.
        if (converter == null) {
            dp = PackedUnit.getValue(value) * density.getFontScale();
        } else {
            dp = converter.convert(PackedUnit.getValue(value));
        }
        return dp;
    }

    /**
     * Converts a packed pair of dp values into a packed pair of px values, keeping the order of
     * the two halves.
     */
    public static final long packedDpToSize(ScreenDensity density, long packed) {
        // 9205357640488583168L marks an unspecified packed value
        if (packed != 9205357640488583168L) {
            // The high 32 bits and the low 32 bits each hold a float bit pattern. Each one is
            // converted with toPx separately before the two results are packed again.
            return CornerRadii.pack(density.toPx(Float.intBitsToFloat((int) (packed >> 32))), density.toPx(Float.intBitsToFloat((int) (packed & 4294967295L))));
        }
        // The marker is returned unchanged, so its bits are never read as two floats and
        // converted.
        return 9205357640488583168L;
    }

    /**
     * Codes 1 to 6 map to names. Any other code returns the four-letter string "null", not a null
     * reference.
     */
    public static String toFrameTypeName(int type) {
        switch (type) {
            case 1:
                return "CONTINUOUS";
            case 2:
                return "TEXT";
            case 3:
                return "BINARY";
            case 4:
                return "PING";
            case 5:
                return "PONG";
            case 6:
                return "CLOSING";
            default:
                return "null";
        }
    }

    public static String toKeySchemeName(int scheme) {
        // Only code 1 has a name. Every other value gives the string "null".
        return scheme != 1 ? "null" : "AES256_GCM";
    }

    /**
     * Codes 1 to 4 map to names. Any other value reaches throw null, which throws a
     * NullPointerException.
     */
    public static String toConnectionStateName(int state) {
        if (state != 1) {
            if (state != 2) {
                if (state == 3) {
                    return "ERROR";
                }
                if (state != 4) {
                    throw null;
                }
                return "FAILED_SERVER_HEARTBEAT";
            }
            return "CLOSED";
        }
        return "OPENED";
    }

    public static final float mapScaledOffset(float value, float offset, float scale, float base) {
        // Shifts by the offset, scales, then adds the base. For example, value 5, offset 2, scale
        // 3 and base 10 give (5 - 2) * 3 + 10 = 19.
        return ((value - offset) * scale) + base;
    }

    /**
     * Maps codes 1 to 5 onto 0 to 4, one less each. Any other code throws a NullPointerException.
     */
    public static long toLongCode(int code) {
        switch (code) {
            case 1:
                return 0L;
            case 2:
                return 1L;
            case 3:
                return 2L;
            case 4:
                return 3L;
            case 5:
                return 4L;
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 9 map to names. Any other code throws a NullPointerException instead of returning
     * a placeholder.
     */
    public static String toConstraintSideName(int side) {
        switch (side) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }

    /**
     * Codes 1 to 8 map to names. Anything else returns the string "null".
     */
    public static String toDimensionTypeName(int type) {
        switch (type) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "HORIZONTAL_DIMENSION";
            case 3:
                return "VERTICAL_DIMENSION";
            case 4:
                return "LEFT";
            case 5:
                return "RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "BASELINE";
            default:
                return "null";
        }
    }

    /**
     * Codes 1 to 5 map to names. Anything else returns the string "null".
     */
    public static String toLayoutStateName(int state) {
        switch (state) {
            case 1:
                return "Measuring";
            case 2:
                return "LookaheadMeasuring";
            case 3:
                return "LayingOut";
            case 4:
                return "LookaheadLayingOut";
            case 5:
                return "Idle";
            default:
                return "null";
        }
    }

    /**
     * Codes 1 to 6 map to names. Anything else returns the string "null".
     */
    public static String toPreferenceTypeName(int type) {
        switch (type) {
            case 1:
                return "STRING";
            case 2:
                return "STRING_SET";
            case 3:
                return "INT";
            case 4:
                return "LONG";
            case 5:
                return "FLOAT";
            case 6:
                return "BOOLEAN";
            default:
                return "null";
        }
    }

    public static final String concatWithLong(String prefix, long value) {
        // The long is appended in decimal form. For example, "id=" and 42 give "id=42".
        return new StringBuilder(prefix).append(value).toString();
    }

    public static final String concatStrings(String first, String second, String third, String fourth, String fifth) {
        // The first string seeds a fresh builder, so no caller buffer is touched.
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        sb.append(fifth);
        return sb.toString();
    }

    public static final StringBuilder startStringBuilder(String first, String second, String third, String fourth, String fifth) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        sb.append(fifth);
        // Returns the builder rather than a String, so the caller can keep appending before
        // building.
        return sb;
    }

    public static final String getCheckedString(String value, String valueName, Context context, int resId, String resultName) {
        // value is only null-checked and takes no part in the lookup. The resolved string is then
        // checked the same way under resultName.
        Intrinsics.checkNotNullExpressionValue(value, valueName);
        String string = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, resultName);
        return string;
    }

    /**
     * Throws a NullPointerException on every call.
     */
    public static void fail() {
        throw null;
    }
}

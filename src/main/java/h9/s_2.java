package h9;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's equality and null checks (kotlin.jvm.internal.Intrinsics) under the names the Java files call. */
public final class s_2 {
    public static boolean r(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void P(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void Q(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void M(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static String z3(Object value) {
        return String.valueOf(value);
    }
}

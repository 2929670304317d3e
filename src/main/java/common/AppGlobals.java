package common;

import android.content.SharedPreferences;

import com.velsalor.messages.chatai.ChatAiService;
import com.velsalor.messages.chatai.OpenAiService;

import realtime.RealtimeDriverService;
import realtime.RealtimeEventsService;
import realtime.RealtimeLocationService;
import realtime.RealtimeOrderService;

/**
 * Process-wide services and preferences set up by MyApp, and the null checks the app's code calls.
 */
public final class AppGlobals {
    public static SharedPreferences preferences;
    public static RealtimeDriverService realtimeDriverService;
    public static RealtimeOrderService realtimeOrderService;
    public static RealtimeLocationService realtimeLocationService;
    public static RealtimeEventsService realtimeEventsService;
    public static ChatAiService chatAiService;
    public static OpenAiService openAiService;

    private AppGlobals() {
    }

    /** Fails when a value returned by a call (described by expression) is null. */
    public static void checkNotNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Fails when the argument named name is null. */
    public static void checkNotNullArgument(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Thrown for a late-initialized property read before it was set. */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}

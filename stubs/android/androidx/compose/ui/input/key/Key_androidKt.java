// Stand-in for Compose UI's Key(nativeKeyCode) (androidx.compose.ui:ui), which no registry
// reached here serves: a key is the Android key code in the high 32 bits of a long.
package androidx.compose.ui.input.key;

public final class Key_androidKt {
    public static long Key(int nativeKeyCode) {
        return ((long) nativeKeyCode) << 32;
    }
}

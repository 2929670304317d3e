package androidx.navigation;

import android.view.View;

/**
 * View binding shared by three layouts with a root and four children: the language settings
 * screen (3), the search result row (5) and the fee-exceeds section (6). The children are kept
 * in layout order in c to f.
 */
public final class SharedFourViewBinding {
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;

    public SharedFourViewBinding(View root, View c, View d, View e, View f, int layout) {
        this.b = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    /** The layout's root view. */
    public View c() {
        return b;
    }
}

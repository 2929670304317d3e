package androidx.appcompat.widget;

import android.view.View;

/**
 * View binding shared by six layouts with a root and five children: the driver sort popup (4),
 * the account switch screen (5), the add-item row (6), the language row (7), the third-party
 * service row (8) and the message tabs (10). The children are kept in layout order in c to g.
 */
public final class SharedFiveViewBinding {
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;

    public SharedFiveViewBinding(View root, View c, View d, View e, View f, View g, int layout) {
        this.b = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    /** The layout's root view. */
    public View f() {
        return b;
    }
}

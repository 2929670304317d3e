package androidx.appcompat.widget;

import android.view.View;

/**
 * View binding shared by the message list screen, the web view screen (4) and the refer-a-friend
 * screen (5). b is the root.
 */
public final class SimpleScreenBinding {
    public final View b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;

    /** Message list: progress, empty image, tab row, list, shimmer and the tab binding in c to h. */
    public SimpleScreenBinding(View root, View c, View d, View e, View f, View g, Object h) {
        this.b = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    public SimpleScreenBinding(View root, View v1, View v2, View v3, View v4, View v5, View v6, int layout) {
        this.b = root;
        // Both keep the toolbar in g and its title in h.
        if (layout == 4) {
            // Web view: Oreo background, web container, progress bar, toolbar, title, divider.
            d = v1;
            e = v2;
            f = v3;
            i = v6;
        } else {
            // Refer a friend: phone number, image, phone row, toolbar, title, send button.
            c = v1;
            e = v2;
            f = v3;
            d = v6;
        }
        g = v4;
        h = v5;
    }

    /** The layout's root view. */
    public View a() {
        return b;
    }
}

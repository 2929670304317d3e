package app.ui.compat;

import android.view.View;

/** The views of one list row built in code: just its root (the emoji picker's title and emoji cells). */
public final class ItemBinding {
    public final View root;

    public ItemBinding(View root) {
        this.root = root;
    }
}

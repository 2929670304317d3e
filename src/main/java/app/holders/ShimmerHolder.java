package app.holders;

import android.view.View;

/** Holds the inflated root of a small layout (the AI chat's mic tooltip); kind names the layout. */
public final class ShimmerHolder {
    public final View root;
    public final int kind;

    public ShimmerHolder(View root, int kind) {
        this.root = root;
        this.kind = kind;
    }
}

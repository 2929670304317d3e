package app.holders;

import android.view.View;

/**
 * Holds a layout made of one view: root is that view, and for the review screen's loading
 * placeholders shimmer is the same ShimmerFrameLayout. kind only tells the callers' layouts apart.
 */
public final class ShimmerHolder {
    public final View root;
    public final View shimmer;
    public final int kind;

    public ShimmerHolder(View root, int kind) {
        this.root = root;
        this.shimmer = root;
        this.kind = kind;
    }

    /** A holder of the given kind whose layout is not bound yet. */
    public ShimmerHolder(int kind) {
        this(null, kind);
    }
}

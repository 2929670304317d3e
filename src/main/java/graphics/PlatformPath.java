package graphics;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A ShapePath backed by an android.graphics.Path; rect and radii are scratch space reused when
 * rounded rectangles are added.
 */
public final class PlatformPath implements ShapePath {
    public final Path path = new Path();
    public RectF rect;
    public float[] radii;
}

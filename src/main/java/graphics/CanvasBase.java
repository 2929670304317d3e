package graphics;

import android.graphics.Canvas;

/**
 * Draws on an android.graphics.Canvas. Clip op 1 keeps what lies inside the path, 0 what lies
 * outside it.
 */
public final class CanvasBase {
    public final Canvas canvas;

    public CanvasBase(Canvas canvas) {
        this.canvas = canvas;
    }

    public final void clipPath(ShapePath path, int clipOp) {
        if (clipOp == 1) {
            canvas.clipPath(((PlatformPath) path).path);
        } else {
            canvas.clipOutPath(((PlatformPath) path).path);
        }
    }
}

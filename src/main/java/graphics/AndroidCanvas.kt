package graphics

import android.graphics.Canvas

/**
 * CanvasBase drawing into the platform canvas a, which starts as the shared empty canvas.
 */
class AndroidCanvas : CanvasBase {
    @JvmField
    var a: Canvas = CanvasHelper.emptyCanvas
}

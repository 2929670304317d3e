package graphics

import android.graphics.Canvas

object CanvasHelper {
    val emptyCanvas: Canvas = Canvas()

    // Unwraps the platform canvas held by an AndroidCanvas.
    fun CanvasBase.toAndroidCanvas(): Canvas {
        // Throws ClassCastException when the receiver is any CanvasBase other than AndroidCanvas.
        return (this as AndroidCanvas).a
    }
}

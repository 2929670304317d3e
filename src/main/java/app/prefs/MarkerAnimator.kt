package app.prefs

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import com.google.android.gms.maps.model.Marker
import app.map.DriverMarker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Animates a pulse on a marker over 2000 ms. It redraws every 30 ms, then removes the marker.
 */
class MarkerAnimator(
    val startTime: Long,
    interpolator: DecelerateInterpolator,
    val bitmapRef: Ref.ObjectRef<Bitmap>,
    val iconSource: DriverMarker?,
    val context: Context?,
    val handler: Handler,
    val marker: Marker?
) : Runnable {
    val interpolator: Interpolator = interpolator

    override fun run() {
        val interpolated: Float
        try {
            // For example, 500 ms elapsed gives 0.25. The result is clamped to [0, 1], and the
            // negated check also maps NaN to 0.
            val progress = (System.currentTimeMillis() - startTime).toFloat() / 2000L
            var t = progress
            if (!(0.0f < t)) {
                t = 0.0f
            }
            val clampedT = if (t <= 1.0f) t else 1.0f
            interpolated = interpolator.getInterpolation(clampedT)
        } catch (ignored: Exception) {
            // If timing or interpolation fails, the frame is dropped and nothing is rescheduled.
            return
        }
        // Maps [0, 1] to [0.01, 1], so the pulse never has zero size. For example, 0.5 gives
        // 0.505.
        val scaled = interpolated * 0.99f + 0.01f
        val radius = scaled

        val mainHandler = handler
        val markerNow = marker
        val bitmapRefLocal = bitmapRef

        try {
            if (radius < 1.0f) {
                // The previous frame's bitmap is recycled before the next one is created.
                bitmapRefLocal.element.recycle()
                val radiusForBitmap = radius
                bitmapRefLocal.element = ViewUtils.createPulseBitmap(
                    radiusForBitmap,
                    iconSource!!.radius,
                    context
                )
                CoroutineScope(Dispatchers.Main).launch(
                    block = MarkerIconUpdater(markerNow, bitmapRefLocal)
                )
                // About 67 frames fit in 2000 ms.
                mainHandler.postDelayed(this, 30L)
            } else {
                // Clears every pending callback on this handler, not only this runnable.
                mainHandler.removeCallbacksAndMessages(null)
                markerNow?.remove()
                bitmapRefLocal.element.recycle()
            }
        } catch (ignored: Exception) {
        }
    }
}

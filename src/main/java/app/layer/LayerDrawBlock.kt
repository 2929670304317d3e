/*
 * Supplies draw callbacks for a layer. invoke forwards to draw, which chooses its behaviour from
 * kind, and the companion holds one shared instance for each kind in use.
 */
package app.layer

import app.drawing.DrawScope
import app.drawing.Fill
import app.geometry.OffsetMath
import app.graphics.GraphicsConstants
import app.util.AppUtils
import app.util.GeometryUtils
import kotlin.jvm.internal.Lambda

/** Layer draw block: kind 0 draws nothing, any other kind fills the whole draw area with one rectangle. */
class LayerDrawBlock(@JvmField val kind: Int) : Lambda<Unit>(1), (DrawScope) -> Unit {

    fun draw(drawScope: DrawScope) {
        when (kind) {
            0 -> {}
            else -> {
                val size = drawScope.size
                // The rectangle starts at offset 0L, and its size is the draw size minus the x and
                // y of that same offset, drawn at alpha 1 with the Fill style.
                drawScope.drawRect(
                    GraphicsConstants.LAYER_FILL_COLOR,
                    0L,
                    GeometryUtils.packSize(
                        AppUtils.sizeWidth(size) - OffsetMath.x(0L),
                        AppUtils.sizeHeight(size) - OffsetMath.y(0L)
                    ),
                    1.0f,
                    Fill,
                    3
                )
            }
        }
    }

    override fun invoke(drawScope: DrawScope) {
        draw(drawScope)
    }

    /**
     * Shared instances, so callers can reuse these callbacks instead of allocating new ones.
     */
    companion object {
        @JvmField
        val NONE = LayerDrawBlock(0)

        @JvmField
        val FILL_BOUNDS = LayerDrawBlock(1)
    }
}

/*
 * Supplies a view's outline according to kind. Kind 0 copies the Compose graphics-layer
 * ViewLayer's outline when one is set and otherwise leaves the outline unchanged. Other kinds
 * require a platform ViewLayer whose resolved Android outline is non-null.
 */
package app.layer

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.compose.ui.graphics.layer.ViewLayer

class LayerOutlineProvider(@JvmField val kind: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        when (kind) {
            0 -> {
                if (view is ViewLayer) {
                    view.layerOutline?.also { outline.set(it) }
                }
            }
            else -> {
                val layer = view as androidx.compose.ui.platform.ViewLayer
                outline.set(layer.outlineResolver.androidOutline!!)
            }
        }
    }
}

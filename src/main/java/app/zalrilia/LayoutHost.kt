package app.zalrilia

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker

/**
 * Owner of the window layout tracking whose folding features are collected.
 */
interface LayoutHost {
    val windowInfoTracker: WindowInfoTracker

    /** Called with each new folding feature of the window. */
    fun onFoldingFeature(fold: FoldingFeature)
}

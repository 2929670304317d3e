package app.zalrilia

import androidx.window.layout.WindowInfoTracker

/**
 * Owner of the window layout tracking whose folding features are collected.
 */
interface LayoutHost {
    val windowInfoTracker: WindowInfoTracker
}

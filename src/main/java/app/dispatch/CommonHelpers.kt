package app.dispatch

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey

object CommonHelpers {
    /** The config's value for key, or null when it has none. */
    @JvmStatic
    fun getOrNull(config: SemanticsConfiguration, key: SemanticsPropertyKey): Any? = config.props[key]
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package transition

import androidx.fragment.app.DefaultSpecialEffectsController

/** A fragment operation's transition (the fragment library's own TransitionInfo). */
typealias TransitionInfo = DefaultSpecialEffectsController.TransitionInfo

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package transition

import android.util.LongSparseArray
import android.view.View

object FragmentTransitionHelper {
    /** Adds the views in [views] (keyed by item id) as targets of [info]'s transition, if it has one. */
    fun applyTransitionInfo(info: TransitionInfo, views: LongSparseArray<*>) {
        val transition = info.transition ?: return
        val targets = ArrayList<View>()
        for (i in 0 until views.size()) (views.valueAt(i) as? View)?.let { targets.add(it) }
        info.handlingImpl?.addTargets(transition, targets)
    }
}

package app.util

import android.view.View
import androidx.viewbinding.ViewBindings

/** Child view lookup for the message screens' hand-written bindings: the id first, then the root. */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}

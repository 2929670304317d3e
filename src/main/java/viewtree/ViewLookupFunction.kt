/*
 * Maps a view to its parent View in mode 0, or in any other mode to the SavedStateRegistryOwner in
 * its tag, returning null when missing or mistyped.
 */
package viewtree

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import com.bumptech.glide.R

class ViewLookupFunction(
    private val mode: Int
) : Function1<View, Any?> {

    override fun invoke(view: View): Any? {
        return when (mode) {
            0 -> view.parent as? View
            else -> view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
        }
    }

    companion object {
        @JvmField
        val PARENT_LOOKUP = ViewLookupFunction(0)

        @JvmField
        val OWNER_LOOKUP = ViewLookupFunction(1)
    }
}

/*
 * Returns the host activity's default view-model creation extras for a fragment; all three kind
 * branches do the same thing.
 */
package app.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider(
    val fragment: Fragment,

    val kind: Int
) : Function0<CreationExtras> {

    /**
     * The activity is read through requireActivity at each call, so calling this while the
     * fragment is detached throws IllegalStateException.
     */
    fun creationExtras(): CreationExtras {
        when (kind) {
            0 -> {
                val defaultViewModelCreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
                return defaultViewModelCreationExtras
            }
            1 -> {
                val defaultViewModelCreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
                return defaultViewModelCreationExtras
            }
            else -> {
                val defaultViewModelCreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
                return defaultViewModelCreationExtras
            }
        }
    }

    /**
     * kind only selects a branch; each one returns creationExtras().
     */
    override fun invoke(): CreationExtras {
        when (kind) {
            0 -> return creationExtras()
            1 -> return creationExtras()
            else -> return creationExtras()
        }
    }
}

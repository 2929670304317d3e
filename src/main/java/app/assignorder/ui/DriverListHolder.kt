package app.assignorder.ui

import android.widget.Filter
import android.widget.Filterable
import com.velsalor.dispatch.activities.assignorderactivity.AssignOrderActivity
import com.velsalor.dispatch.fragments.DriversFragment

/**
 * The drivers page of AssignOrderActivity: the activity that hosts it, and the search filter of
 * the page's driver list (its DriversAdapter, once the list is shown).
 */
class DriverListHolder(@JvmField val activity: AssignOrderActivity, @JvmField val fragment: DriversFragment) : Filterable {
    override fun getFilter(): Filter? = fragment.presenter?.filter

    /** The page this holder is linked from (through its [DriversFragment.items]). */
    val adapter: DriversFragment get() = fragment
}

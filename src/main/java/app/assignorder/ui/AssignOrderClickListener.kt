/*
 * Routes a click by the mode given at construction: mode 0 moves the pager to page 1, refreshes
 * the tab highlight through the activity and hides the soft keyboard; mode 1 moves the pager back
 * to page 0, sets DriversFragment.isShowing and styles the two tabs itself; any other mode closes
 * the activity. Every branch dereferences activity.binding with !!, so clicks must only arrive
 * after the binding is set.
 */
package app.assignorder.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.core.content.ContextCompat
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.assignorderactivity.AssignOrderActivity
import com.velsalor.dispatch.fragments.DriversFragment

class AssignOrderClickListener(
    val activity: AssignOrderActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                (activity.binding!!.viewPager as ViewPager2).setCurrentItem(1, true)
                activity.highlightSelectedTab(
                    activity.binding!!
                )
                val view: View = activity.currentFocus ?: View(activity)
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager

                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
            1 -> {
                (activity.binding!!.viewPager as ViewPager2).setCurrentItem(0, true)
                val binding = activity.binding!!
                DriversFragment.isShowing = true
                (binding.tabInHouse as TextView).background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_tab_item)
                (binding.tabThirdParty as TextView).background = null
            }
            else -> {
                activity.finish()
                // Run right after finish so the closing uses the nothing and alpha_out animation
                // resources.
                activity.overridePendingTransition(R.anim.nothing, R.anim.alpha_out)
            }
        }
    }
}

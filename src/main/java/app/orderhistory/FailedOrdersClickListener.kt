/*
 * Click handler for the failed orders screen, with its action fixed by kind at construction: 0
 * navigates back, 1 opens the sort popup, and any other value switches to the completed orders
 * destination. The popup path stores a freshly inflated binding in sortPrefs and shows its root
 * view with the date button view. It then applies the date-created sort key and gives six option
 * listeners the same popup window. This mirrors CompletedOrdersClickListener, except that kinds 1
 * and 2 swap roles.
 */
package app.orderhistory

import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui.binding.OrderDialogBinding
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.orderhistory.FailedOrdersFragment
import app.dispatch.network.AppState
import app.prefs.ViewUtils

class FailedOrdersClickListener(val fragment: FailedOrdersFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.navigateBack()
            }
            1 -> {
                // Each click inflates a new sort popup binding; the listeners below attach to it.
                fragment.sortPrefs = OrderDialogBinding.inflateSort(fragment.layoutInflater)
                // sortPrefs is read with a non-null assertion here, so the assignment above must
                // come first; a null binding or date button is passed as is.
                val popupWindow = ViewUtils.showTextPopup(
                    fragment.requireContext(),
                    fragment.sortPrefs!!.rootView,
                    fragment.binding?.mbDate
                )
                // This runs on every popup open with false, so reopening the popup resets the list
                // to the date-created order.
                fragment.applySortOrder(AppState.dateCreatedSortKey, false)
                // Each option's listener kind sorts by that option's label (0–5: date, pickup,
                // delivery, then their descending forms).
                fragment.sortPrefs!!.option2.setOnClickListener(FailedOrdersSortListener(fragment, popupWindow, 0))
                fragment.sortPrefs!!.option6.setOnClickListener(FailedOrdersSortListener(fragment, popupWindow, 1))
                fragment.sortPrefs!!.option4.setOnClickListener(FailedOrdersSortListener(fragment, popupWindow, 2))
                fragment.sortPrefs!!.option3.setOnClickListener(FailedOrdersSortListener(fragment, popupWindow, 3))
                fragment.sortPrefs!!.option7.setOnClickListener(FailedOrdersSortListener(fragment, popupWindow, 4))
                fragment.sortPrefs!!.option5.setOnClickListener(FailedOrdersSortListener(fragment, popupWindow, 5))
            }
            else -> {
                // The switch happens only in MainActivity and only while a FailedOrdersFragment is
                // the nav host's primary fragment; otherwise nothing happens.
                if (fragment.activity is MainActivity) {
                    val navHost = (fragment.activity as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_fragment_3)
                    if (navHost != null && navHost.childFragmentManager.primaryNavigationFragment is FailedOrdersFragment) {
                        navHost.findNavController().apply {
                            // The pop comes before navigate, so completeOrders takes this screen's
                            // place in the back stack instead of being pushed above it.
                            popBackStack()
                            navigate(R.id.completeOrders, null, NavOptions.Builder().setPopUpTo(-1, false).setEnterAnim(R.anim.nothing)
                                    .setExitAnim(R.anim.right_out).setPopEnterAnim(R.anim.left_in).setPopExitAnim(R.anim.right_out).build())
                        }
                    }
                }
            }
        }
    }
}

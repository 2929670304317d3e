/*
 * Click handler for the completed orders screen, with its action fixed by kind at construction: 0
 * goes back, 1 switches to the failed orders destination, and any other value opens the sort
 * popup. The popup path stores a freshly inflated dialog binding on the fragment and shows it with
 * the date button view, which may be null. It then applies the date-created sort and wires six
 * option listeners, each given the popup window so it can act on that same popup.
 */
package app.orderhistory

import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui.binding.OrderDialogBinding
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.orderhistory.CompletedOrdersFragment
import app.dispatch.network.AppState
import app.prefs.ViewUtils

class CompletedOrdersClickListener(val fragment: CompletedOrdersFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.goBack()
            }
            1 -> {
                // Navigation needs a MainActivity host whose nav host's primary fragment is still
                // a CompletedOrdersFragment; otherwise the click does nothing.
                if (fragment.activity is MainActivity) {
                    val navHost = (fragment.activity as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_fragment_3)
                    if (navHost != null && navHost.childFragmentManager.primaryNavigationFragment is CompletedOrdersFragment) {
                        navHost.findNavController().apply {
                            // Popping first means failedOrders replaces this screen instead of
                            // stacking above it, and back returns past both.
                            popBackStack()
                            navigate(R.id.failedOrders, null, NavOptions.Builder().setPopUpTo(-1, false).setEnterAnim(R.anim.nothing)
                                    .setExitAnim(R.anim.right_out).setPopEnterAnim(R.anim.left_in).setPopExitAnim(R.anim.right_out).build())
                        }
                    }
                }
            }
            else -> {
                // Each click inflates a new sort popup binding; the listeners below attach to it.
                fragment.dialogBinding = OrderDialogBinding.inflateSort(fragment.layoutInflater)
                // dialogBinding must be assigned before this call because its root view is read
                // here with a non-null assertion.
                val popupWindow = ViewUtils.showTextPopup(
                    fragment.requireContext(),
                    fragment.dialogBinding!!.rootView,
                    fragment.binding?.mbDate
                )
                // The date-created sort is applied with false each time the popup opens, before
                // any option is picked.
                fragment.applySortOrder(AppState.dateCreatedFilterKey, false)
                // Each option's listener kind sorts by that option's label (0–5: date, pickup,
                // delivery, then their descending forms).
                fragment.dialogBinding!!.option2.setOnClickListener(CompletedOrdersSortListener(fragment, popupWindow, 0))
                fragment.dialogBinding!!.option6.setOnClickListener(CompletedOrdersSortListener(fragment, popupWindow, 1))
                fragment.dialogBinding!!.option4.setOnClickListener(CompletedOrdersSortListener(fragment, popupWindow, 2))
                fragment.dialogBinding!!.option3.setOnClickListener(CompletedOrdersSortListener(fragment, popupWindow, 3))
                fragment.dialogBinding!!.option7.setOnClickListener(CompletedOrdersSortListener(fragment, popupWindow, 4))
                fragment.dialogBinding!!.option5.setOnClickListener(CompletedOrdersSortListener(fragment, popupWindow, 5))
            }
        }
    }
}

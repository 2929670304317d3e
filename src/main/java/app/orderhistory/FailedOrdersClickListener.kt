package app.orderhistory

import android.view.View
import android.widget.TextView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui.binding.DriverOrderBinding
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.orderhistory.FailedOrdersFragment
import app.dispatch.network.AppState
import app.prefs.ViewUtils

/**
 * kind 0 goes back, 1 opens the sort popup, and any other value switches to completed orders, the
 * reverse of CompletedOrdersClickListener's 1 and 2.
 */
class FailedOrdersClickListener(val fragment: FailedOrdersFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.navigateBack()
            }
            1 -> {
                // Each click inflates a new binding that replaces fragment.binding. The listeners
                // below attach to this new one.
                fragment.binding = DriverOrderBinding.inflate(fragment.layoutInflater)
                val popupWindow = ViewUtils.showTextPopup(
                    fragment.requireContext(),
                    fragment.binding!!.root,
                    fragment.mainBinding?.sortButton as TextView?
                )
                // Uses dateCreatedSortKey, while the completed screen uses dateCreatedFilterKey.
                fragment.applySortOrder(AppState.dateCreatedSortKey, false)
                // Views map to listener kinds in the order option2, 4, 3, 1, 5, 6 → 0–5.
                fragment.binding!!.option2.setOnClickListener(FailedOrdersSortListener(fragment, popupWindow, 0))
                fragment.binding!!.option4.setOnClickListener(FailedOrdersSortListener(fragment, popupWindow, 1))
                fragment.binding!!.option3.setOnClickListener(FailedOrdersSortListener(fragment, popupWindow, 2))
                fragment.binding!!.option1.setOnClickListener(FailedOrdersSortListener(fragment, popupWindow, 3))
                fragment.binding!!.option5.setOnClickListener(FailedOrdersSortListener(fragment, popupWindow, 4))
                fragment.binding!!.option6.setOnClickListener(FailedOrdersSortListener(fragment, popupWindow, 5))
            }
            else -> {
                if (fragment.activity is MainActivity) {
                    val navHost = (fragment.activity as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_fragment_3)
                    // Acts only while this screen is the primary fragment, so a late click after
                    // leaving it does nothing.
                    if (navHost != null && navHost.childFragmentManager.primaryNavigationFragment is FailedOrdersFragment) {
                        navHost.findNavController().apply {
                            // This screen is popped first, so completed orders replaces it.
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

package app.orderhistory

import android.view.View
import android.widget.TextView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui.binding.DriverOrderBinding
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.orderhistory.CompletedOrdersFragment
import app.dispatch.network.AppState
import app.prefs.ViewUtils

/**
 * kind 0 goes back, 1 switches to failed orders, and any other value opens the sort popup.
 */
class CompletedOrdersClickListener(val fragment: CompletedOrdersFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.goBack()
            }
            1 -> {
                // Acts only inside MainActivity and while this screen is the primary fragment in
                // nav_fragment_3, so a click after leaving the screen does nothing.
                if (fragment.activity is MainActivity) {
                    val navHost = (fragment.activity as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_fragment_3)
                    if (navHost != null && navHost.childFragmentManager.primaryNavigationFragment is CompletedOrdersFragment) {
                        navHost.findNavController().apply {
                            // This screen is popped first, so failed orders replaces it instead of
                            // stacking on top.
                            popBackStack()
                            navigate(R.id.failedOrders, null, NavOptions.Builder().setPopUpTo(-1, false).setEnterAnim(R.anim.nothing)
                                    .setExitAnim(R.anim.right_out).setPopEnterAnim(R.anim.left_in).setPopExitAnim(R.anim.right_out).build())
                        }
                    }
                }
            }
            else -> {
                // Each click inflates a new binding that replaces fragment.binding. The listeners
                // below attach to this new one.
                fragment.binding = DriverOrderBinding.inflate(fragment.layoutInflater)
                val popupWindow = ViewUtils.showTextPopup(
                    fragment.requireContext(),
                    fragment.binding!!.root,
                    fragment.mainBinding?.sortButton as TextView?
                )
                // A sort is applied as soon as the popup opens, before any option is chosen.
                fragment.applySortOrder(AppState.dateCreatedFilterKey, false)
                // Views map to listener kinds in the order option2, 4, 3, 1, 5, 6 → 0–5, not by
                // option number.
                fragment.binding!!.option2.setOnClickListener(CompletedOrdersSortListener(fragment, popupWindow, 0))
                fragment.binding!!.option4.setOnClickListener(CompletedOrdersSortListener(fragment, popupWindow, 1))
                fragment.binding!!.option3.setOnClickListener(CompletedOrdersSortListener(fragment, popupWindow, 2))
                fragment.binding!!.option1.setOnClickListener(CompletedOrdersSortListener(fragment, popupWindow, 3))
                fragment.binding!!.option5.setOnClickListener(CompletedOrdersSortListener(fragment, popupWindow, 4))
                fragment.binding!!.option6.setOnClickListener(CompletedOrdersSortListener(fragment, popupWindow, 5))
            }
        }
    }
}

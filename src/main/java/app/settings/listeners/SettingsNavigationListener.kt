/*
 * Routes a click on a settings entry to one of seven settings destinations, chosen by the integer
 * mode fixed at construction. Each branch takes the clicked view's context as an Activity, gets
 * its navController and navigates to a fixed destination id with no arguments. The nav options
 * come from navOptions.build(), resolved inside the fragment's viewModel scope. Modes 0 to 5 each
 * pick their own screen, and any other value goes to account settings.
 */
package app.settings.listeners

import android.app.Activity
import android.view.View
import com.velsalor.dispatch.R
import com.velsalor.dispatch.settings.ui.main.fragments.SettingsFragment
import com.velsalor.dispatch.settings.navController

/**
 * The mode is never checked against a range, so an unexpected value such as 9 opens account
 * settings rather than failing.
 */
class SettingsNavigationListener(val fragment: SettingsFragment, val mode: Int) :
    View.OnClickListener {
    /**
     * The clicked view must be non-null and its context must be an Activity; otherwise the !! or
     * the cast throws before any navigation happens.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> fragment.run {
                // Inside with(viewModel), navOptions is looked up on the viewModel first and on
                // the fragment only if the viewModel has no such member.
                with(viewModel) {
                    (v!!.context as Activity).navController().navigate(
                        R.id.thirdPartySettingsMainFragment, null, navOptions.build()
                    )
                }
            }

            1 -> fragment.run {
                with(viewModel) {
                    (v!!.context as Activity).navController().navigate(
                        R.id.businessSettingsFragment, null, navOptions.build()
                    )
                }
            }

            2 -> fragment.run {
                with(viewModel) {
                    (v!!.context as Activity).navController().navigate(
                        R.id.dispatchSettingsFragment, null, navOptions.build()
                    )
                }
            }

            3 -> fragment.run {
                with(viewModel) {
                    (v!!.context as Activity).navController().navigate(
                        R.id.driverSettingsFragment, null, navOptions.build()
                    )
                }
            }

            4 -> fragment.run {
                with(viewModel) {
                    (v!!.context as Activity).navController().navigate(
                        R.id.notificationSettingsFragment, null, navOptions.build()
                    )
                }
            }

            5 -> fragment.run {
                with(viewModel) {
                    (v!!.context as Activity).navController().navigate(
                        R.id.locationSettingsFragment, null, navOptions.build()
                    )
                }
            }

            else -> fragment.run {
                // Reached for every mode other than 0 through 5, for example 6 or -1.
                with(viewModel) {
                    (v!!.context as Activity).navController().navigate(
                        R.id.accountSettingsFragment, null, navOptions.build()
                    )
                }
            }
        }

    }
}

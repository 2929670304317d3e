/*
 * Runs a deferred action chosen by type as a zero-argument function: 0 builds an AccountStore, 1
 * builds an AppUpdateChecker, and any other value navigates to AccountSwitchFragment and returns
 * Unit.
 */
package app.main.callbacks

import app.accounts.AccountStore
import app.dialogs.AppUpdateChecker
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.fragments.AccountSwitchFragment
import kotlin.jvm.internal.Lambda

class MainActivityDeferredInit(@JvmField val activity : MainActivity, @JvmField val type: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                return AccountStore(activity)
            }
            1 -> {
                // activity.lazyViewModel must hold an AccountStore, or this cast throws.
                return AppUpdateChecker(activity, activity.lazyViewModel.value as AccountStore)
            }
            else -> {
                activity.navigateTo(AccountSwitchFragment::class.java, "from")
                return Unit
            }
        }
    }
}

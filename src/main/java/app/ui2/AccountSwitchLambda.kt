package app.ui2

import app.accounts.AccountStore
import com.velsalor.dispatch.fragments.AccountSwitchFragment

class AccountSwitchLambda(
    private val kind: Int,
    private val fragment: AccountSwitchFragment,
) : () -> Any {
    /**
     * Kind 0 builds an AccountStore. Any other kind closes the screen (closeScreen) and returns Unit.
     */
    override fun invoke(): Any = when (kind) {
        0 -> AccountStore(fragment.requireContext())
        else -> {
            fragment.closeScreen()
            Unit
        }
    }
}

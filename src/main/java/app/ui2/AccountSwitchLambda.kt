package app.ui2

import app.accounts.AccountStore
import com.velsalor.dispatch.fragments.AccountSwitchFragment

class AccountSwitchLambda(
    private val kind: Int,
    private val fragment: AccountSwitchFragment,
) : () -> Any {
    /**
     * Kind 0 builds an AccountStore. Any other kind runs onAccountSwitched and returns Unit.
     */
    override fun invoke(): Any = when (kind) {
        0 -> AccountStore(fragment.requireContext())
        else -> {
            fragment.onAccountSwitched()
            Unit
        }
    }
}

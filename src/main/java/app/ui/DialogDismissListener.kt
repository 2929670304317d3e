package app.ui

import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import app.accounts.AccountStore
import app.func.BinaryFunction
import com.zalvilix.velsalor.multiaccounts.Account

/** Gets the email and password the add-account sheet signed in with, and stores that account. */
class DialogDismissListener(val holder: RecyclerView.ViewHolder, val kind: Int) : BinaryFunction {
    override fun invoke(first: Any?, second: Any?): Any {
        val account = Account(first as String, second as String, "", "", "", System.currentTimeMillis())
        AccountStore(holder.itemView.context).store?.edit { putString(account.email, account.json) }
        return Unit
    }
}

package app.accounts

import android.content.Context
import com.google.gson.Gson
import com.zalvilix.velsalor.multiaccounts.Account
import store.PrefsStore

/**
 * The signed-in accounts, one entry per email holding the account's JSON, in the "accounts"
 * preferences file.
 */
class AccountStore(context: Context) {
    val store: PrefsStore? = PrefsStore(context, "accounts")

    /** Position in the account list of the account picked last. */
    var currentAccountPosition = 0

    /** Stored accounts, most recently used first. Entries that don't parse are skipped. */
    fun accounts(): List<Account> = store?.all.orEmpty().values.mapNotNull { json ->
        runCatching { Gson().fromJson(json as? String, Account::class.java) }.getOrNull()
    }.sortedByDescending { it.lastAccess }
}

package common

import analytics.AnalyticsLogger
import android.content.Context
import app.accounts.AccountStore
import app.dispatch.network.EmployeeRole
import app.prefs.PrefsHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The signed-in user's analytics logger, set by MainActivity when it starts. */
var analyticsLogger: AnalyticsLogger? = null

private fun dayFormat() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

/** Today's date as yyyy-MM-dd. */
fun getTodayDate(): String = dayFormat().format(Date())

/** The day a yyyy-MM-dd date names; a value that is no such date (e.g. "0") gives the epoch. */
fun parseDate(date: String): Date = try {
    dayFormat().parse(date) ?: Date(0)
} catch (e: Exception) {
    Date(0)
}

/** True when at most one signed-in account is stored, so there is no other account to switch to. */
fun hasSingleAccount(context: Context): Boolean = AccountStore(context).accounts().size <= 1

/** True for a support user, who gets neither the chat nor the drivers tab. */
fun isRestrictedUser(context: Context): Boolean =
    PrefsHelper.getStringPref(context, "userRole") == EmployeeRole.support.name

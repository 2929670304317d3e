package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the signed-in user's events to Firebase Analytics (MainActivity fills it in when it starts
 * and keeps it in common.analyticsLogger); every event's info text starts with who sent it.
 */
class AnalyticsLogger {
    lateinit var analytics: FirebaseAnalytics
    var userEmail = ""
    var companyId = ""
    var context: Context? = null

    /** "email companyId ", the start of an event's info text. */
    fun getInfoPrefix(): String = "$userEmail $companyId "
}

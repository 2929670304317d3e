@file:JvmName("ScreenTitle")

package utils

import android.app.Activity
import android.content.Context

/**
 * Shows titleRes as the title of the screen hosting a fragment. The settings activity puts it in
 * its own toolbar text (SettingsActivity.setTitle). Nothing happens without an activity context.
 */
fun setScreenTitle(titleRes: Int, context: Context?) {
    (context as? Activity)?.setTitle(titleRes)
}

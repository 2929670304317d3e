@file:JvmName("ScreenName")

package app.util

import android.app.Activity
import android.content.Context

/** Shows name as the title of the activity hosting the screen (its toolbar when one is set). */
fun setScreenName(context: Context?, name: String) {
    (context as? Activity)?.title = name
}

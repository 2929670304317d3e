package support

import android.content.Context
import app.prefs.PrefsHelper
import java.io.File

object Callbacks {
    /**
     * Returns [path] as the profile picture to store, after deleting the picture stored before it
     * (each save writes a new timestamped file).
     */
    fun storedImagePath(context: Context, path: String): String {
        val previous = PrefsHelper.getStringPref(context, "user_local_image")
        if (!previous.isNullOrEmpty() && previous != path) File(previous).delete()
        return path
    }
}

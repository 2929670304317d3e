/*
 * Sends a file to the platform print service through a FilePrintAdapter, under a job name built
 * from the app name.
 */
package app.prefs

import android.content.Context
import android.print.PrintManager
import androidx.appcompat.app.AppCompatActivity
import com.velsalor.dispatch.R
import java.io.File

class PrintHelper(val activity: AppCompatActivity) {
    val printJobs = PrefsHelper()
    var jobCount = 0
    var jobIndex = 0
    fun printFile(context: Context, file: File, fileName: String) {
        // Any exception from the print service is swallowed, so printFile returns without notice
        // when printing cannot start.
        try {
            (context.getSystemService("print") as PrintManager).print(
                activity.getString(R.string.app_name) + " Document",
                FilePrintAdapter(file, fileName),
                null
            )
        } catch (_: Exception) {
        }
    }
}

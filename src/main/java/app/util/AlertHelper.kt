package app.util

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

/** The chat screens' messages to the user: a dialog that must be acknowledged, or a short toast. */
object AlertHelper {

    /** Shows message with one OK button; pressing it runs callback with the button, then closes the dialog. */
    @JvmStatic
    fun showAlert(context: Context, message: String, callback: View.OnClickListener) {
        val dialog = AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null)
            .show()
        val ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        ok.setOnClickListener {
            callback.onClick(it)
            dialog.dismiss()
        }
    }

    /** A short toast; nothing when there is no context. */
    @JvmStatic
    fun showMessage(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

package app.picker

import android.content.DialogInterface

/** The image source dialog's cancel button: closes the dialog without picking. */
class PickerCancelListener(val chooser: PickerChooser) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}

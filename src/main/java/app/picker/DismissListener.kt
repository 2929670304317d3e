package app.picker

import android.content.DialogInterface

/** Passes the closing of a picker dialog (kind 1: the image source chooser) on to listener, if any. */
class DismissListener(val listener: DialogInterface.OnDismissListener?, val kind: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onDismiss(dialog)
    }
}

package app.picker

import android.content.DialogInterface
import android.view.View

/** An option of the image source dialog: option 0 takes a photo, any other picks from the gallery. */
class PickerOptionListener(val chooser: PickerChooser, val dialog: DialogInterface, val option: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        chooser.choose(if (option == 0) ImageSource.CAMERA else ImageSource.GALLERY)
    }
}

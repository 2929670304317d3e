package app.picker

/** Answers the camera-or-gallery question for picker: the chosen source starts it (request code 2404). */
class PickerChooser(val picker: ImagePickerBuilder) {
    fun choose(source: ImageSource) {
        picker.imageSource = source
        picker.start(REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 2404
    }
}

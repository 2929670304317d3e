package app.picker

/** Where a picked picture comes from; BOTH lets the user choose. */
enum class ImageSource { CAMERA, GALLERY, BOTH }

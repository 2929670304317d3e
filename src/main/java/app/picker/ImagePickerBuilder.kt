package app.picker

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Picks one picture for fragment. start() opens ImagePickerActivity, which takes the picture from
 * imageSource, scales it down to maxWidth x maxHeight, recompresses it when it is bigger than
 * minimumImageSize bytes, and answers the fragment's onActivityResult with the file's Uri as data.
 */
class ImagePickerBuilder(val fragment: Fragment) {
    val activity: FragmentActivity = fragment.requireActivity()
    var imageSource = ImageSource.BOTH
    var maxWidth = 0
    var maxHeight = 0
    var minimumImageSize = 0L

    fun start(requestCode: Int) {
        val intent = Intent(activity, ImagePickerActivity::class.java)
            .putExtra(ImagePickerActivity.EXTRA_SOURCE, imageSource.name)
            .putExtra(ImagePickerActivity.EXTRA_MAX_WIDTH, maxWidth)
            .putExtra(ImagePickerActivity.EXTRA_MAX_HEIGHT, maxHeight)
            .putExtra(ImagePickerActivity.EXTRA_MIN_SIZE, minimumImageSize)
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, requestCode)
    }
}

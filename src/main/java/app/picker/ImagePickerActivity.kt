package app.picker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import java.io.File
import java.io.IOException

/**
 * Takes a picture from the camera or the gallery (EXTRA_SOURCE), fits it into EXTRA_MAX_WIDTH x
 * EXTRA_MAX_HEIGHT, writes it as a JPEG in the cache (a gallery file of at most EXTRA_MIN_SIZE bytes
 * that already fits is kept as it is) and answers with that file's Uri as the result data.
 */
class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val intent = if (intent.getStringExtra(EXTRA_SOURCE) == ImageSource.CAMERA.name) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        }
        try {
            @Suppress("DEPRECATION")
            startActivityForResult(intent, PICK)
        } catch (e: android.content.ActivityNotFoundException) {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val file = if (resultCode == RESULT_OK && data != null) {
            try {
                save(data)
            } catch (e: IOException) {
                null
            }
        } else null
        if (file != null) setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        else setResult(RESULT_CANCELED)
        finish()
    }

    private fun save(data: Intent): File? {
        val maxWidth = intent.getIntExtra(EXTRA_MAX_WIDTH, 0)
        val maxHeight = intent.getIntExtra(EXTRA_MAX_HEIGHT, 0)
        val out = File(File(cacheDir, "picked").apply { mkdirs() }, "IMG_${System.currentTimeMillis()}.jpg")
        val uri = data.data
        val bitmap: Bitmap = if (uri == null) {
            // The camera answers without a file: its picture comes in the "data" extra.
            @Suppress("DEPRECATION")
            data.extras?.get("data") as? Bitmap ?: return null
        } else {
            val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
            if (bytes.size <= intent.getLongExtra(EXTRA_MIN_SIZE, 0) && fits(bounds.outWidth, bounds.outHeight, maxWidth, maxHeight)) {
                out.writeBytes(bytes)
                return out
            }
            var sample = 1
            // Decoded at most twice the limit's size, then scaled to fit exactly below.
            while (!fits(bounds.outWidth / (sample * 2), bounds.outHeight / (sample * 2), maxWidth, maxHeight)) sample *= 2
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        }
        var scaled = bitmap
        if (!fits(bitmap.width, bitmap.height, maxWidth, maxHeight)) {
            val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
            scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        }
        out.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        return out
    }

    /** A limit of 0 means no limit. */
    private fun fits(width: Int, height: Int, maxWidth: Int, maxHeight: Int) =
        (maxWidth <= 0 || width <= maxWidth) && (maxHeight <= 0 || height <= maxHeight)

    companion object {
        const val EXTRA_SOURCE = "source"
        const val EXTRA_MAX_WIDTH = "max_width"
        const val EXTRA_MAX_HEIGHT = "max_height"
        const val EXTRA_MIN_SIZE = "min_size"
        private const val PICK = 1
    }
}

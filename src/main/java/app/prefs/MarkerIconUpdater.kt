/*
 * Sets the marker's icon from the bitmap that the shared reference holds at the moment this
 * coroutine runs.
 */
package app.prefs

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class MarkerIconUpdater(
    val marker: Marker?,
    val bitmapRef: Ref.ObjectRef<Bitmap>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null marker skips the update, and any exception from the maps call is swallowed.
            marker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapRef.element))
        } catch (ignored: Exception) {
        }
    }
}

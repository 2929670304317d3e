package app.platform

import android.view.Choreographer

/** Frame callbacks waiting for the next frame, guarded by lock. */
class FrameCallbackRegistry {
    val lock = Any()
    val callbacks = ArrayList<Choreographer.FrameCallback>()
}

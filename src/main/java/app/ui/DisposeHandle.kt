package app.ui

/** Undoes a registration when disposed. */
interface DisposeHandle {
    fun dispose()
}

/** What CallbackAction kinds 4 and 5 hand back: the handle that unregisters their callbacks. */
typealias ItemClickCallback = DisposeHandle

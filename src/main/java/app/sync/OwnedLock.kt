package app.sync

/** A lock released by the owner that took it: a coroutine Mutex. */
typealias OwnedLock = kotlinx.coroutines.sync.Mutex

package app.ui.compat

/** The guard a wrapped runnable releases when it ends: a counting semaphore. */
typealias RunGuard = java.util.concurrent.Semaphore

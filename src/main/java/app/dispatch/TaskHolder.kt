package app.dispatch

/** Holds one pending task; running it through DispatchRunnable kind 0 clears it. */
class TaskHolder {
    var task: Runnable? = null
}

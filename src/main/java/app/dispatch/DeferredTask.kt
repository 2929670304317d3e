package app.dispatch

/** A task held back to run later; DispatchRunnable kind 1 runs it. */
class DeferredTask(private val task: Runnable) {
    companion object {
        @JvmStatic
        fun runDeferred(deferred: DeferredTask) = deferred.task.run()
    }
}

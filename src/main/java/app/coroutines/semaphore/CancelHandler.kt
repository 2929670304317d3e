package app.coroutines.semaphore

import kotlin.jvm.internal.Lambda

class CancelHandler(val semaphore: SemaphoreState, val waiter: Waiter, val mode: Int) :
    Lambda<Unit>(1), (Throwable?) -> Unit {

    // Mode 0 only releases; any other mode stores the waiter's owner first.
    override fun invoke(cause: Throwable?) {
        // Mode 0 only releases; any other mode stores the owner before the release runs.
        when (mode) {
            0 -> semaphore.release(waiter.owner)
            else -> {
                SemaphoreState.ownerUpdater.set(semaphore, waiter.owner)
                semaphore.release(waiter.owner)
            }
        }
    }
}

/*
 * Runs as a scheduled task that resumes a wrapped continuation with the state returned by
 * takeState. The delegate is treated as a DispatchedWrapper whose context element is installed on
 * the thread before resuming and restored afterwards. The resume value is chosen in order: a
 * cancellation of an inactive job, then an exceptional result, then the successful result. Any
 * throwable from this path, or from probing the task context, is wrapped and reported by
 * handleFatalException through the delegate's context.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import errors.CoroutinesInternalError
import runtime.DispatchedWrapper
import runtime.ThreadContexts
import scheduler.ScheduledTask
import scheduler.TaskContexts
import util.AppUtils
import util.Functions
import util.Outcome
import util.VoidResult
import java.util.concurrent.CancellationException

/**
 * Scheduled task that resumes its [delegate] with the state taken by [takeState].
 */
abstract class DispatchedTask<in T>(
    /**
     * The mode of resumption of this dispatched task.
     */
    @JvmField var resumeMode: Int
) : ScheduledTask(
    0L, TaskContexts.standard
) {
    /**
     * Cast to DispatchedWrapper in run, so another kind of continuation makes run fail and report
     * a fatal exception.
     */
    abstract val delegate: Continuation<T>

    abstract fun takeState(): Any?

    abstract fun handleCancellation(state: Any?, cause: CancellationException)

    open fun getSuccessfulResult(state: Any?): Any? = state

    open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedWithError)?.cause

    final override fun run() {
        // Stays VoidResult.instance unless probing the task context throws, in which case it holds
        // a failure wrapping that error.
        var afterResult: Any? = VoidResult.instance
        val taskContext = this.taskContext
        try {
            val wrapper = delegate as DispatchedWrapper<T>
            val continuation = wrapper.continuation
            val element = wrapper.contextElement
            val context = continuation.getContext()
            val oldValue = ThreadContexts.update(context, element)
            // Completion that may take over restoring the thread context
            val completion = if (oldValue !== ThreadContexts.noElements) {
                AppUtils.undispatchedCompletion(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val jobContext = continuation.getContext()
                val state = takeState()
                val exception = getExceptionalResult(state)
                // The job is checked only for a non-exceptional state in a cancellable resume
                // mode; in any other mode the state is delivered even when the job is already
                // cancelled.
                val job = if (exception == null && Functions.isCancellable(resumeMode)) {
                    jobContext.get(JobKey.instance) as JobHandle?
                } else {
                    null
                }
                // handleCancellation sees the state before the continuation is resumed with the
                // job's cancellation cause as a failure.
                if (job != null && !job.isActive) {
                    val cause = job.cancellationException
                    handleCancellation(state, cause)
                    continuation.resumeWith(AppUtils.createFailure(cause))
                } else if (exception != null) {
                    continuation.resumeWith(AppUtils.createFailure(exception))
                } else {
                    continuation.resumeWith(getSuccessfulResult(state))
                }
            } finally {
                // Restores the old thread context here unless the completion exists and its
                // clearContext returns false, leaving the restore to it.
                if (completion == null || completion.clearContext()) {
                    ThreadContexts.restore(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            try {
                // Fails only when the task context is missing
                taskContext.javaClass
            } catch (afterError: Throwable) {
                afterResult = AppUtils.createFailure(afterError)
            }
            handleFatalException(e, Outcome.exceptionOrNull(afterResult))
            return
        }
        try {
            taskContext.javaClass
        } catch (afterError: Throwable) {
            afterResult = AppUtils.createFailure(afterError)
        }
        // With no exception and no probe failure, handleFatalException returns at once, so a
        // normal run reports nothing.
        handleFatalException(null, Outcome.exceptionOrNull(afterResult))
    }

    /**
     * When both errors are present, finallyException is added as suppressed to exception, which
     * becomes the cause; otherwise whichever one is non-null is the cause.
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            AppUtils.addSuppressed(exception, finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError(
            "Fatal exception in coroutines machinery for $this. " +
                    "Please read KDoc to 'handleFatalException' method and report this incident to maintainers", cause!!
        )
        Functions.handleException(delegate.getContext(), reason)
    }
}

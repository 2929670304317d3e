/*
 * A cancellation failure that records the job it concerns and an optional cause. Equality and the
 * hash combine message, job and cause, so two instances that agree on all three are
 * interchangeable as map keys. fillInStackTrace stores an empty trace instead of capturing one.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class JobCancellationException extends CancellationException {
    /**
     * Being transient, the job is dropped when the exception is serialized.
     */
    public final transient Job job;

    public JobCancellationException(String message, Throwable cause, Job job) {
        super(message);
        this.job = job;
        if (cause != null) initCause(cause);
    }

    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }

    public final boolean equals(Object other) {
        boolean cond;
        if (other != this) {
            cond = (other instanceof JobCancellationException
                    && Intrinsics.areEqual(((JobCancellationException) other).getMessage(), getMessage())
                    && Intrinsics.areEqual(((JobCancellationException) other).job, job)
                    && Intrinsics.areEqual(((JobCancellationException) other).getCause(), getCause()));
        } else
            cond = true;

        return cond;
    }

    public final int hashCode() {
        String message = getMessage();
        // Requires a non-null message and job.
        Intrinsics.checkNotNull(message);
        return (((message.hashCode() * 31) + this.job.hashCode()) * 31)
            + (getCause() != null ? getCause().hashCode() : 0);
    }

    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}

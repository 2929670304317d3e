/*
 * An AtomicReference that acts as a Disposable in one of two modes. The Runnable constructor sets
 * mode 0: it holds a Runnable that runs on the first dispose only. The no-argument constructor
 * sets mode 1: it holds a Disposable, delegates disposal to DisposableHelper and is disposed once
 * the DISPOSED sentinel is stored.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

import disposal.DisposableHelper;

public final class RunnableDisposable extends AtomicReference implements Disposable {
    // 0: runs the wrapped Runnable on dispose, otherwise holds a Disposable reference.
    public final int mode;

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
        this.mode = 0;
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                // The cheap read skips the write once already disposed. getAndSet(null) lets just
                // one of several racing callers get the Runnable and run it.
                if (get() != null) {
                    Runnable runnable = (Runnable) getAndSet((Object) null);
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            default:
                DisposableHelper.dispose(this);
                return;
        }
    }

    public final boolean isDisposed() {
        switch (this.mode) {
            case 0:
                if (get() == null) {
                    return true;
                }
                return false;
            default:
                // The reference starts null, so a fresh mode 1 instance reports not disposed until
                // the sentinel is stored.
                if (((Disposable) get()) == DisposableHelper.DISPOSED) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
            default:
                return super.toString();
        }
    }

    public RunnableDisposable() {
        super();
        this.mode = 1;
    }
}

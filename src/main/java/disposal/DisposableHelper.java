package disposal;

import java.util.concurrent.atomic.AtomicReference;

import app.disposable.Disposable;

/**
 * DISPOSED marks a reference whose Disposable has been released.
 */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    /**
     * Swaps DISPOSED into the field and disposes what it held; false when it was already disposed.
     */
    public static boolean dispose(AtomicReference field) {
        Object current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    ((Disposable) current).dispose();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void dispose() {
    }
}

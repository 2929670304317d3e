package frame;

import android.view.Choreographer;

/**
 * Runs the wrapped Runnable when the next frame is drawn; kind tells the users of this callback
 * apart.
 */
public final class FrameRunnable implements Choreographer.FrameCallback {
    public final Runnable runnable;
    public final int kind;

    public FrameRunnable(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        runnable.run();
    }
}

/*
 * Runs a runnable, wrapped in a FrameRunnable, on the calling thread's next Choreographer frame.
 */
package app.asset;

import android.view.Choreographer;

import frame.FrameRunnable;

public abstract class FrameCallbacks {

    public static void postOnFrame(Runnable r) {
        Choreographer.getInstance().postFrameCallback(new FrameRunnable(r, 1));
    }
}

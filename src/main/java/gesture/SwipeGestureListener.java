package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Single taps on a list whose rows swipe open to show buttons; the host runs the button under the
 * tap. kind names the caller (1 is SwipeActionCallback).
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    /** A list with swipe buttons. */
    public interface Host {
        /** Runs the button of the open row at (x, y); whether there was one. */
        boolean onTap(float x, float y);
    }

    public final Host host;
    public final int kind;

    public SwipeGestureListener(Host host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        host.onTap(e.getX(), e.getY());
        return true;
    }
}

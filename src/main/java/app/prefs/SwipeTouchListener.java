/*
 * While a row is open, sends touches within that row's vertical band to the callback's
 * gestureDetector and closes the row on a touch anywhere else. It always returns false, so the
 * RecyclerView still handles every event itself.
 */
package app.prefs;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final SwipeActionCallback callback;

    public SwipeTouchListener(SwipeActionCallback helper) {
        this.callback = helper;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // No open row: events pass straight through.
        if (this.callback.swipedPosition < 0) return false;
        Point point = new Point((int) event.getRawX(), (int) event.getRawY());
        SwipeActionCallback h = this.callback;
        Rect rect = new Rect();
        // If the open row has no view holder, rect stays empty, so any touch counts as outside and
        // closes the row.
        if (h.recyclerView.findViewHolderForAdapterPosition(h.swipedPosition) != null) {
            View itemView = h.recyclerView.findViewHolderForAdapterPosition(h.swipedPosition).itemView;
            itemView.getGlobalVisibleRect(rect);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN ||
                event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_MOVE) {

            // Only y is compared, in raw screen coordinates to match getGlobalVisibleRect.
            if (rect.top < point.y && rect.bottom > point.y) {
                h.gestureDetector.onTouchEvent(event);
            } else {
                // The row is queued before swipedPosition is reset, so it is redrawn without its
                // buttons.
                h.pendingRedraws.add(h.swipedPosition);
                h.swipedPosition = -1;
                h.flushPendingRedraws();
            }
        }
        return false;
    }
}

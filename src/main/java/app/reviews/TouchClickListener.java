/*
 * Turns the release of a touch on a review's rating value into a click on that row's order number.
 */
package app.reviews;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TouchClickListener implements View.OnTouchListener {
    public final int variant;
    public final ReviewViewHolder holder;

    public TouchClickListener(ReviewViewHolder reviewViewHolder, int i) {
        this.variant = i;
        this.holder = reviewViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.variant;
        ReviewViewHolder reviewViewHolder = this.holder;
        // Both variants behave the same; the variant only changes the name in the null-check
        // message. Action 1 is the release, and returning true consumes every touch event, so the
        // touched view gets no handling of its own.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(reviewViewHolder, "this$0");
                if (motionEvent.getAction() == 1) {
                    reviewViewHolder.tvOrderNumber.performClick();
                }
                return true;
            default:
                Intrinsics.checkNotNullParameter(reviewViewHolder, "this$0");
                if (motionEvent.getAction() == 1) {
                    reviewViewHolder.tvOrderNumber.performClick();
                }
                return true;
        }
    }
}

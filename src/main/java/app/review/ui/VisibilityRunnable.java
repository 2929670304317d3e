/*
 * Applies one fixed set of visibility changes to the views of an AccountSettingsBinding each time
 * it runs. Mode 0 and the default branch set the same six content views to opposite states. Modes
 * 1 and 2 do the same for the six shimmer views, so a caller can pair them around a load. As a
 * Runnable it can be posted to a Handler and applied later. View visibility must be changed on the
 * main thread, so it has to be posted there.
 */
package app.review.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AccountSettingsBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velsalor.dispatch.customerreviews.ui.main.CustomerReviewFragment;

import kotlin.jvm.internal.Intrinsics;

import app.holders.ShimmerHolder;

/**
 * Toggles the review screen: mode 0 hides the content, 1 shows the shimmer placeholders,
 * 2 hides them again and any other mode shows the content.
 */
public final class VisibilityRunnable implements Runnable {

    /**
     * Any value other than 0, 1 and 2 takes the show-content branch.
     */
    public final int mode;
    /**
     * Held for the runnable's lifetime and must not be null, or run throws at its first check.
     */
    public final AccountSettingsBinding views;

    public VisibilityRunnable(AccountSettingsBinding reviewContentBinding, int i) {
        this.mode = i;
        this.views = reviewContentBinding;
    }

    @Override
    public final void run() {
        int i = this.mode;
        AccountSettingsBinding views = this.views;
        switch (i) {
            case 0:
                // Hides only the empty-state text and image and the four recycler views; the
                // shimmer views keep their current state.
                Intrinsics.checkNotNullParameter(views, "$view");

                ((TextView) views.reviewsEmpty).setVisibility(View.GONE);
                // reviewsEmptyImageView is used as a plain View, so it needs no cast.
                views.reviewsEmptyImageView.setVisibility(View.GONE);
                ((RecyclerView) views.reviewsRecycler).setVisibility(View.GONE);
                ((RecyclerView) views.customerRecyclerView).setVisibility(View.GONE);
                ((RecyclerView) views.orderRecyclerView).setVisibility(View.GONE);
                ((RecyclerView) views.reviewsInsightRecycler).setVisibility(View.GONE);
                return;
            case 1:
                // Only visibility changes here; no shimmer animation is started. The four nested
                // placeholders are reached through each ShimmerHolder's shimmer field, and a
                // holder of any other type throws ClassCastException.
                Intrinsics.checkNotNullParameter(views, "$view");

                ((ShimmerFrameLayout) views.reviewsShimmer).setVisibility(View.VISIBLE);
                ((ShimmerFrameLayout) views.reviewsSummaryShimmer).setVisibility(View.VISIBLE);
                ((ShimmerFrameLayout) ((ShimmerHolder) views.shimmerOne).shimmer).setVisibility(View.VISIBLE);
                ((ShimmerFrameLayout) ((ShimmerHolder) views.shimmerTwo).shimmer).setVisibility(View.VISIBLE);
                ((ShimmerFrameLayout) ((ShimmerHolder) views.shimmerThree).shimmer).setVisibility(View.VISIBLE);
                ((ShimmerFrameLayout) ((ShimmerHolder) views.shimmerFour).shimmer).setVisibility(View.VISIBLE);
                return;
            case 2:
                // The mirror of mode 1 with GONE, so running 1 and then 2 returns all six
                // placeholders to hidden.
                Intrinsics.checkNotNullParameter(views, "$view");

                ((ShimmerFrameLayout) views.reviewsShimmer).setVisibility(View.GONE);
                ((ShimmerFrameLayout) views.reviewsSummaryShimmer).setVisibility(View.GONE);
                ((ShimmerFrameLayout) ((ShimmerHolder) views.shimmerOne).shimmer).setVisibility(View.GONE);
                ((ShimmerFrameLayout) ((ShimmerHolder) views.shimmerTwo).shimmer).setVisibility(View.GONE);
                ((ShimmerFrameLayout) ((ShimmerHolder) views.shimmerThree).shimmer).setVisibility(View.GONE);
                ((ShimmerFrameLayout) ((ShimmerHolder) views.shimmerFour).shimmer).setVisibility(View.GONE);
                return;
            default:
                // Shows the empty-state views and every recycler together, whether or not any data
                // is loaded.
                Intrinsics.checkNotNullParameter(views, "$view");

                ((TextView) views.reviewsEmpty).setVisibility(View.VISIBLE);
                views.reviewsEmptyImageView.setVisibility(View.VISIBLE);
                ((RecyclerView) views.reviewsRecycler).setVisibility(View.VISIBLE);
                ((RecyclerView) views.customerRecyclerView).setVisibility(View.VISIBLE);
                ((RecyclerView) views.orderRecyclerView).setVisibility(View.VISIBLE);
                ((RecyclerView) views.reviewsInsightRecycler).setVisibility(View.VISIBLE);
                return;
        }
    }
}

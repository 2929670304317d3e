/*
 * Switches the review fragment's views when a tab is selected. Position 0 shows the list views and
 * hides the other panel. Any other position does the reverse and scrolls the insights scroll view
 * back to the top. After either branch it posts a CallbackRunnable with code 20 to the main
 * looper, so that work runs after this callback returns. Reselecting or unselecting a tab does
 * nothing.
 */
package app.review.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackRunnable;
import app.ui.binding.AccountSettingsBinding;
import app.ui.binding.ReviewFilterBinding;

import com.google.android.material.tabs.TabLayout;
import com.velsalor.dispatch.customerreviews.models.CustomerReviewResponse;
import com.velsalor.dispatch.customerreviews.models.ReviewData;
import com.velsalor.dispatch.customerreviews.ui.main.CustomerReviewFragment;

import java.util.List;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final CustomerReviewFragment fragment;

    public TabSelectionListener(CustomerReviewFragment customerReviewFragment) {
        this.fragment = customerReviewFragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // A null tab or an unbound fragment binding leaves every view as it is.
        if (tab != null) {
            CustomerReviewFragment customerReviewFragment = this.fragment;
            ReviewFilterBinding reviewFilterBinding = customerReviewFragment.binding;
            if (reviewFilterBinding != null) {
                int position = tab.getPosition();
                View shimmerHolder = reviewFilterBinding.fiveStarLayout;
                View nestedScrollView = reviewFilterBinding.allLayout;
                View view = reviewFilterBinding.fourStarIcon;
                View view2 = reviewFilterBinding.twoStarLabel;
                // Only position 0 counts as the first tab; positions 1, 2 and above all take the
                // else branch.
                if (position == 0) {
                    ((RecyclerView) view2).setVisibility(0);
                    ((ConstraintLayout) view).setVisibility(8);
                    nestedScrollView.setVisibility(0);
                    CustomerReviewResponse apiResponse = customerReviewFragment.reviewResponse;
                    if (apiResponse != null) {
                        List<ReviewData> reviewData = apiResponse.getReviewData();
                        // fiveStarLayout is shown only when a response is loaded and its review
                        // list is empty. A null response or a null list leaves it unchanged, and
                        // this branch never hides it.
                        if (reviewData != null && reviewData.isEmpty()) {
                            shimmerHolder.setVisibility(0);
                        }
                    }
                } else {
                    ((RecyclerView) view2).setVisibility(8);
                    shimmerHolder.setVisibility(8);
                    ((ConstraintLayout) view).setVisibility(0);
                    nestedScrollView.setVisibility(8);
                    ((NestedScrollView) ((AccountSettingsBinding) reviewFilterBinding.oneStarLayout).insightsScroll).scrollTo(0, 0);
                }
                // binding is read again instead of reusing the earlier local, and it is
                // null-checked again before posting.
                ReviewFilterBinding reviewFilterBinding2 = customerReviewFragment.binding;
                if (reviewFilterBinding2 != null) {
                    // Posting defers the callback to a later main-thread message, so it runs after
                    // the visibility changes above.
                    new Handler(Looper.getMainLooper()).post(new CallbackRunnable(20, reviewFilterBinding2, customerReviewFragment));
                }
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}

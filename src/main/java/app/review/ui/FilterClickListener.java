/*
 * Turns one click-handler class into five behaviours, picked by an integer fixed at construction,
 * so several buttons can share it. The three popup actions read the fragment's filterUIHelper
 * controller. Each one anchors on a view from the controller's filterBinding and uses the root of
 * sortBinding, orderRatingsBinding or driverRatingsBinding as the popup content. The popup that
 * comes back is stored on the controller. The paging actions change the view model's page counter
 * first and then call refreshConnectionState, so the refresh always follows the change.
 */
package app.review.ui;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.prefs.ViewUtils;
import app.reply.ReviewFilterController;
import app.ui.binding.OrderListBinding;
import app.ui.binding.ReviewFilterBinding;

import com.velsalor.dispatch.customerreviews.ui.main.CustomerReviewFragment;
import com.velsalor.dispatch.customerreviews.ui.main.FragmentReviewViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Actions 0 to 2 open the filter popups, 3 goes to the previous page and any other action
 * to the next page.
 */
public final class FilterClickListener implements View.OnClickListener {

    /**
     * Fixed per instance. Every value outside 0 to 3 falls to the next-page branch, so 4 and -1
     * both increment the page.
     */
    public final int action;
    /**
     * Every branch needs this fragment; if it is null, the branch throws at its first not-null
     * check.
     */
    public final CustomerReviewFragment fragment;

    public FilterClickListener(CustomerReviewFragment customerReviewFragment, int i) {
        this.action = i;
        this.fragment = customerReviewFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        CustomerReviewFragment customerReviewFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(customerReviewFragment, "this$0");
                // A detached fragment has no Context, so the click is ignored and no popup is
                // built.
                Context context = customerReviewFragment.getContext();
                if (context != null) {
                    ReviewFilterController reviewFilterController = customerReviewFragment.filterUIHelper;
                    // filterUIHelper must be assigned before any popup click. If it is not, the
                    // Kotlin runtime throws UninitializedPropertyAccessException, so the throw
                    // null after it is never reached.
                    if (reviewFilterController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterUIHelper");
                        throw null;
                    }
                    ReviewFilterBinding reviewFilterBinding = reviewFilterController.filterBinding;
                    // Without filterBinding there is no anchor view, so nothing is shown and the
                    // click just returns.
                    if (reviewFilterBinding != null) {
                        OrderListBinding orderListBinding = reviewFilterController.sortBinding;
                        // Once filterBinding exists, sortBinding is required; a null here throws
                        // instead of showing an empty popup.
                        Intrinsics.checkNotNull(orderListBinding);
                        ConstraintLayout constraintLayout = orderListBinding.rootLayout;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                        // Replaces any earlier handle in sortPopup. The 0.14 and 0.4 fractions are
                        // passed unchanged to showPopupAnchored.
                        reviewFilterController.sortPopup = ViewUtils.showPopupAnchored(context, constraintLayout, reviewFilterBinding.allIcon, 0.14F, 0.4F);
                    }
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(customerReviewFragment, "this$0");
                Context context2 = customerReviewFragment.getContext();
                if (context2 != null) {
                    ReviewFilterController reviewFilterController2 = customerReviewFragment.filterUIHelper;
                    if (reviewFilterController2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterUIHelper");
                        throw null;
                    }
                    ReviewFilterBinding reviewFilterBinding3 = reviewFilterController2.filterBinding;
                    if (reviewFilterBinding3 != null) {
                        ReviewFilterBinding reviewFilterBinding4 = reviewFilterController2.orderRatingsBinding;
                        Intrinsics.checkNotNull(reviewFilterBinding4);
                        ConstraintLayout constraintLayout2 = reviewFilterBinding4.emptyMarkerLayout;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "getRoot(...)");
                        // Order ratings and driver ratings both store into ratingPopup, so opening
                        // one overwrites the handle kept for the other.
                        reviewFilterController2.ratingPopup = ViewUtils.showPopupAnchored(context2, constraintLayout2, reviewFilterBinding3.oneStarLabel, 0.14F, 0.4F);
                    }
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(customerReviewFragment, "this$0");
                Context context3 = customerReviewFragment.getContext();
                if (context3 != null) {
                    ReviewFilterController reviewFilterController3 = customerReviewFragment.filterUIHelper;
                    if (reviewFilterController3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterUIHelper");
                        throw null;
                    }
                    ReviewFilterBinding reviewFilterBinding5 = reviewFilterController3.filterBinding;
                    if (reviewFilterBinding5 != null) {
                        ReviewFilterBinding reviewFilterBinding6 = reviewFilterController3.driverRatingsBinding;
                        Intrinsics.checkNotNull(reviewFilterBinding6);
                        ConstraintLayout constraintLayout3 = reviewFilterBinding6.emptyMarkerLayout;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "getRoot(...)");
                        // Uses the same ratingPopup slot and size fractions as action 1, but
                        // anchors on fourStarLabel instead of oneStarLabel.
                        reviewFilterController3.ratingPopup = ViewUtils.showPopupAnchored(context3, constraintLayout3, reviewFilterBinding5.fourStarLabel, 0.14F, 0.4F);
                    }
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(customerReviewFragment, "this$0");
                FragmentReviewViewModel viewModel = customerReviewFragment.getViewModel();
                // No bound is checked here, so from page 0 the counter goes to -1.
                viewModel.page--;
                // The refresh runs only after the counter has changed, so it sees the new page
                // value.
                customerReviewFragment.refreshConnectionState();
                return;
            default:
                Intrinsics.checkNotNullParameter(customerReviewFragment, "this$0");
                FragmentReviewViewModel viewModel2 = customerReviewFragment.getViewModel();
                // Incremented with no upper bound checked here.
                viewModel2.page++;
                customerReviewFragment.refreshConnectionState();
                return;
        }
    }
}

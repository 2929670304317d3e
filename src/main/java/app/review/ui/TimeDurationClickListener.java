/*
 * Opens the time-duration popup from one of two text views on the review screen, picked by the
 * action fixed at construction. Action 0 anchors on threeStarLabel of the captured binding. Any
 * other action anchors on timeDurationInsightsLabel inside that binding's oneStarLayout. Both
 * paths need an attached fragment and an assigned filterUIHelper, and both hand the chosen view to
 * showTimePopup.
 */
package app.review.ui;

import android.view.View;
import android.widget.TextView;

import app.reply.ReviewFilterController;
import app.ui.binding.AccountSettingsBinding;
import app.ui.binding.ReviewFilterBinding;

import com.velsalor.dispatch.customerreviews.ui.main.CustomerReviewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TimeDurationClickListener implements View.OnClickListener {

    /**
     * 0 selects threeStarLabel; any other value selects the insights label.
     */
    public final int action;
    public final CustomerReviewFragment fragment;
    /**
     * Captured at construction, so clicks keep using this binding even if the fragment's own
     * binding field changes later.
     */
    public final ReviewFilterBinding binding;

    public TimeDurationClickListener(CustomerReviewFragment customerReviewFragment, ReviewFilterBinding reviewFilterBinding, int i) {
        this.action = i;
        this.fragment = customerReviewFragment;
        this.binding = reviewFilterBinding;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        CustomerReviewFragment customerReviewFragment = this.fragment;
        ReviewFilterBinding reviewFilterBinding = this.binding;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(customerReviewFragment, "this$0");
                Intrinsics.checkNotNullParameter(reviewFilterBinding, "$binding");
                // A detached fragment ignores the click and shows no popup.
                if (customerReviewFragment.getContext() != null) {
                    ReviewFilterController reviewFilterController = customerReviewFragment.filterUIHelper;
                    // An unassigned controller makes the Kotlin runtime throw
                    // UninitializedPropertyAccessException, so the throw null is never reached.
                    if (reviewFilterController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterUIHelper");
                        throw null;
                    }
                    TextView textView = reviewFilterBinding.threeStarLabel;
                    Intrinsics.checkNotNullExpressionValue(textView, "tvFilterTimeDuration");
                    reviewFilterController.showTimePopup(textView);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(customerReviewFragment, "this$0");
                Intrinsics.checkNotNullParameter(reviewFilterBinding, "$binding");
                if (customerReviewFragment.getContext() != null) {
                    ReviewFilterController reviewFilterController2 = customerReviewFragment.filterUIHelper;
                    if (reviewFilterController2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterUIHelper");
                        throw null;
                    }
                    // oneStarLayout must hold an AccountSettingsBinding. Any other type throws
                    // ClassCastException here.
                    TextView textView2 = (TextView) ((AccountSettingsBinding) reviewFilterBinding.oneStarLayout).timeDurationInsightsLabel;
                    Intrinsics.checkNotNullExpressionValue(textView2, "tvFilterTimeDurationInsights");
                    // Opens the same popup as action 0; only the anchor view differs.
                    reviewFilterController2.showTimePopup(textView2);
                    return;
                }
                return;
        }
    }
}

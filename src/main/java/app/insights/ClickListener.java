package app.insights;

import android.view.View;

import app.ui.binding.RatingSummaryBinding;
import app.ui.binding.ReviewFilterBinding;
import bindings.RatingDetailsBinding;
import com.velsalor.dispatch.customerreviews.helpers.ReviewSummeryInsightsHelper;

/**
 * The review summary's insights buttons: kind 0 opens or closes the first set of rating details
 * (header and nine rows), any other kind the second set.
 */
public final class ClickListener implements View.OnClickListener {
    public final ReviewFilterBinding binding;
    public final ReviewSummeryInsightsHelper helper;
    public final int kind;

    public ClickListener(ReviewFilterBinding binding, ReviewSummeryInsightsHelper helper, int kind) {
        this.binding = binding;
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RatingSummaryBinding summary = (RatingSummaryBinding) binding.threeStarIcon;
        RatingDetailsBinding d = (RatingDetailsBinding) summary.details;
        View[] set = kind == 0
                ? new View[]{d.firstSetHeader, d.firstSetRow1, d.firstSetRow2, d.firstSetRow3, d.firstSetRow4,
                        d.firstSetRow5, d.firstSetRow6, d.firstSetRow7, d.firstSetRow8, d.firstSetRow9}
                : new View[]{d.secondSetHeader, d.secondSetRow1, d.secondSetRow2, d.secondSetRow3, d.secondSetRow4,
                        d.secondSetRow5, d.secondSetRow6, d.secondSetRow7, d.secondSetRow8, d.secondSetRow9};
        if (set[0].getVisibility() == View.VISIBLE) {
            if (kind == 0) {
                ReviewSummeryInsightsHelper.onClickFirstViewSet(summary);
            } else {
                ReviewSummeryInsightsHelper.onClickSecondViewSet(summary);
            }
            return;
        }
        for (View v : set) {
            v.setVisibility(View.VISIBLE);
        }
    }
}

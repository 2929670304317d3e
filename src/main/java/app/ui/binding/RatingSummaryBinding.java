package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import bindings.RatingDetailsBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.velsalor.dispatch.R;

/**
 * The rating summary include of the reviews screen: order and driver averages, star bars and
 * their shimmer placeholders, and the rating details include. The constructor takes every view of
 * the include; only those read are kept, some also under the names the review observer reads.
 */
public final class RatingSummaryBinding {
    public final ShimmerFrameLayout shimmer1;

    public final ShimmerFrameLayout shimmer2;

    public final ImageView simpleRatingBar;

    public final ImageView simpleRatingBarDriver;

    public final TextView tvDriverRating;

    public final TextView tvDriverReviewCount;

    public final TextView tvRating;

    public final TextView tvReviewCount;

    public final TextView foodAverage;

    public final TextView foodReviewCount;

    public final TextView driverAverage;

    public final TextView driverReviewCount;

    public final ProgressBar foodFiveStarBar;

    public final TextView foodFiveStarPercent;

    public final ProgressBar driverFiveStarBar;

    public final TextView driverFiveStarPercent;

    public final ProgressBar foodFourStarBar;

    public final TextView foodFourStarPercent;

    public final ProgressBar driverFourStarBar;

    public final TextView driverFourStarPercent;

    public final ProgressBar foodThreeStarBar;

    public final TextView foodThreeStarPercent;

    public final ProgressBar driverThreeStarBar;

    public final TextView driverThreeStarPercent;

    public final ProgressBar foodTwoStarBar;

    public final TextView foodTwoStarPercent;

    public final ProgressBar driverTwoStarBar;

    public final TextView driverTwoStarPercent;

    public final ProgressBar foodOneStarBar;

    public final TextView foodOneStarPercent;

    public final ProgressBar driverOneStarBar;

    public final TextView driverOneStarPercent;

    public final LinearLayout primaryInsightsButton;

    public final LinearLayout secondaryInsightsButton;

    public final RatingDetailsBinding details;

    public RatingSummaryBinding(LinearLayout llDriverRatingContainer, LinearLayout llOrderRatingContainer, ProgressBar progressDriverFiveStar, ProgressBar progressDriverFourStar, ProgressBar progressDriverOneStar, ProgressBar progressDriverThreeStar, ProgressBar progressDriverTwoStar, ProgressBar progressFiveStar, ProgressBar progressFourStar, ProgressBar progressOneStar, ProgressBar progressThreeStar, ProgressBar progressTwoStar, ShimmerFrameLayout shimmer1, ShimmerFrameLayout shimmer2, ImageView simpleRatingBar, ImageView simpleRatingBarDriver, TextView textView15, TextView textView15Driver, TextView textView16, TextView textView16Driver, TextView textView17, TextView textView17Driver, TextView textView18, TextView textView18Driver, TextView textView19, TextView textView19Driver, TextView tvDriverFiveStar, TextView tvDriverFourStar, TextView tvDriverOneStar, TextView tvDriverRating, TextView tvDriverReviewCount, TextView tvDriverThreeStar, TextView tvDriverTwoStar, TextView tvFiveStar, TextView tvFourStar, TextView tvOneStar, TextView tvRating, TextView tvReviewCount, TextView tvThreeStar, TextView tvTwoStar) {
        this.shimmer1 = shimmer1;
        this.shimmer2 = shimmer2;
        this.simpleRatingBar = simpleRatingBar;
        this.simpleRatingBarDriver = simpleRatingBarDriver;
        this.tvDriverRating = tvDriverRating;
        this.tvDriverReviewCount = tvDriverReviewCount;
        this.tvRating = tvRating;
        this.tvReviewCount = tvReviewCount;
        this.foodAverage = tvRating;
        this.foodReviewCount = tvReviewCount;
        this.driverAverage = tvDriverRating;
        this.driverReviewCount = tvDriverReviewCount;
        this.foodFiveStarBar = progressFiveStar;
        this.foodFiveStarPercent = tvFiveStar;
        this.driverFiveStarBar = progressDriverFiveStar;
        this.driverFiveStarPercent = tvDriverFiveStar;
        this.foodFourStarBar = progressFourStar;
        this.foodFourStarPercent = tvFourStar;
        this.driverFourStarBar = progressDriverFourStar;
        this.driverFourStarPercent = tvDriverFourStar;
        this.foodThreeStarBar = progressThreeStar;
        this.foodThreeStarPercent = tvThreeStar;
        this.driverThreeStarBar = progressDriverThreeStar;
        this.driverThreeStarPercent = tvDriverThreeStar;
        this.foodTwoStarBar = progressTwoStar;
        this.foodTwoStarPercent = tvTwoStar;
        this.driverTwoStarBar = progressDriverTwoStar;
        this.driverTwoStarPercent = tvDriverTwoStar;
        this.foodOneStarBar = progressOneStar;
        this.foodOneStarPercent = tvOneStar;
        this.driverOneStarBar = progressDriverOneStar;
        this.driverOneStarPercent = tvDriverOneStar;
        this.primaryInsightsButton = llOrderRatingContainer;
        this.secondaryInsightsButton = llDriverRatingContainer;
        // The details include sits beside the rating containers in the summary layout.
        this.details = RatingDetailsBinding.bind(ViewBindings.findChildViewById((View) llOrderRatingContainer.getParent(), R.id.include_rating_details));
    }

}

package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The rating summary include of the reviews screen: order and driver averages, star bars and
 * their shimmer placeholders. The constructor takes every view of the include; only those read are kept.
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

    public RatingSummaryBinding(LinearLayout llDriverRatingContainer, LinearLayout llOrderRatingContainer, ProgressBar progressDriverFiveStar, ProgressBar progressDriverFourStar, ProgressBar progressDriverOneStar, ProgressBar progressDriverThreeStar, ProgressBar progressDriverTwoStar, ProgressBar progressFiveStar, ProgressBar progressFourStar, ProgressBar progressOneStar, ProgressBar progressThreeStar, ProgressBar progressTwoStar, ShimmerFrameLayout shimmer1, ShimmerFrameLayout shimmer2, ImageView simpleRatingBar, ImageView simpleRatingBarDriver, TextView textView15, TextView textView15Driver, TextView textView16, TextView textView16Driver, TextView textView17, TextView textView17Driver, TextView textView18, TextView textView18Driver, TextView textView19, TextView textView19Driver, TextView tvDriverFiveStar, TextView tvDriverFourStar, TextView tvDriverOneStar, TextView tvDriverRating, TextView tvDriverReviewCount, TextView tvDriverThreeStar, TextView tvDriverTwoStar, TextView tvFiveStar, TextView tvFourStar, TextView tvOneStar, TextView tvRating, TextView tvReviewCount, TextView tvThreeStar, TextView tvTwoStar) {
        this.shimmer1 = shimmer1;
        this.shimmer2 = shimmer2;
        this.simpleRatingBar = simpleRatingBar;
        this.simpleRatingBarDriver = simpleRatingBarDriver;
        this.tvDriverRating = tvDriverRating;
        this.tvDriverReviewCount = tvDriverReviewCount;
        this.tvRating = tvRating;
        this.tvReviewCount = tvReviewCount;
    }

}

/*
 * Holds the views of one review row and a context for string lookups, and supplies the short name
 * format used for drivers and customers. The constructor takes each view out of a
 * ReviewFilterBinding, casting it to the widget type the row needs and failing fast if any is
 * null. ReviewsAdapter builds that binding positionally from the customer_review_single_item
 * views, so which view lands in which field depends on that argument order.
 */
package app.reviews;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.NameFormatter;
import app.text.StringUtils;

import app.ui.binding.ReviewFilterBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX;
    /**
     * Kept for string resources during binding and, through ReviewClickListener, cast to an
     * activity for navigation and sheets.
     */
    public final Context context;
    public final ImageView ivMessage;
    public final LinearLayout llDriverRatingContainer;
    public final LinearLayout llOrderRatingContainer;
    public final TextView tvDate;
    public final TextView tvDriverName;
    public final TextView tvOrderNumber;
    public final TextView tvRatingDriverValue;
    public final TextView tvRatingOrderValue;
    public final TextView tvReviewMessage;
    public final TextView tvReviewerName;

    static {
        DEFAULT_INDEX = 0;
    }

    public ReviewViewHolder(Context context, ReviewFilterBinding reviewFilterBinding) {
        super(reviewFilterBinding.root);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The binding's field names do not match their use here: threeStarLayout is the reviewer
        // name, twoStarIcon the message, and so on down the list; a cast fails at construction if
        // a field holds another widget type.
        TextView textView = (TextView) reviewFilterBinding.threeStarLayout;
        Intrinsics.checkNotNullExpressionValue(textView, "tvReviewerName");
        this.tvReviewerName = textView;
        TextView textView2 = (TextView) reviewFilterBinding.twoStarIcon;
        Intrinsics.checkNotNullExpressionValue(textView2, "tvReviewMessage");
        this.tvReviewMessage = textView2;
        TextView textView3 = reviewFilterBinding.allLabel;
        Intrinsics.checkNotNullExpressionValue(textView3, "tvDate");
        this.tvDate = textView3;
        TextView textView4 = reviewFilterBinding.fourStarLabel;
        Intrinsics.checkNotNullExpressionValue(textView4, "tvOrderNumber");
        this.tvOrderNumber = textView4;
        TextView textView5 = reviewFilterBinding.threeStarLabel;
        Intrinsics.checkNotNullExpressionValue(textView5, "tvRatingDriverValue");
        this.tvRatingDriverValue = textView5;
        TextView textView6 = (TextView) reviewFilterBinding.twoStarLabel;
        Intrinsics.checkNotNullExpressionValue(textView6, "tvRatingOrderValue");
        this.tvRatingOrderValue = textView6;
        ImageView imageView = (ImageView) reviewFilterBinding.threeStarIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivMessage");
        this.ivMessage = imageView;
        TextView textView7 = reviewFilterBinding.fiveStarLabel;
        Intrinsics.checkNotNullExpressionValue(textView7, "tvDriverName");
        this.tvDriverName = textView7;
        LinearLayout linearLayout = reviewFilterBinding.fourStarLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "llOrderRatingContainer");
        this.llOrderRatingContainer = linearLayout;
        LinearLayout linearLayout2 = reviewFilterBinding.allLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "llDriverRatingContainer");
        this.llDriverRatingContainer = linearLayout2;
    }

    // Shortens a full name to the first name plus the initial of the second word, e.g. "John D."
    public static String formatDriverName(String str) {
        try {
            // A null name throws here and is caught below, so null yields an empty string.
            Intrinsics.checkNotNull(str);
            String obj = StringUtils.trim(str).toString();
            char[] cArr = {' '};
            List split = StringUtils.split(obj, cArr);
            // With only one non-empty token the result is that token and a trailing space; a
            // second non-empty token adds NameFormatter.initial of it and a period.
            return (String) split.get(0) + " " + ((split.size() > 1 && ((CharSequence) split.get(1)).length() > 0) ? NameFormatter.initial((CharSequence) split.get(1)) + "." : "");
        } catch (Exception unused) {
            // Any failure in trimming, splitting or indexing returns an empty string instead of
            // propagating.
            return "";
        }
    }
}

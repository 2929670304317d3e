/*
 * Shows one page of customer reviews in a RecyclerView, a row per review followed by a single
 * pagination footer. Row count and view types come from the current response, with the footer at
 * the position just past the last review. Binding fills review rows from ReviewData and wires
 * their clicks to ReviewClickListener and TouchClickListener, while the footer computes the page
 * count at twenty reviews per page and enables or hides previous and next. Views are created by
 * inflating a layout and looking up every required child, throwing with the missing id's name if
 * any is absent.
 */
package app.reviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.text.StringUtils;

import app.review.ui.FilterClickListener;
import app.ui.binding.EmojiItemBinding;
import app.ui.binding.ReviewFilterBinding;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.customerreviews.models.CustomerReviewResponse;
import com.velsalor.dispatch.customerreviews.models.ReviewData;

import kotlin.jvm.internal.Intrinsics;
import app.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import app.reply.ReviewReplyBottomSheet;

public final class ReviewsAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Current page, counted from 1: below 2 the previous button is disabled, and at or above the
     * page count the next button is. It is public and mutable, and read afresh on each footer
     * bind.
     */
    public int page;
    /**
     * Read on every count, type and bind call, so replacing it affects all later calls.
     */
    public CustomerReviewResponse response;
    public final View.OnClickListener nextListener;
    public final View.OnClickListener prevListener;

    /**
     * The first FilterClickListener becomes the next handler and the second the previous one; both
     * are stored as View.OnClickListener.
     */
    public ReviewsAdapter(Context context, int i, CustomerReviewResponse customerReviewResponse, FilterClickListener filterClickListener, FilterClickListener filterClickListener2) {
        this.context = context;
        this.page = i;
        this.response = customerReviewResponse;
        this.nextListener = filterClickListener;
        this.prevListener = filterClickListener2;
    }

    @Override
    public final int getItemCount() {
        // An empty review list gives no rows at all, not even the footer; otherwise one extra row
        // is added, e.g. 20 reviews give 21 rows with the footer at position 20.
        return this.response.getReviewData().isEmpty() ? 0 : this.response.getReviewData().size() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // Position equal to the review count is the footer, type 3; every other position is a
        // review, type 1. onCreateViewHolder relies on these two values.
        return i == this.response.getReviewData().size() ? 3 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Only the footer holder is not a ReviewViewHolder, so this branch binds pagination.
        if (!(viewHolder instanceof ReviewViewHolder)) {
            PaginationViewHolder paginationViewHolder = (PaginationViewHolder) viewHolder;
            int i2 = this.page;
            CustomerReviewResponse customerReviewResponse = this.response;
            Intrinsics.checkNotNullParameter(customerReviewResponse, "customerReviewResponse");
            View.OnClickListener onClickListener = this.nextListener;
            Intrinsics.checkNotNullParameter(onClickListener, "nextClickListener");
            View.OnClickListener onClickListener2 = this.prevListener;
            Intrinsics.checkNotNullParameter(onClickListener2, "prevClickListener");
            // Page count is the total review count over 20, rounded up: 45 reviews give 2.25, so 3
            // pages; 20 give exactly 1; 0 give 0.
            float ceil = (float) Math.ceil(customerReviewResponse.getCount() / 20.0f);
            int i3 = (int) ceil;
            TextView textView = paginationViewHolder.tvNext;
            TextView textView2 = paginationViewHolder.tvPrevious;
            // With 0 or 1 page both buttons are hidden (visibility 8); with two or more both are
            // shown (visibility 0).
            if (i3 != 0 && i3 != 1) {
                textView2.setVisibility(0);
                textView.setVisibility(0);
                // On page 1 previous is disabled and drawn at half opacity.
                if (i2 < 2) {
                    textView2.setEnabled(false);
                    textView2.setAlpha(0.5f);
                } else {
                    textView2.setEnabled(true);
                    textView2.setAlpha(1.0f);
                }
                // On the last page or beyond, next is disabled. Otherwise it is enabled only when
                // this page holds a full 20 reviews; with fewer, next keeps whatever state the
                // recycled view had. Example: 45 reviews, page 2 of 3 with 20 rows enables next,
                // page 3 disables it.
                if (i2 >= i3) {
                    textView.setEnabled(false);
                    textView.setAlpha(0.5f);
                } else if (customerReviewResponse.getReviewData().size() == 20) {
                    textView.setEnabled(true);
                    textView.setAlpha(1.0f);
                }
            } else {
                textView2.setVisibility(8);
                textView.setVisibility(8);
            }
            // Listeners are set on every bind, wrapping next as variant 0 and previous as variant
            // 1, even when the buttons are hidden.
            textView.setOnClickListener(new PagerClickListener(0, onClickListener));
            textView2.setOnClickListener(new PagerClickListener(1, onClickListener2));
            return;
        }
        // Review rows occupy positions 0 to size minus one, so the position indexes the review
        // list directly.
        ReviewData reviewData = (ReviewData) this.response.getReviewData().get(i);
        ReviewViewHolder reviewViewHolder = (ReviewViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(reviewData, "item");
        TextView textView3 = reviewViewHolder.tvReviewerName;
        textView3.setText(reviewData.getCustomer_name());
        LinearLayout linearLayout = reviewViewHolder.llOrderRatingContainer;
        TextView textView4 = reviewViewHolder.tvRatingOrderValue;
        // A rating of 0 means none: the order rating block is hidden (8); otherwise its number is
        // shown, e.g. 4 becomes "4".
        if (reviewData.getRating() == 0) {
            linearLayout.setVisibility(8);
        } else {
            linearLayout.setVisibility(0);
            textView4.setText(String.valueOf(reviewData.getRating()));
        }
        LinearLayout linearLayout2 = reviewViewHolder.llDriverRatingContainer;
        TextView textView5 = reviewViewHolder.tvRatingDriverValue;
        // Same rule for the driver rating, using its own container and value view.
        if (reviewData.getDriver_rating() == 0) {
            linearLayout2.setVisibility(8);
        } else {
            linearLayout2.setVisibility(0);
            textView5.setText(String.valueOf(reviewData.getDriver_rating()));
        }
        String review_time = reviewData.getReview_time();
        // Stays null if the time is null or fails to parse, and that null is what the date view
        // receives.
        String str = null;
        try {
            Locale locale = Locale.US;
            // The review time is read as UTC with a literal T and trailing Z, then shown as short
            // month name and two-digit day in the device's time zone, so a time near midnight UTC
            // can land on the next or previous day locally.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parse = simpleDateFormat.parse(review_time);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMM dd", locale);
            simpleDateFormat2.setTimeZone(TimeZone.getDefault());
            str = simpleDateFormat2.format(parse);
        } catch (Exception unused) {
        }
        reviewViewHolder.tvDate.setText(str);
        Context context = reviewViewHolder.context;
        String string = context.getString(R.string.Order_hash);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String order_number = reviewData.getOrder_number();
        // Missing numbers read N/A; numbers longer than five characters keep only their last five
        // after "...", e.g. "12345678" becomes "...45678"; five or fewer pass unchanged.
        if (order_number == null) {
            order_number = "N/A";
        } else if (order_number.length() > 5) {
            String substring = order_number.substring(order_number.length() - 5, order_number.length());
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            order_number = "...".concat(substring);
        }
        // The order and driver label strings use "#" as the slot filled by StringUtils.replace.
        String replace = StringUtils.replace(string, "#", order_number);
        TextView textView6 = reviewViewHolder.tvOrderNumber;
        textView6.setText(replace);
        String string2 = context.getString(R.string.Driver_hash);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // The carrier name is shortened by formatDriverName; a null name comes back empty.
        reviewViewHolder.tvDriverName.setText(StringUtils.replace(string2, "#", ReviewViewHolder.formatDriverName(reviewData.getCarrier_name())));
        String review = reviewData.getReview();
        TextView textView7 = reviewViewHolder.tvReviewMessage;
        // A null or empty review text hides the message view rather than showing a blank line.
        if (review == null || review.length() <= 0) {
            textView7.setVisibility(8);
        } else {
            textView7.setVisibility(0);
            textView7.setText(reviewData.getReview());
        }
        // Click handlers are rebound on every bind because holders are recycled across reviews:
        // mode 0 on the order number opens the order, mode 1 on the row and mode 2 on the message
        // icon open the reply sheet.
        textView6.setOnClickListener(new ReviewClickListener(reviewViewHolder, reviewData, 0));
        reviewViewHolder.itemView.setOnClickListener(new ReviewClickListener(reviewViewHolder, reviewData, 1));
        textView3.setOnClickListener(new com.google.android.material.datepicker.OneValueClickListener(reviewViewHolder, 8));
        // Releasing a touch on either rating value is turned into a click on the order number.
        textView4.setOnTouchListener(new TouchClickListener(reviewViewHolder, 0));
        textView5.setOnTouchListener(new TouchClickListener(reviewViewHolder, 1));
        ReviewClickListener reviewClickListener = new ReviewClickListener(reviewViewHolder, reviewData, 2);
        ImageView imageView = reviewViewHolder.ivMessage;
        imageView.setOnClickListener(reviewClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int i2 = 0;
        // Type 3 is the footer from getItemViewType; anything else builds a review row.
        if (i == 3) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customer_review_item_footer, viewGroup, false);
            // Each lookup first records its id in i3, so the exception below names the first
            // missing view.
            int i3 = R.id.tv_next;
            TextView textView = (TextView) AppUtils.findChildViewById(R.id.tv_next, inflate);
            if (textView != null) {
                i3 = R.id.tv_previous;
                TextView textView2 = (TextView) AppUtils.findChildViewById(R.id.tv_previous, inflate);
                if (textView2 != null) {
                    // tv_next and tv_previous are passed to EmojiItemBinding in this order;
                    // PaginationViewHolder picks them back out by that binding's field names.
                    return new PaginationViewHolder(new EmojiItemBinding((ConstraintLayout) inflate, textView, textView2, i2));
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.customer_review_single_item, viewGroup, false);
        // Same pattern as the footer: i4 holds the id being sought, so when a lookup fails the
        // thrown message names that view.
        int i4 = R.id.image3;
        ImageView imageView = (ImageView) AppUtils.findChildViewById(R.id.image3, inflate2);
        if (imageView != null) {
            i4 = R.id.imageView13;
            ImageView imageView2 = (ImageView) AppUtils.findChildViewById(R.id.imageView13, inflate2);
            if (imageView2 != null) {
                i4 = R.id.imageView2;
                ImageView imageView3 = (ImageView) AppUtils.findChildViewById(R.id.imageView2, inflate2);
                if (imageView3 != null) {
                    i4 = R.id.imageView3;
                    ImageView imageView4 = (ImageView) AppUtils.findChildViewById(R.id.imageView3, inflate2);
                    if (imageView4 != null) {
                        i4 = R.id.iv_message;
                        ImageView imageView5 = (ImageView) AppUtils.findChildViewById(R.id.iv_message, inflate2);
                        if (imageView5 != null) {
                            i4 = R.id.ll_driver_rating_container;
                            LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(R.id.ll_driver_rating_container, inflate2);
                            if (linearLayout != null) {
                                i4 = R.id.ll_info;
                                LinearLayout linearLayout2 = (LinearLayout) AppUtils.findChildViewById(R.id.ll_info, inflate2);
                                if (linearLayout2 != null) {
                                    i4 = R.id.ll_order_rating_container;
                                    LinearLayout linearLayout3 = (LinearLayout) AppUtils.findChildViewById(R.id.ll_order_rating_container, inflate2);
                                    if (linearLayout3 != null) {
                                        i4 = R.id.ll_rating_container;
                                        LinearLayout linearLayout4 = (LinearLayout) AppUtils.findChildViewById(R.id.ll_rating_container, inflate2);
                                        if (linearLayout4 != null) {
                                            i4 = R.id.tv_date;
                                            TextView textView3 = (TextView) AppUtils.findChildViewById(R.id.tv_date, inflate2);
                                            if (textView3 != null) {
                                                i4 = R.id.tv_driver_name;
                                                TextView textView4 = (TextView) AppUtils.findChildViewById(R.id.tv_driver_name, inflate2);
                                                if (textView4 != null) {
                                                    i4 = R.id.tv_order_number;
                                                    TextView textView5 = (TextView) AppUtils.findChildViewById(R.id.tv_order_number, inflate2);
                                                    if (textView5 != null) {
                                                        i4 = R.id.tv_rating_driver;
                                                        TextView textView6 = (TextView) AppUtils.findChildViewById(R.id.tv_rating_driver, inflate2);
                                                        if (textView6 != null) {
                                                            i4 = R.id.tv_rating_driver_value;
                                                            TextView textView7 = (TextView) AppUtils.findChildViewById(R.id.tv_rating_driver_value, inflate2);
                                                            if (textView7 != null) {
                                                                i4 = R.id.tv_rating_order;
                                                                // tv_rating_order must be present but is not passed
                                                                // to the binding.
                                                                if (((TextView) AppUtils.findChildViewById(R.id.tv_rating_order, inflate2)) != null) {
                                                                    i4 = R.id.tv_rating_order_value;
                                                                    TextView textView8 = (TextView) AppUtils.findChildViewById(R.id.tv_rating_order_value, inflate2);
                                                                    if (textView8 != null) {
                                                                        i4 = R.id.tv_review_message;
                                                                        TextView textView9 = (TextView) AppUtils.findChildViewById(R.id.tv_review_message, inflate2);
                                                                        if (textView9 != null) {
                                                                            i4 = R.id.tv_reviewer_name;
                                                                            TextView textView10 = (TextView) AppUtils.findChildViewById(R.id.tv_reviewer_name, inflate2);
                                                                            if (textView10 != null) {
                                                                                i4 = R.id.view;
                                                                                View findChildViewById = AppUtils.findChildViewById(R.id.view, inflate2);
                                                                                if (findChildViewById != null) {
                                                                                    // The argument order must match
                                                                                    // ReviewFilterBinding's constructor, since
                                                                                    // ReviewViewHolder reads the views back by that
                                                                                    // binding's field names.
                                                                                    return new ReviewViewHolder(this.context, new ReviewFilterBinding((ConstraintLayout) inflate2, imageView, imageView2, imageView3, imageView4, imageView5, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, findChildViewById));
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i4)));
    }

    /**
     * Clicks on a review row. Mode 0 (the order number) opens the reviewed order's details; any other
     * mode (the row, the message icon) opens the sheet for contacting the customer.
     */
    public static final class ReviewClickListener implements View.OnClickListener {
        public final ReviewViewHolder holder;
        public final ReviewData review;
        /**
         * 0 for the order number; 1 and 2 take the same reply-sheet path.
         */
        public final int mode;

        public ReviewClickListener(ReviewViewHolder holder, ReviewData review, int mode) {
            this.holder = holder;
            this.review = review;
            this.mode = mode;
        }

        @Override
        public void onClick(View view) {
            // The holder's context must be a FragmentActivity, or this cast throws on the first
            // click.
            FragmentActivity activity = (FragmentActivity) holder.context;
            if (mode == 0) {
                // As from the order history list: no network, no navigation.
                if (!AppUtils.isNetworkAvailable(activity)) {
                    AppUtils.showToast(activity, activity.getString(R.string.Internet_connection_not_available));
                    return;
                }
                // Arguments for the order details screen: its id, its number, and reload_on_back
                // set to false.
                Bundle extras = new Bundle();
                extras.putLong("orderId", review.getOrder_id());
                extras.putString("orderNumber", review.getOrder_number());
                extras.putBoolean("reload_on_back", false);
                try {
                    // A missing nav host or a failed navigation is caught and only printed, so the
                    // click then does nothing visible.
                    NavHostFragment navHostFragment = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_fragment_3);
                    navHostFragment.getNavController().navigate(R.id.historyOrderDetails, extras,
                            new NavOptions.Builder().setPopUpTo(-1, false).setEnterAnim(R.anim.right_in).setExitAnim(R.anim.nothing)
                                    .setPopEnterAnim(R.anim.nothing).setPopExitAnim(R.anim.right_out).build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // The sheet gets the customer name in short form and in full, the phone, the email and
            // the order id as text.
            String name = review.getCustomer_name();
            new ReviewReplyBottomSheet(ReviewViewHolder.formatDriverName(name), name, review.getCustomer_phone(),
                    review.getCustomer_email(), String.valueOf(review.getOrder_id()))
                    .show(activity.getSupportFragmentManager(), "review_reply_bottom_sheet");
        }
    }
}

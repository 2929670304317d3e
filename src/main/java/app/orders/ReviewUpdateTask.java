/*
 * Runs one of three deferred UI jobs chosen by mode, with owner and the four extras cast to
 * different types in each mode. Mode 0 navigates to the order details screen with the given bundle
 * and options and, on tablets, tags the shared OrderListAdapter.cardView with the order id. Mode 1
 * fills the delivery keyword lists and the delivery mention count of a review summary; every other
 * mode does the same for food. In the review modes the keyword lists come from the section object
 * passed in, while the mention count is summed from the sentiment's own delivery or food section.
 */
package app.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavOptions;
import androidx.recyclerview.widget.RecyclerView;

import app.reviews.KeywordAdapter;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.customerreviews.helpers.ReviewSummeryInsightsHelper;
import com.velsalor.dispatch.customerreviews.models.Delivery;
import com.velsalor.dispatch.customerreviews.models.Food;
import com.velsalor.dispatch.customerreviews.models.Keyword;
import com.velsalor.dispatch.customerreviews.models.Negative;
import com.velsalor.dispatch.customerreviews.models.Neutral;
import com.velsalor.dispatch.customerreviews.models.Positive;
import com.velsalor.dispatch.customerreviews.models.Sentiment;
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem;

import common.AppGlobals;
import app.prefs.ViewUtils;
import app.text.StringUtils;
import app.ui.binding.AccountSettingsBinding;
import app.ui.binding.ReviewFilterBinding;

import java.util.List;

public final class ReviewUpdateTask implements Runnable {
    /**
     * 0 means order navigation and 1 means delivery reviews; any other value runs the food review
     * job.
     */
    public final int mode;
    /**
     * owner and the extras are untyped; run fixes their expected classes for each mode through
     * casts, so a mismatch throws ClassCastException.
     */
    public final Object owner;
    public final Object extra1;
    public final Object extra2;
    public final Object extra3;
    public final Object extra4;

    /**
     * Arguments follow the field order, with mode last.
     */
    public ReviewUpdateTask(Object owner, Object extra1, Object extra2, Object extra3, Object extra4, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.extra4 = extra4;
    }

    @Override
    public final void run() {
        // Holds the mention count in the review modes; starting at 0 means a missing count adds
        // nothing.
        int total = 0;
        int mode = this.mode;
        Object fourth = this.extra4;
        Object third = this.extra3;
        Object second = this.extra2;
        Object first = this.extra1;
        Object owner = this.owner;
        switch (mode) {
            case 0: {
                NavHostFragment navHostFragment = (NavHostFragment) owner;
                Bundle bundle = (Bundle) first;
                NavOptions.Builder navBuilder = (NavOptions.Builder) second;
                OrderStatusViewHolder viewHolder = (OrderStatusViewHolder) third;
                CurrentOrderResponseItem order = (CurrentOrderResponseItem) fourth;
                AppGlobals.checkNotNullArgument(navHostFragment, "$navHostFragment");
                AppGlobals.checkNotNullArgument(bundle, "$bundle");
                AppGlobals.checkNotNullArgument(navBuilder, "$navBuilder");
                AppGlobals.checkNotNullArgument(viewHolder, "this$0");
                AppGlobals.checkNotNullArgument(order, "$order");
                // Navigation comes before the tablet check, so it happens on every device.
                navHostFragment.getNavController().navigate(R.id.orderDetails, bundle, navBuilder.build());
                // On tablets the static cardView gets the order id as its tag, or 0 when the order
                // has none: order 42 sets the tag 42. Nothing happens when cardView is null.
                if (ViewUtils.isTablet(viewHolder.context)) {
                    View view = OrderListAdapter.cardView;
                    if (view != null) {
                        Number orderId = order.getOrderId();
                        view.setTag(orderId == null ? 0 : orderId);
                    }
                }
                return;
            }
            case 1: {
                ReviewSummeryInsightsHelper helper = (ReviewSummeryInsightsHelper) owner;
                Context context = (Context) first;
                Delivery delivery = (Delivery) second;
                ReviewFilterBinding binding = (ReviewFilterBinding) third;
                Sentiment sentiment = (Sentiment) fourth;
                AppGlobals.checkNotNullArgument(helper, "this$0");
                AppGlobals.checkNotNullArgument(context, "$context");
                AppGlobals.checkNotNullArgument(delivery, "$delivery");
                AppGlobals.checkNotNullArgument(binding, "$binding");
                AppGlobals.checkNotNullArgument(sentiment, "$it");
                Positive positive = delivery.getPositive();
                // The review views live in the binding's oneStarLayout, which is cast to
                // AccountSettingsBinding wherever a list is used.
                Object reviewLayout = binding.oneStarLayout;
                // A missing positive section or keyword list leaves the positive views as they
                // were instead of showing the empty state.
                if (positive != null) {
                    List<Keyword> keywords = positive.getKeywords();
                    if (keywords != null) {
                        // The list returned by limit5_Reviews, not the raw keywords, drives both the
                        // adapter and the empty check.
                        List list = ReviewSummeryInsightsHelper.limit5_Reviews(keywords);
                        AccountSettingsBinding layout = (AccountSettingsBinding) reviewLayout;
                        RecyclerView positiveList = (RecyclerView) layout.deliveryPositiveList;
                        AppGlobals.checkNotNullValue(positiveList, "rvDeliveryPositive");
                        ReviewSummeryInsightsHelper.setupFlexLayout(context, positiveList);
                        // true marks the positive adapter; the negative list below passes false.
                        KeywordAdapter adapter = new KeywordAdapter(list, true);
                        RecyclerView recyclerView = (RecyclerView) layout.deliveryPositiveList;
                        recyclerView.setAdapter(adapter);
                        boolean empty = list.isEmpty();
                        View emptyView = layout.deliveryPositiveEmpty;
                        // Show the placeholder text instead of the list when there are no keywords
                        if (empty) {
                            ((TextView) emptyView).setVisibility(0);
                            // 8 is View.GONE and 0 is View.VISIBLE, so only one of the placeholder
                            // and the list is shown.
                            recyclerView.setVisibility(8);
                        } else {
                            ((TextView) emptyView).setVisibility(8);
                            recyclerView.setVisibility(0);
                        }
                    }
                }
                // Negative keywords follow the same steps with the deliveryNegative views; a
                // missing section again leaves them untouched.
                Negative negative = delivery.getNegative();
                if (negative != null) {
                    List<Keyword> keywords = negative.getKeywords();
                    if (keywords != null) {
                        List list = ReviewSummeryInsightsHelper.limit5_Reviews(keywords);
                        AccountSettingsBinding layout = (AccountSettingsBinding) reviewLayout;
                        RecyclerView negativeList = (RecyclerView) layout.deliveryNegativeList;
                        AppGlobals.checkNotNullValue(negativeList, "rvDeliveryNegative");
                        ReviewSummeryInsightsHelper.setupFlexLayout(context, negativeList);
                        KeywordAdapter adapter = new KeywordAdapter(list, false);
                        RecyclerView recyclerView = (RecyclerView) layout.deliveryNegativeList;
                        recyclerView.setAdapter(adapter);
                        boolean empty = list.isEmpty();
                        View emptyView = layout.deliveryNegativeEmpty;
                        if (empty) {
                            emptyView.setVisibility(0);
                            recyclerView.setVisibility(8);
                        } else {
                            emptyView.setVisibility(8);
                            recyclerView.setVisibility(0);
                        }
                    }
                }
                // The total is read from sentiment.getDelivery(), not from the delivery argument.
                // For example, counts of 4 positive, 2 negative and 1 neutral give 7; a null
                // section or count adds nothing.
                Delivery delivery2 = sentiment.getDelivery();
                if (delivery2 != null) {
                    Positive positive2 = delivery2.getPositive();
                    if (positive2 != null) {
                        // The positive count is assigned rather than added because it is the first
                        // term and total is still 0 here.
                        Number count = positive2.getCount();
                        if (count != null) {
                            // intValue drops any fraction, so a count of 2.9 adds 2.
                            total = count.intValue();
                        }
                    }
                }
                Delivery delivery3 = sentiment.getDelivery();
                if (delivery3 != null) {
                    Negative negative2 = delivery3.getNegative();
                    if (negative2 != null) {
                        Number count = negative2.getCount();
                        if (count != null) {
                            total += count.intValue();
                        }
                    }
                }
                Delivery delivery4 = sentiment.getDelivery();
                if (delivery4 != null) {
                    Neutral neutral = delivery4.getNeutral();
                    if (neutral != null) {
                        Number count = neutral.getCount();
                        if (count != null) {
                            total += count.intValue();
                        }
                    }
                }
                TextView deliveryMention = ((AccountSettingsBinding) reviewLayout).deliveryMention;
                String string = context.getString(R.string.zero_reviews_mention_delivery);
                AppGlobals.checkNotNullValue(string, "getString(...)");
                // StringUtils.replace puts the total in place of "0" in the zero-reviews delivery
                // template.
                deliveryMention.setText(StringUtils.replace(string, "0", String.valueOf(total)));
                return;
            }
            // Same steps as mode 1, applied to the food section and to the foodPositive,
            // foodNegative and foodMention views.
            default: {
                ReviewSummeryInsightsHelper helper = (ReviewSummeryInsightsHelper) owner;
                Context context = (Context) first;
                Food food = (Food) second;
                ReviewFilterBinding binding = (ReviewFilterBinding) third;
                Sentiment sentiment = (Sentiment) fourth;
                AppGlobals.checkNotNullArgument(helper, "this$0");
                AppGlobals.checkNotNullArgument(context, "$context");
                AppGlobals.checkNotNullArgument(food, "$food");
                AppGlobals.checkNotNullArgument(binding, "$binding");
                AppGlobals.checkNotNullArgument(sentiment, "$it");
                Positive positive = food.getPositive();
                Object reviewLayout = binding.oneStarLayout;
                if (positive != null) {
                    List<Keyword> keywords = positive.getKeywords();
                    if (keywords != null) {
                        // As in the delivery branch, the result of limit5_Reviews, not the raw
                        // keywords, feeds the adapter and decides the empty state.
                        List list = ReviewSummeryInsightsHelper.limit5_Reviews(keywords);
                        AccountSettingsBinding layout = (AccountSettingsBinding) reviewLayout;
                        RecyclerView positiveList = (RecyclerView) layout.foodPositiveList;
                        AppGlobals.checkNotNullValue(positiveList, "rvFoodPositive");
                        ReviewSummeryInsightsHelper.setupFlexLayout(context, positiveList);
                        // true marks the positive food adapter; the negative food list passes
                        // false.
                        KeywordAdapter adapter = new KeywordAdapter(list, true);
                        RecyclerView recyclerView = (RecyclerView) layout.foodPositiveList;
                        recyclerView.setAdapter(adapter);
                        boolean empty = list.isEmpty();
                        View emptyView = layout.foodPositiveEmpty;
                        // Visibility 0 shows the placeholder and 8 hides the list, and the reverse
                        // when keywords exist.
                        if (empty) {
                            ((TextView) emptyView).setVisibility(0);
                            recyclerView.setVisibility(8);
                        } else {
                            ((TextView) emptyView).setVisibility(8);
                            recyclerView.setVisibility(0);
                        }
                    }
                }
                Negative negative = food.getNegative();
                if (negative != null) {
                    List<Keyword> keywords = negative.getKeywords();
                    if (keywords != null) {
                        // Negative food keywords use the same flow with the foodNegative views; a
                        // null section or list leaves them untouched.
                        List list = ReviewSummeryInsightsHelper.limit5_Reviews(keywords);
                        AccountSettingsBinding layout = (AccountSettingsBinding) reviewLayout;
                        RecyclerView negativeList = (RecyclerView) layout.foodNegativeList;
                        AppGlobals.checkNotNullValue(negativeList, "rvFoodNegative");
                        ReviewSummeryInsightsHelper.setupFlexLayout(context, negativeList);
                        KeywordAdapter adapter = new KeywordAdapter(list, false);
                        RecyclerView recyclerView = (RecyclerView) layout.foodNegativeList;
                        recyclerView.setAdapter(adapter);
                        boolean empty = list.isEmpty();
                        View emptyView = layout.foodNegativeEmpty;
                        if (empty) {
                            ((TextView) emptyView).setVisibility(0);
                            recyclerView.setVisibility(8);
                        } else {
                            ((TextView) emptyView).setVisibility(8);
                            recyclerView.setVisibility(0);
                        }
                    }
                }
                // The food total comes from sentiment.getFood(), not from the food argument; each
                // missing section or count adds nothing.
                Food food2 = sentiment.getFood();
                if (food2 != null) {
                    Positive positive2 = food2.getPositive();
                    if (positive2 != null) {
                        Number count = positive2.getCount();
                        if (count != null) {
                            // Assigned, not added, because the positive count is the first term of
                            // the sum.
                            total = count.intValue();
                        }
                    }
                }
                Food food3 = sentiment.getFood();
                if (food3 != null) {
                    Negative negative2 = food3.getNegative();
                    if (negative2 != null) {
                        Number count = negative2.getCount();
                        if (count != null) {
                            total += count.intValue();
                        }
                    }
                }
                Food food4 = sentiment.getFood();
                if (food4 != null) {
                    Neutral neutral = food4.getNeutral();
                    if (neutral != null) {
                        Number count = neutral.getCount();
                        if (count != null) {
                            total += count.intValue();
                        }
                    }
                }
                TextView foodMention = (TextView) ((AccountSettingsBinding) reviewLayout).foodMention;
                String string = context.getString(R.string.zero_reviews_mention_food);
                AppGlobals.checkNotNullValue(string, "getString(...)");
                // The total replaces "0" in the zero-reviews food template; for example, counts of
                // 3, 0 and 2 show 5.
                foodMention.setText(StringUtils.replace(string, "0", String.valueOf(total)));
                return;
            }
        }
    }
}

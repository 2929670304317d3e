/*
 * Static helpers for a review summary screen. One gives a review RecyclerView a flexbox layout.
 * Two each hide the header and nine rows of one set in the rating details. One sorts a review list
 * and trims it to at most five items.
 */
package com.velsalor.dispatch.customerreviews.helpers;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import bindings.RatingDetailsBinding;
import app.ui.binding.RatingSummaryBinding;

import kotlin.collections.CollectionsKt;

import comparators.LambdaComparator;

import java.util.List;

public final class ReviewSummeryInsightsHelper extends ViewModel {
   public static void setupFlexLayout(Context context, RecyclerView reviewRecyclerView) {
      FlexboxLayoutManager lLayout = new FlexboxLayoutManager(context);
      // 0 is FlexDirection.ROW, so items are laid out horizontally.
      lLayout.setFlexDirection(0);
      reviewRecyclerView.setLayoutManager(lLayout);
   }

   public static void onClickFirstViewSet(RatingSummaryBinding binding) {
      // binding.details is cast to RatingDetailsBinding, which throws ClassCastException if it
      // holds another binding type.
      RatingDetailsBinding details = (RatingDetailsBinding) binding.details;
      // Visibility 8 is View.GONE, so the hidden header and rows also give up their layout space;
      // these helpers only hide views and never show them again.
      details.firstSetHeader.setVisibility(8);
      details.firstSetRow1.setVisibility(8);
      details.firstSetRow2.setVisibility(8);
      details.firstSetRow3.setVisibility(8);
      details.firstSetRow4.setVisibility(8);
      details.firstSetRow5.setVisibility(8);
      details.firstSetRow6.setVisibility(8);
      details.firstSetRow7.setVisibility(8);
      details.firstSetRow8.setVisibility(8);
      details.firstSetRow9.setVisibility(8);
   }

   public static void onClickSecondViewSet(RatingSummaryBinding binding) {
      RatingDetailsBinding details = (RatingDetailsBinding) binding.details;
      // Does the same as the first set, but for the second set's header and nine rows.
      details.secondSetHeader.setVisibility(8);
      details.secondSetRow1.setVisibility(8);
      details.secondSetRow2.setVisibility(8);
      details.secondSetRow3.setVisibility(8);
      details.secondSetRow4.setVisibility(8);
      details.secondSetRow5.setVisibility(8);
      details.secondSetRow6.setVisibility(8);
      details.secondSetRow7.setVisibility(8);
      details.secondSetRow8.setVisibility(8);
      details.secondSetRow9.setVisibility(8);
   }

   public static List limit5_Reviews(List reviews) {
      // sortedWith returns a new sorted list and leaves reviews in its given order; the order
      // comes from a LambdaComparator constructed with 14.
      List sortedByDescendingReviewIds = CollectionsKt.sortedWith(reviews, new LambdaComparator(14));
      // With 7 reviews the result is a subList view of the first five sorted items, backed by the
      // sorted copy. With 5 or fewer, including none, the whole sorted copy is returned.
      List limitedReviews = reviews.size() > 5 ? sortedByDescendingReviewIds.subList(0, 5) : sortedByDescendingReviewIds;
      return limitedReviews;
   }
}

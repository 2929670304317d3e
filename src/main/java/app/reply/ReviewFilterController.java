package app.reply;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.coroutines.InternalUtils;
import kotlin.jvm.functions.Function0;
import app.prefs.ViewUtils;
import app.review.ui.FragmentViewModelProvider;
import app.text.StringUtils;
import app.ui.binding.AccountSettingsBinding;
import app.ui.binding.DateFilterBinding;
import app.ui.binding.OrderListBinding;
import app.ui.binding.ReviewFilterBinding;
import app.ui.compat.CompatUtils;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.customerreviews.ui.main.FragmentReviewViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Tracks one selected option per filter group (sort, time range, order rating, driver rating) as
 * an item/icon pair, so the next selection can clear the previous one without searching the
 * layouts. The popup bindings and popup fields must be assigned before the show/apply methods that
 * read them are called.
 */
public final class ReviewFilterController {
   public final ReviewFilterBinding filterBinding;
   public final FragmentReviewViewModel viewModel;
   public final Function0 callbacks;
   public final Context context;
   /**
    * The inflater is created on the first getInflater() call, from the context given to the
    * constructor, and is reused after that.
    */
   public final Lazy<LayoutInflater> inflaterLazy;
   public PopupWindow sortPopup;
   public PopupWindow timePopup;
   public PopupWindow ratingPopup;
   public OrderListBinding sortBinding;
   public DateFilterBinding timeBinding;
   public ReviewFilterBinding orderRatingsBinding;
   public ReviewFilterBinding driverRatingsBinding;
   @Nullable
   public LinearLayout selectedSortItem;
   @Nullable
   public ImageView selectedSortIcon;
   @Nullable
   public LinearLayout selectedTimeItem;
   @Nullable
   public ImageView selectedTimeIcon;
   @Nullable
   public LinearLayout selectedOrderRatingItem;
   @Nullable
   public ImageView selectedOrderRatingIcon;
   @Nullable
   public LinearLayout selectedDriverRatingItem;
   @Nullable
   public ImageView selectedDriverRatingIcon;

   /**
    * Local Initializations
    */
   public ReviewFilterController(Context context, ReviewFilterBinding filterBinding,
                                 FragmentReviewViewModel viewModel,
                                 FragmentViewModelProvider provider) {
      this.context = context;
      this.filterBinding = filterBinding;
      this.viewModel = viewModel;
      this.callbacks = provider;
      this.inflaterLazy = LazyKt.lazy(
          // Callback function for lazy initialization
          () -> {
             return LayoutInflater.from(context);
          });// Lambda for lazy initialization
   }

   /**
    * Set string to the applied filter label text view
    */
   public final void setFilterLabel(@StringRes int stringRes, @StringRes int stringRes2,
                                    TextView filterLabel) {
      // With no context, the label is left unchanged. The "#" in the first resource's text is
      // replaced by the second resource's text, so "Rating: #" reads "Rating: Driver rating".
      if (context != null) {
         String siteString = context.getString(stringRes);
         String siteStringWithCheck = CompatUtils.getCheckedString(siteString, "getString(...)",
             context, stringRes, "getString(...)");
         String detailString = context.getString(stringRes2);
         filterLabel.setText(StringUtils.replace(siteStringWithCheck, "#", detailString));
      }
   }

   /**
    * Set rating filter option to button and update check icon to selected item
    */
   public final void selectDriverRating(LinearLayout currentOption, ImageView currentOptionIcon,
                                        PopupWindow filterPopup) {
      // Reset the selected rating option to normal state
      LinearLayout previousItem = selectedDriverRatingItem;
      Context context = this.context;
      // Clearing the old icon must come before checking the new one. If the same option is picked
      // again, the reverse order would leave it unchecked.
      if (previousItem != null) {
         ImageView previousIcon = selectedDriverRatingIcon;
         if (context != null && previousIcon != null) {
            previousIcon.setImageResource(R.drawable.order_un_checked);
         }
      }
      // Update the currently selected rating option
      selectedDriverRatingItem = currentOption;
      selectedDriverRatingIcon = currentOptionIcon;

      // Show the selected rating option as selected element
      if (context != null) {
         currentOptionIcon.setImageResource(R.drawable.order_checked);
      }
      // Dismiss rating popup
      if (filterPopup != null) {
         filterPopup.dismiss();
      }
   }

   /**
    * Lazily created layout inflater
    */
   public final LayoutInflater getInflater() {
      return inflaterLazy.getValue();
   }

   /**
    * Show time filter popup anchored to the clicked filter view
    */
   public final void showTimePopup(TextView filterTime) {
      // timeBinding must already be set, because its root becomes the popup content.
      if (filterBinding != null) {
         // The context is taken from the anchor view, not the controller field, so the popup
         // follows the anchor's window.
         Context context = filterTime.getContext();
         ConstraintLayout timeRootBinding = timeBinding.getRoot();
         // Show the time range popup
         timePopup = ViewUtils.showPopupAnchored(context, timeRootBinding, filterTime,
             0.14F,
             0.4F);
      }
   }

   /**
    * Set rating filter option to button and update check icon to selected item
    */
   public final void selectOrderRating(LinearLayout currentOption, ImageView currentOptionIcon,
                                       PopupWindow filterPopup) {
      // Reset the selected rating option to normal state
      LinearLayout previousItem = selectedOrderRatingItem;
      Context context = this.context;
      // Same rule as selectDriverRating: uncheck the old icon first, so reselecting the current
      // option still ends checked.
      if (previousItem != null) {
         ImageView previousIcon = selectedOrderRatingIcon;
         if (context != null && previousIcon != null) {
            previousIcon.setImageResource(R.drawable.order_un_checked);
         }
      }
      // Update the currently selected rating option
      selectedOrderRatingItem = currentOption;
      selectedOrderRatingIcon = currentOptionIcon;

      // Show the selected rating option as selected element
      if (context != null) {
         currentOptionIcon.setImageResource(R.drawable.order_checked);
      }
      // Dismiss rating popup
      if (filterPopup != null) {
         filterPopup.dismiss();
      }
   }

   /**
    * Reset driver rating filter items to default state
    */
   public final void resetDriverRatingFilter() {
      // Reset selected item to All
      // Set selected label text
      if (filterBinding != null) {
         // fourStarLabel is the view that shows the driver rating label; applyDriverRatingFilter
         // writes to the same view.
         TextView selectLabel = filterBinding.fourStarLabel;
         setFilterLabel(R.string.Rating_hash, R.string.Driver_rating, selectLabel);
         // Set selected item to All item
         ImageView previousIcon = selectedDriverRatingIcon;
         Context context = this.context;
         if (context != null && previousIcon != null) {
            previousIcon.setImageResource(R.drawable.order_un_checked);
         }
         if (context != null) {
            ImageView allIcon = driverRatingsBinding.allIcon;
            if (allIcon != null) allIcon.setImageResource(R.drawable.order_checked);
         }
         // After a reset the stored pair is always the driver "All" item, so a later selection
         // clears that check.
         selectedDriverRatingItem = driverRatingsBinding.allLayout;
         selectedDriverRatingIcon = driverRatingsBinding.allIcon;
      }
   }

   /**
    * Reset order rating filter items to default state
    */
   public final void resetOrderRatingFilter() {
      // Reset selected item to All
      // Set selected label text
      if (filterBinding != null) {
         // oneStarLabel is the view that shows the order rating label; applyOrderRatingFilter
         // writes to the same view.
         TextView selectLabel = filterBinding.oneStarLabel;
         setFilterLabel(R.string.Rating_hash, R.string.Order_rating, selectLabel);
         // Set selected item to All item
         ImageView previousIcon = selectedOrderRatingIcon;
         Context context = this.context;
         if (context != null && previousIcon != null) {
            previousIcon.setImageResource(R.drawable.order_un_checked);
         }
         if (context != null) {
            ImageView allIcon = orderRatingsBinding.allIcon;
            if (allIcon != null) allIcon.setImageResource(R.drawable.order_checked);
         }
         // After a reset the stored pair is always the order "All" item.
         selectedOrderRatingItem = orderRatingsBinding.allLayout;
         selectedOrderRatingIcon = orderRatingsBinding.allIcon;
      }
   }

   /**
    * Set rating filter from parent review fragment view model and mark the matching item as selected
    */
   public final void applyDriverRatingFilter() {
      if (filterBinding != null) {
         // This reads the same reviewerFilter field as applyOrderRatingFilter. A null value makes
         // the String switch throw NullPointerException, and any value other than "" or "1" to "5"
         // leaves label and selection unchanged.
         String rating = viewModel.reviewerFilter;
         switch (rating) {
            // An empty filter means "All". Unlike the star cases, it does not reset the order
            // rating group.
            case "" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.fourStarLabel;
               setFilterLabel(R.string.Rating_hash, R.string.Driver_rating, selectLabel);

               // Set selected item to All item
               LinearLayout allLayout = driverRatingsBinding.allLayout;
               ImageView allIcon = driverRatingsBinding.allIcon;
               selectDriverRating(allLayout, allIcon, ratingPopup);
            }
            case "1" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.fourStarLabel;
               setFilterLabel(R.string.Rating_hash, R.string.one_stars, selectLabel);

               // Reset order rating to All item
               resetOrderRatingFilter();
               // Set selected item
               LinearLayout oneStarLayout = (LinearLayout) driverRatingsBinding.oneStarLayout;
               ImageView oneStarIcon = (ImageView) driverRatingsBinding.oneStarIcon;
               selectDriverRating(oneStarLayout, oneStarIcon, ratingPopup);
            }
            case "2" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.fourStarLabel;
               setFilterLabel(R.string.Rating_hash, R.string.two_stars, selectLabel);

               // Reset order rating to All item
               resetOrderRatingFilter();
               // Set selected item
               LinearLayout twoStarLayout = (LinearLayout) driverRatingsBinding.twoStarLayout;
               ImageView twoStarIcon = (ImageView) driverRatingsBinding.twoStarIcon;
               selectDriverRating(twoStarLayout, twoStarIcon, ratingPopup);
            }
            case "3" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.fourStarLabel;
               setFilterLabel(R.string.Rating_hash, R.string.three_stars, selectLabel);

               // Reset order rating to All item
               resetOrderRatingFilter();
               // Set selected item
               LinearLayout threeStarLayout = (LinearLayout) driverRatingsBinding.threeStarLayout;
               ImageView threeStarIcon = (ImageView) driverRatingsBinding.threeStarIcon;
               selectDriverRating(threeStarLayout, threeStarIcon, ratingPopup);
            }
            case "4" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.fourStarLabel;
               setFilterLabel(R.string.Rating_hash, R.string.four_stars, selectLabel);

               // Reset order rating to All item
               resetOrderRatingFilter();
               // Set selected item
               LinearLayout fourStarLayout = driverRatingsBinding.fourStarLayout;
               ImageView fourStarIcon = (ImageView) driverRatingsBinding.fourStarIcon;
               selectDriverRating(fourStarLayout, fourStarIcon, ratingPopup);
            }
            case "5" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.fourStarLabel;
               setFilterLabel(R.string.Rating_hash, R.string.five_stars, selectLabel);

               // Reset order rating to All item
               resetOrderRatingFilter();
               // Set selected item
               LinearLayout fiveStarLayout = driverRatingsBinding.fiveStarLayout;
               ImageView fiveStarIcon = (ImageView) driverRatingsBinding.fiveStarIcon;
               selectDriverRating(fiveStarLayout, fiveStarIcon, ratingPopup);
            }
         }
      }
   }

   /**
    * Set rating filter from parent review fragment view model and mark the matching item as selected
    */
   public final void applyOrderRatingFilter() {
      if (filterBinding != null) {
         // This shares reviewerFilter with the driver rating group. A null value throws in the
         // switch, and unmatched values change nothing.
         String rating = viewModel.reviewerFilter;
         switch (rating) {
            // An empty filter means "All" and leaves the driver rating group as it is.
            case "" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.oneStarLabel;
               setFilterLabel(R.string.Rating_hash, R.string.Order_rating, selectLabel);

               // Set selected item to All item
               LinearLayout allLayout = orderRatingsBinding.allLayout;
               ImageView allIcon = orderRatingsBinding.allIcon;
               selectOrderRating(allLayout, allIcon, ratingPopup);
            }
            case "1" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.oneStarLabel;
               setFilterLabel(R.string.Rating_hash, R.string.one_stars, selectLabel);

               // Reset driver rating to All item
               resetDriverRatingFilter();
               // Set selected item
               LinearLayout oneStarLayout = (LinearLayout) orderRatingsBinding.oneStarLayout;
               ImageView oneStarIcon = (ImageView) orderRatingsBinding.oneStarIcon;
               selectOrderRating(oneStarLayout, oneStarIcon, ratingPopup);
            }
            case "2" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.oneStarLabel;
               setFilterLabel(R.string.Rating_hash, R.string.two_stars, selectLabel);

               // Reset driver rating to All item
               resetDriverRatingFilter();
               // Set selected item
               LinearLayout twoStarLayout = (LinearLayout) orderRatingsBinding.twoStarLayout;
               ImageView twoStarIcon = (ImageView) orderRatingsBinding.twoStarIcon;
               selectOrderRating(twoStarLayout, twoStarIcon, ratingPopup);
            }
            case "3" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.oneStarLabel;
               setFilterLabel(R.string.Rating_hash, R.string.three_stars, selectLabel);

               // Reset driver rating to All item
               resetDriverRatingFilter();
               // Set selected item
               LinearLayout threeStarLayout = (LinearLayout) orderRatingsBinding.threeStarLayout;
               ImageView threeStarIcon = (ImageView) orderRatingsBinding.threeStarIcon;
               selectOrderRating(threeStarLayout, threeStarIcon, ratingPopup);
            }
            case "4" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.oneStarLabel;
               setFilterLabel(R.string.Rating_hash, R.string.four_stars, selectLabel);

               // Reset driver rating to All item
               resetDriverRatingFilter();
               // Set selected item
               LinearLayout fourStarLayout = orderRatingsBinding.fourStarLayout;
               ImageView fourStarIcon = (ImageView) orderRatingsBinding.fourStarIcon;
               selectOrderRating(fourStarLayout, fourStarIcon, ratingPopup);
            }
            case "5" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.oneStarLabel;
               setFilterLabel(R.string.Rating_hash, R.string.five_stars, selectLabel);

               // Reset driver rating to All item
               resetDriverRatingFilter();
               // Set selected item
               LinearLayout fiveStarLayout = orderRatingsBinding.fiveStarLayout;
               ImageView fiveStarIcon = (ImageView) orderRatingsBinding.fiveStarIcon;
               selectOrderRating(fiveStarLayout, fiveStarIcon, ratingPopup);
            }
         }
      }
   }

   /**
    * Set sort filter from parent review fragment view model and mark the matching item as selected
    */
   public final void applySortFilter() {
      if (filterBinding != null) {
         // Only these four sort keys are handled. Any other non-null value keeps the current
         // selection, and a null value throws NullPointerException in the switch.
         switch (viewModel.sortOrder) {
            case "older_first" -> {
               // Each sort key maps to one binding item and its check icon. Keep each pair
               // together, or the wrong check would be shown and later cleared.
               LinearLayout oldestOption = (LinearLayout) sortBinding.topDivider;
               ImageView checkIcon = (ImageView) sortBinding.rootContainer;
               selectSortOption(oldestOption, checkIcon, sortPopup);
            }
            case "lowest" -> {
               LinearLayout lowestOption = (LinearLayout) sortBinding.orderListView;
               ImageView checkIcon = (ImageView) sortBinding.statusIcon;
               selectSortOption(lowestOption, checkIcon, sortPopup);
            }
            case "highest" -> {
               LinearLayout highestOption = (LinearLayout) sortBinding.topLayout;
               ImageView checkIcon = sortBinding.phoneIcon;
               selectSortOption(highestOption, checkIcon, sortPopup);
            }
            case "newer_first" -> {
               LinearLayout newestOption = (LinearLayout) sortBinding.divider;
               ImageView checkIcon = (ImageView) sortBinding.rootView;
               selectSortOption(newestOption, checkIcon, sortPopup);
            }
         }
      }
   }

   /**
    * Set time range filter from parent review fragment view model and mark the matching item as
    * selected; unknown values fall back to today
    */
   public final void applyTimeFilter() {
      if (filterBinding != null) {
         // A null timeRange throws NullPointerException in the switch. Every non-null value not
         // listed below falls through to the "Today" selection.
         String timeRange = viewModel.timeRange;
         switch (timeRange) {
            // In an arrow switch, default matches only values without a case, even though it is
            // written first. Moving it does not change which branch runs.
            default -> {
               // Set selected label text
               TextView selectLabel = filterBinding.threeStarLabel;
               setFilterLabel(R.string.hash, R.string.Today, selectLabel);
               // Set selected item in insights
               TextView selectLabelInsights =
                   (TextView) ((AccountSettingsBinding) filterBinding.oneStarLayout).timeDurationInsightsLabel;
               setFilterLabel(R.string.hash, R.string.Today, selectLabelInsights);

               // Set selected item
               LinearLayout todayLayout = (LinearLayout) timeBinding.todayLayout;
               ImageView todayIcon = (ImageView) timeBinding.todayIcon;
               selectTimeOption(todayLayout, todayIcon, timePopup);
            }
            case "thisWeek" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.threeStarLabel;
               setFilterLabel(R.string.hash, R.string.This_Week, selectLabel);
               // Set selected item in insights
               TextView selectLabelInsights =
                   (TextView) ((AccountSettingsBinding) filterBinding.oneStarLayout).timeDurationInsightsLabel;
               setFilterLabel(R.string.hash, R.string.This_Week, selectLabelInsights);

               // Set selected item
               LinearLayout thisWeekLayout = timeBinding.thisWeekLayout;
               ImageView thisWeekIcon = (ImageView) timeBinding.thisWeekIcon;
               selectTimeOption(thisWeekLayout, thisWeekIcon, timePopup);
            }
            case "lastWeek" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.threeStarLabel;
               setFilterLabel(R.string.hash, R.string.Last_Week, selectLabel);
               // Set selected item in insights
               TextView selectLabelInsights =
                   (TextView) ((AccountSettingsBinding) filterBinding.oneStarLayout).timeDurationInsightsLabel;
               setFilterLabel(R.string.hash, R.string.Last_Week, selectLabelInsights);

               // Set selected item
               LinearLayout lastWeekLayout = timeBinding.lastWeekLayout;
               ImageView lastWeekIcon = timeBinding.lastWeekIcon;
               selectTimeOption(lastWeekLayout, lastWeekIcon, timePopup);
            }
            case "thisMonth" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.threeStarLabel;
               setFilterLabel(R.string.hash, R.string.This_Month, selectLabel);
               // Set selected item in insights
               TextView selectLabelInsights =
                   (TextView) ((AccountSettingsBinding) filterBinding.oneStarLayout).timeDurationInsightsLabel;
               setFilterLabel(R.string.hash, R.string.This_Month, selectLabelInsights);

               // Set selected item
               LinearLayout thisMonthLayout = timeBinding.thisMonthLayout;
               ImageView thisMonthIcon = (ImageView) timeBinding.thisMonthIcon;
               selectTimeOption(thisMonthLayout, thisMonthIcon, timePopup);
            }
            case "lastMonth" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.threeStarLabel;
               setFilterLabel(R.string.hash, R.string.Last_Month, selectLabel);
               // Set selected item in insights
               TextView selectLabelInsights =
                   (TextView) ((AccountSettingsBinding) filterBinding.oneStarLayout).timeDurationInsightsLabel;
               setFilterLabel(R.string.hash, R.string.Last_Month, selectLabelInsights);

               // Set selected item
               LinearLayout lastMonthLayout = timeBinding.lastMonthLayout;
               ImageView checkIcon = timeBinding.lastMonthIcon;
               selectTimeOption(lastMonthLayout, checkIcon, timePopup);
            }
            case "lastSixtyDays" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.threeStarLabel;
               setFilterLabel(R.string.hash, R.string.Last_60_Days, selectLabel);
               // Set selected item in insights
               TextView selectLabelInsights =
                   (TextView) ((AccountSettingsBinding) filterBinding.oneStarLayout).timeDurationInsightsLabel;
               setFilterLabel(R.string.hash, R.string.Last_60_Days, selectLabelInsights);

               // Set selected item
               LinearLayout lastSixtyDaysLayout = timeBinding.lastSixtyDaysLayout;
               ImageView lastSixtyDaysIcon = timeBinding.lastSixtyDaysIcon;
               selectTimeOption(lastSixtyDaysLayout, lastSixtyDaysIcon, timePopup);
            }
            case "thisYear" -> {
               // Set selected label text
               TextView selectLabel = filterBinding.threeStarLabel;
               setFilterLabel(R.string.hash, R.string.This_Year, selectLabel);
               // Set selected item in insights
               TextView selectLabelInsights =
                   (TextView) ((AccountSettingsBinding) filterBinding.oneStarLayout).timeDurationInsightsLabel;
               setFilterLabel(R.string.hash, R.string.This_Year, selectLabelInsights);

               // Set selected item
               LinearLayout thisYearLayout = (LinearLayout) timeBinding.thisYearLayout;
               ImageView thisYearIcon = (ImageView) timeBinding.thisYearIcon;
               selectTimeOption(thisYearLayout, thisYearIcon, timePopup);
            }
         }
      }
   }

   /**
    * Set sort filter option to button and update check icon to selected item
    */
   public final void selectSortOption(LinearLayout currentOption, ImageView currentOptionIcon,
                                      PopupWindow filterPopup) {
      // Reset the selected sort option to normal state
      LinearLayout previousItem = selectedSortItem;
      Context context = this.context;
      // The old item is cleared only when one was recorded. The first call after construction only
      // marks the new item.
      if (previousItem != null) {
         ImageView previousIcon = selectedSortIcon;
         if (context != null) {
            if (previousIcon != null) {
               // INVISIBLE, rather than GONE, keeps the icon's space, so rows do not shift when
               // the check moves.
               previousIcon.setVisibility(View.INVISIBLE);
            }
            // Clearing the background must happen before the new one is set, so reselecting the
            // same row still ends highlighted.
            previousItem.setBackground(null);
         }
      }
      // Update the currently selected sort option
      selectedSortItem = currentOption;
      selectedSortIcon = currentOptionIcon;

      // Show the selected sort option as selected element
      if (context != null) {
         currentOptionIcon.setVisibility(View.VISIBLE);
         // The highlight drawable is loaded on each selection, and the previous row's background
         // is cleared to null.
         Drawable selectedDrawable = InternalUtils.loadDrawable(context,
             R.drawable.bg_dialog_item_selected);
         currentOption.setBackground(selectedDrawable);
      }
      // Dismiss sort popup
      if (filterPopup != null) {
         filterPopup.dismiss();
      }
   }

   /**
    * Set time range filter option to button and update check icon to selected item
    */
   public final void selectTimeOption(LinearLayout currentOption, ImageView currentOptionIcon,
                                      PopupWindow filterPopup) {
      // Reset the selected time range option to normal state
      LinearLayout previousItem = selectedTimeItem;
      Context context = this.context;
      // Same order as selectSortOption: hide and clear the old row first, so reselecting the
      // current time range still ends highlighted.
      if (previousItem != null) {
         ImageView previousIcon = selectedTimeIcon;
         if (context != null) {
            if (previousIcon != null) {
               // INVISIBLE keeps the icon's layout space, so rows do not shift.
               previousIcon.setVisibility(View.INVISIBLE);
            }
            previousItem.setBackground(null);
         }
      }
      // Update the currently selected time range option
      selectedTimeItem = currentOption;
      selectedTimeIcon = currentOptionIcon;

      // Show the selected time range option as selected element
      if (context != null) {
         currentOptionIcon.setVisibility(View.VISIBLE);
         Drawable selectedDrawable = InternalUtils.loadDrawable(context,
             R.drawable.bg_dialog_item_selected);
         currentOption.setBackground(selectedDrawable);
      }
      // Dismiss time filter popup
      if (filterPopup != null) {
         filterPopup.dismiss();
      }
   }
}

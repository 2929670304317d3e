package app.ui.binding;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Shared by the order delivery details sheet and the review period filter (a row, icon and
 * label per period); each constructor fills the fields of its layout and leaves the others null.
 * Some views are also kept under the names other callers read.
 */
public final class DateFilterBinding {
    public final TextView driverNameText;

    public final TextView driverPhoneRestaurantText;

    public final TextView driverPhoneText;

    public final ImageView lastMonthIcon;

    public final LinearLayout lastMonthLayout;

    public final LinearLayout lastMonthOption;

    public final ImageView lastSixtyDaysIcon;

    public final LinearLayout lastSixtyDaysLayout;

    public final LinearLayout lastSixtyDaysOption;

    public final ImageView lastWeekIcon;

    public final LinearLayout lastWeekLayout;

    public final LinearLayout lastWeekOption;

    public final ImageView nextArrow;

    public final ImageView previousArrow;

    public final TextView referenceIdText;

    public final LinearLayout thirdPartyContainer;

    public final ImageView thisMonthIcon;

    public final LinearLayout thisMonthLayout;

    public final LinearLayout thisMonthOption;

    public final ImageView thisWeekIcon;

    public final LinearLayout thisWeekLayout;

    public final LinearLayout thisWeekOption;

    public final ImageView thisYearIcon;

    public final LinearLayout thisYearLayout;

    public final LinearLayout thisYearOption;

    public final ImageView todayIcon;

    public final LinearLayout todayLayout;

    public final LinearLayout todayOption;

    public final ViewGroup root;

    public final ImageView imageView;

    public final ImageView ivLeftArrow;

    public final ImageView ivRightArrow;

    public final ImageView ivProofOfDelivery;

    public final TextView tvNoProofOfDelivery;

    public final LinearLayout llDeliveryLocation;

    public final TextView tvDeliveryLocation;

    public final TextView tvPlaced;

    public final TextView tvRequestedDelivery;

    public final TextView tvAccepted;

    public final TextView tvPickup;

    public final TextView tvDelivery;

    public final TextView tvFailed;

    public final TextView tvCompleted;

    public final TextView tvDeliveryNote;

    public DateFilterBinding(LinearLayout detailsRoot, ImageView ivLeftArrow, ImageView ivProofOfDelivery, ImageView ivRightArrow, LinearLayout llDeliveryLocation, LinearLayout llDeliveryNoteContainer, LinearLayout llFailedDeliveryContainer, LinearLayout llThirdParty, TextView tv3rdPartyDeliveryId, TextView tvAccepted, TextView tvCompleted, TextView tvDelivery, TextView tvDeliveryLocation, TextView tvDeliveryNote, TextView tvDriverName, TextView tvDriverPhoneNumber, TextView tvDriverPhonePickupNumber, TextView tvFailed, TextView tvNoProofOfDelivery, TextView tvPickup, TextView tvPlaced, TextView tvRequestedDelivery) {
        this.previousArrow = ivLeftArrow;
        this.nextArrow = ivRightArrow;
        this.thirdPartyContainer = llThirdParty;
        this.referenceIdText = tv3rdPartyDeliveryId;
        this.driverNameText = tvDriverName;
        this.driverPhoneText = tvDriverPhoneNumber;
        this.driverPhoneRestaurantText = tvDriverPhonePickupNumber;
        this.lastMonthIcon = null;
        this.lastMonthLayout = null;
        this.lastMonthOption = null;
        this.lastSixtyDaysIcon = null;
        this.lastSixtyDaysLayout = null;
        this.lastSixtyDaysOption = null;
        this.lastWeekIcon = null;
        this.lastWeekLayout = null;
        this.lastWeekOption = null;
        this.thisMonthIcon = null;
        this.thisMonthLayout = null;
        this.thisMonthOption = null;
        this.thisWeekIcon = null;
        this.thisWeekLayout = null;
        this.thisWeekOption = null;
        this.thisYearIcon = null;
        this.thisYearLayout = null;
        this.thisYearOption = null;
        this.todayIcon = null;
        this.todayLayout = null;
        this.todayOption = null;
        this.root = detailsRoot;
        this.imageView = ivProofOfDelivery;
        this.ivLeftArrow = ivLeftArrow;
        this.ivRightArrow = ivRightArrow;
        this.ivProofOfDelivery = ivProofOfDelivery;
        this.tvNoProofOfDelivery = tvNoProofOfDelivery;
        this.llDeliveryLocation = llDeliveryLocation;
        this.tvDeliveryLocation = tvDeliveryLocation;
        this.tvPlaced = tvPlaced;
        this.tvRequestedDelivery = tvRequestedDelivery;
        this.tvAccepted = tvAccepted;
        this.tvPickup = tvPickup;
        this.tvDelivery = tvDelivery;
        this.tvFailed = tvFailed;
        this.tvCompleted = tvCompleted;
        this.tvDeliveryNote = tvDeliveryNote;
    }

    public DateFilterBinding(ConstraintLayout root, ConstraintLayout root1, ImageView ivLastMonth, ImageView ivLastSixtyDays, ImageView ivLastWeek, ImageView ivThisMonth, ImageView ivThisWeek, ImageView ivThisYear, ImageView ivToday, LinearLayout llLastMonth, LinearLayout llLastSixtyDays, LinearLayout llLastWeek, LinearLayout llThisMonth, LinearLayout llThisWeek, LinearLayout llThisYear, LinearLayout llToday, TextView tvLastSixtyDays, TextView tvLastWeek, TextView tvThisMonth, TextView tvThisWeek, TextView tvThisYear, TextView tvToday) {
        this.root = root;
        this.imageView = null;
        this.lastMonthIcon = ivLastMonth;
        this.lastSixtyDaysIcon = ivLastSixtyDays;
        this.lastWeekIcon = ivLastWeek;
        this.thisMonthIcon = ivThisMonth;
        this.thisWeekIcon = ivThisWeek;
        this.thisYearIcon = ivThisYear;
        this.todayIcon = ivToday;
        this.lastMonthLayout = llLastMonth;
        this.lastMonthOption = llLastMonth;
        this.lastSixtyDaysLayout = llLastSixtyDays;
        this.lastSixtyDaysOption = llLastSixtyDays;
        this.lastWeekLayout = llLastWeek;
        this.lastWeekOption = llLastWeek;
        this.thisMonthLayout = llThisMonth;
        this.thisMonthOption = llThisMonth;
        this.thisWeekLayout = llThisWeek;
        this.thisWeekOption = llThisWeek;
        this.thisYearLayout = llThisYear;
        this.thisYearOption = llThisYear;
        this.todayLayout = llToday;
        this.todayOption = llToday;
        this.driverNameText = null;
        this.driverPhoneRestaurantText = null;
        this.driverPhoneText = null;
        this.nextArrow = null;
        this.previousArrow = null;
        this.referenceIdText = null;
        this.thirdPartyContainer = null;
        this.ivLeftArrow = null;
        this.ivRightArrow = null;
        this.ivProofOfDelivery = null;
        this.tvNoProofOfDelivery = null;
        this.llDeliveryLocation = null;
        this.tvDeliveryLocation = null;
        this.tvPlaced = null;
        this.tvRequestedDelivery = null;
        this.tvAccepted = null;
        this.tvPickup = null;
        this.tvDelivery = null;
        this.tvFailed = null;
        this.tvCompleted = null;
        this.tvDeliveryNote = null;
    }

    public ConstraintLayout getRoot() {
        return (ConstraintLayout) root;
    }

}

/*
 * Helper for order details that holds an activity, two view bindings and the index of the image
 * shown. formatDate turns a UTC timestamp string into local display text. updateNavigationArrows
 * sets the previous and next arrows from currentIndex and a list size. bindThirdPartyInfo fills
 * the third-party section. Each getter throws if its field was never assigned, so the fields must
 * be set before any method that reads them. That includes the image listeners that move
 * currentIndex.
 */
package app.orderhistory;

import android.app.Activity;
import android.widget.TextView;

import com.velsalor.dispatch.models.historyorderdetailresponse.ThirdPartyInfo;

import kotlin.jvm.internal.Intrinsics;
import app.text.StringUtils;
import app.ui.binding.DateFilterBinding;
import app.ui.binding.OrderDetailBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class OrderDetailHelper {
    public Activity activity;
    public DateFilterBinding binding;
    /**
     * Position in the image list; ImagePagerClickListener changes it and updateNavigationArrows
     * reads it.
     */
    public int currentIndex;
    public OrderDetailBinding orderDetailBinding;

    /**
     * Returns null for null, empty or unparseable input. Otherwise the input must match
     * yyyy-MM-dd'T'HH:mm:ss'Z' and is rendered as MMM dd, yyyy hh:mm aa in the device's default
     * zone.
     */
    public static String formatDate(String str) {
        String result = null;
        if (str != null) {
            try {
                if (str.length() != 0) {
                    String formatted;
                    try {
                        Locale locale = Locale.US;
                        // The Z is a quoted literal, so no offset is parsed; the UTC zone set next
                        // is what makes the input time UTC.
                        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale);
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date parse = simpleDateFormat.parse(str);
                        // Locale.US fixes English month names; hh with aa gives a 12-hour clock
                        // with an AM/PM marker.
                        DateFormat simpleDateFormat2 = new SimpleDateFormat("MMM dd, yyyy hh:mm aa", locale);
                        simpleDateFormat2.setTimeZone(TimeZone.getDefault());
                        formatted = simpleDateFormat2.format(parse);
                    } catch (Exception unused) {
                        formatted = null;
                    }
                    // A parse failure returns null at once instead of falling through.
                    if (formatted == null) {
                        return null;
                    }
                    result = StringUtils.replace(StringUtils.replace(formatted, "", ""), "", "");
                }
            } catch (Exception unused2) {
            }
        }
        return result;
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when the field was
     * never set; the two getters below behave the same way.
     */
    public final Activity getActivity() {
        Activity activity = this.activity;
        if (activity != null) {
            return activity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    public final DateFilterBinding getBinding() {
        DateFilterBinding dateFilterBinding = this.binding;
        if (dateFilterBinding != null) {
            return dateFilterBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final OrderDetailBinding getOrderDetailBinding() {
        OrderDetailBinding orderDetailBinding = this.orderDetailBinding;
        if (orderDetailBinding != null) {
            return orderDetailBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("orderDetailBinding");
        throw null;
    }

    public final void updateNavigationArrows(ArrayList arrayList) {
        // At most one image hides both arrows. The first index shows only next, the last only
        // previous, and any middle index both. With 3 images, index 0 shows next, 1 shows both,
        // and 2 shows previous.
        if (arrayList.size() <= 1) {
            getBinding().previousArrow.setVisibility(8);
            getBinding().nextArrow.setVisibility(8);
        } else if (this.currentIndex == 0) {
            getBinding().previousArrow.setVisibility(8);
            getBinding().nextArrow.setVisibility(0);
        } else if (this.currentIndex == arrayList.size() - 1) {
            getBinding().previousArrow.setVisibility(0);
            getBinding().nextArrow.setVisibility(8);
        } else {
            getBinding().previousArrow.setVisibility(0);
            getBinding().nextArrow.setVisibility(0);
        }
    }

    /**
     * The container is shown even if every field is empty. Each text is set only for a non-empty
     * value, so any text already in a view remains otherwise.
     */
    public final void bindThirdPartyInfo(ThirdPartyInfo thirdPartyInfo) {
        getBinding().thirdPartyContainer.setVisibility(0);
        String referenceId = thirdPartyInfo.getReferenceId();
        if (referenceId != null && referenceId.length() > 0) {
            getBinding().referenceIdText.setText(referenceId);
        }
        String driverName = thirdPartyInfo.getDriverName();
        if (driverName != null && driverName.length() > 0) {
            ((TextView) getBinding().driverNameText).setText(driverName);
        }
        String driverPhone = thirdPartyInfo.getDriverPhone();
        if (driverPhone != null && driverPhone.length() > 0) {
            ((TextView) getBinding().driverPhoneText).setText(driverPhone);
            ((TextView) getBinding().driverPhoneText).setOnClickListener(new com.google.android.material.snackbar.TwoValueClickListener(14, this, driverPhone));
        }
        String driverPhoneForRestaurant = thirdPartyInfo.getDriverPhoneForRestaurant();
        if (driverPhoneForRestaurant != null && driverPhoneForRestaurant.length() > 0) {
            ((TextView) getBinding().driverPhoneRestaurantText).setText(driverPhoneForRestaurant);
        }
    }
}

/*
 * Handles the buttons of the order edit screen, one listener per button, with the action fixed
 * when it is built. Saving sends the edits collected in the activity's updatedFields to the
 * dispatch API and hands the reply to a ResponseCallback. The time and date buttons open pickers
 * that start from the text currently shown. They send the chosen value through
 * OrderEditTimeSetListener or OrderEditDateSetListener back to the activity. Every case reads the
 * activity's shared state at click time, so edits made after the listener was created are
 * included.
 */
package app.callbacks;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.OrderEditActivity;
import com.velsalor.dispatch.models.currentorderdetailsresponse.CurrentOrderDetailsResponse;

import app.dispatch.network.DispatchApi;
import app.crypto2.ApiClient;
import app.ui.binding.OrderEditBinding;
import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

/**
 * Click handlers of the order edit screen; the action selects the button:
 * 0 saves the order, 1 and 2 pick the pickup and delivery time, 3 picks the
 * delivery date, anything else closes the screen.
 */
public final class OrderEditClickListener implements View.OnClickListener {
    /**
     * Set once per button; the class comment gives the mapping.
     */
    public final int action;
    public final OrderEditActivity activity;

    public OrderEditClickListener(OrderEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void onClick(View view) {
        int action = this.action;
        OrderEditActivity activity = this.activity;
        switch (action) {
            case 0: {
                int ignored = OrderEditActivity.initialValue;
                // Throws a NullPointerException if the listener was built without an activity,
                // before any state is read.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Without a connection nothing is sent and a toast is shown instead; the keyboard
                // is hidden in both branches.
                if (AppUtils.isNetworkAvailable(activity)) {
                    OrderEditBinding orderEditBinding = activity.binding;
                    // The binding may be null, so the progress indicator is shown only when it
                    // exists; 0 is View.VISIBLE.
                    View progressView = orderEditBinding != null ? orderEditBinding.progress : null;
                    if (progressView != null) {
                        progressView.setVisibility(0);
                    }
                    String token = "Bearer " + activity.prefs.getStringPref(activity, "user_token");
                    DispatchApi api = ApiClient.getDispatchApi();
                    CurrentOrderDetailsResponse currentOrderDetailsResponse = activity.orderDetails;
                    // If no order is loaded or it has no id, -1 is sent as the order id.
                    Long orderId = currentOrderDetailsResponse != null ? currentOrderDetailsResponse.getOrderId() : null;
                    long longValue = -1;
                    if (orderId != null) {
                        longValue = orderId.longValue();
                    }
                    // The request runs asynchronously, and the ResponseCallback built with code 3
                    // receives its reply.
                    api.editOrder(token, longValue, activity.updatedFields).enqueue(new ResponseCallback(activity, 3));
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.Internet_connection_not_available));
                }
                AppUtils.hideKeyboard(activity);
                return;
            }
            case 1: {
                int ignored = OrderEditActivity.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A fresh calendar is parsed on each click, so the picker opens on the pickup time
                // shown now rather than on an earlier choice.
                Calendar pickupCalendar = OrderEditActivity.parseDateTime(activity.getPickupDateTimeText());
                // Fields 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE, and false shows a 12-hour
                // picker. Mode 1 makes the time listener report "expectedPickupTime".
                new TimePickerDialog(activity, new OrderEditTimeSetListener(pickupCalendar, activity, 1), pickupCalendar.get(11), pickupCalendar.get(12), false).show();
                return;
            }
            case 2: {
                int ignored = OrderEditActivity.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Calendar deliveryTimeCalendar = OrderEditActivity.parseDateTime(activity.getDeliveryDateTimeText());
                // Mode 0 makes the time listener report "expectedDeliveryTime"; the date part of
                // the parsed delivery value is kept.
                new TimePickerDialog(activity, new OrderEditTimeSetListener(deliveryTimeCalendar, activity, 0), deliveryTimeCalendar.get(11), deliveryTimeCalendar.get(12), false).show();
                return;
            }
            case 3: {
                int ignored = OrderEditActivity.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Calendar deliveryDateCalendar = OrderEditActivity.parseDateTime(activity.getDeliveryDateTimeText());
                // Fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, so the picker
                // opens on the delivery date shown.
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new OrderEditDateSetListener(deliveryDateCalendar, activity), deliveryDateCalendar.get(1), deliveryDateCalendar.get(2), deliveryDateCalendar.get(5));
                // Dates before today cannot be chosen; the minimum is set one second before the
                // current time.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
                return;
            }
            default: {
                int ignored = OrderEditActivity.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Closes the screen without sending updatedFields and slides it out to the right.
                activity.finish();
                activity.overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage);
                return;
            }
        }
    }
}

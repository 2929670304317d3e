/*
 * Receives the date chosen in the delivery date picker and writes it into the calendar parsed from
 * the delivery date-time shown. It then reports that calendar to the activity under
 * "expectedDeliveryDate". Hour and minute stay as parsed.
 */
package app.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.velsalor.dispatch.activities.OrderEditActivity;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class OrderEditDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final OrderEditActivity activity;
    public final Calendar calendar;

    public OrderEditDateSetListener(Calendar calendar, OrderEditActivity orderEditActivity) {
        this.calendar = calendar;
        this.activity = orderEditActivity;
    }

    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = this.calendar;
        OrderEditActivity activity = this.activity;
        int ignored = OrderEditActivity.initialValue;
        Intrinsics.checkNotNullParameter(calendar, "$calendar");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // DatePicker months are zero-based like Calendar.MONTH, so month is stored unchanged; 1, 2
        // and 5 are YEAR, MONTH and DAY_OF_MONTH.
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, dayOfMonth);
        // The same calendar instance is passed on, now changed in place.
        activity.onDateTimeSelected(calendar, "expectedDeliveryDate");
    }
}

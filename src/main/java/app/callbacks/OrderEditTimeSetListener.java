/*
 * Receives the time from a time picker, writes hour and minute into the calendar parsed from the
 * date-time shown, and reports it to the activity. Mode 0 reports it as "expectedDeliveryTime" and
 * any other mode as "expectedPickupTime". The click listener passes 0 for the delivery button and
 * 1 for pickup. Date, seconds and other fields stay as parsed.
 */
package app.callbacks;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.velsalor.dispatch.activities.OrderEditActivity;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class OrderEditTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final OrderEditActivity activity;
    public final Calendar calendar;
    /**
     * Only 0 is treated separately; every other value is handled as pickup.
     */
    public final int mode;

    public OrderEditTimeSetListener(Calendar calendar, OrderEditActivity activity, int mode) {
        this.mode = mode;
        this.calendar = calendar;
        this.activity = activity;
    }

    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        int mode = this.mode;
        OrderEditActivity activity = this.activity;
        Calendar calendar = this.calendar;
        switch (mode) {
            case 0: {
                int ignored = OrderEditActivity.initialValue;
                Intrinsics.checkNotNullParameter(calendar, "$calendar");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE; the picker reports the hour in 0
                // to 23 even in its 12-hour view.
                calendar.set(11, hourOfDay);
                calendar.set(12, minute);
                activity.onDateTimeSelected(calendar, "expectedDeliveryTime");
                return;
            }
            default: {
                int ignored = OrderEditActivity.initialValue;
                Intrinsics.checkNotNullParameter(calendar, "$calendar");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same update as mode 0, only the key reported differs.
                calendar.set(11, hourOfDay);
                calendar.set(12, minute);
                activity.onDateTimeSelected(calendar, "expectedPickupTime");
                return;
            }
        }
    }
}

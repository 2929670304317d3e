/*
 * Time-picker callback for the new-order screen that turns the chosen date and time into the
 * activity's delivery or pick-up fields. The date parts given at construction are copied into the
 * activity. The from label, compared against localized strings, then decides whether delivery or
 * pick-up values are written. Local date-times are parsed in the device zone and reformatted in
 * UTC for the expected fields, and every path ends by showing the chosen date-time in the given
 * text view in a 12-hour form.
 */
package app.callbacks;

import android.widget.TextView;

import com.velsalor.dispatch.R;
import com.velsalor.dispatch.activities.NewOrderActivity;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.ui.binding.ActivityBinding;
import kotlin.text.StringsKt;

public final class DeliveryTimeSetListener implements TimePickerDialog.OnTimeSetListener {


    public final NewOrderActivity activity;
    public final int year;
    public final int month;
    public final int day;
    public final String from;
    public final TextView tvDateTime;

    public DeliveryTimeSetListener(NewOrderActivity activity, int year, int month, int day,
                                   String from, TextView tvDateTime) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.day = day;
        this.from = from;
        this.tvDateTime = tvDateTime;

    }

    @Override
    public void onTimeSet(TimePickerDialog timePickerDialog, int hour, int minutes, int secounds) {
        List list = NewOrderActivity.orderItems;
        NewOrderActivity activity = this.activity;
        String str = this.from;
        TextView textView = this.tvDateTime;
        // Seconds from the picker are ignored; e.g. 9 h 5 min becomes "09:05:00" when turned into
        // text.
        Time time = new Time(hour, minutes, 0);
        activity.selectedYear = this.year;
        activity.selectedMonth = this.month;
        activity.selectedDay = this.day;
        StringBuilder sb2 = new StringBuilder();
        sb2.append(activity.selectedYear);
        sb2.append('-');
        int i = activity.selectedMonth;
        String date = null;
        // The picker's month is zero-based, so 4 is written as 5; month and day are not
        // zero-padded, and the later parses accept that.
        sb2.append(i + 1);
        sb2.append('-');
        sb2.append(activity.selectedDay);
        activity.selectedDate = sb2.toString();
        // Delivery stores the local time and the UTC calendar date of that moment; near midnight
        // the date can shift, e.g. 05:00 on a device at UTC+8 falls on the previous UTC day.
        if (str.equals(activity.getString(R.string.Delivery))) {
            String timeAsCurrentTime = time.toString();
            activity.deliveryTime = timeAsCurrentTime;
            String old_date_time = activity.selectedDate + ' ' + time;
            SimpleDateFormat currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                Date stringDateTime = currentDateTime.parse(old_date_time);
                SimpleDateFormat changedDateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                changedDateTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                date = changedDateTime.format(stringDateTime);
            } catch (Exception e) {
            }
            // A failed parse leaves date null, so the field becomes the text "null".
            activity.expectedDeliveryDate = String.valueOf(date);
        }
        // Pick-up stores the local time and its UTC time of day; every other label, including the
        // delivery one, takes the else branch.
        if (str.equals(activity.getString(R.string.pick_up))) {
            String timeAsCurrentTime = time.toString();
            activity.pickUpTime = timeAsCurrentTime;
            String old_date_time = activity.selectedDate + ' ' + time;
            SimpleDateFormat currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                Date stringDateTime = currentDateTime.parse(old_date_time);
                SimpleDateFormat changedDateTime = new SimpleDateFormat("HH:mm:ss", Locale.US);
                changedDateTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                date = changedDateTime.format(stringDateTime);
            } catch (Exception e2) {
            }
            activity.expectedPickUpTime = String.valueOf(date);
        } else {
            // Once a pick-up time exists, its display is redrawn with the newly chosen date,
            // because the selected date is shared by both.
            if (activity.pickUpTime.length() > 0) {
                ActivityBinding binding = activity.binding;
                String old_date_time = activity.selectedDate + " " + activity.pickUpTime;
                String old_date_time2 = null;
                SimpleDateFormat currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                try {
                    Date stringDateTime = currentDateTime.parse(old_date_time);
                    old_date_time2 = new SimpleDateFormat("dd MMM, yyyy hh:mm aa", Locale.US).format(stringDateTime);
                } catch (Exception e3) {
                }
                // Lowercase am or pm markers are uppercased; the match is case-sensitive.
                String am = StringsKt.replace(old_date_time2 == null ? "" : old_date_time2, "am", "AM", false);
                String sharedDateStart = StringsKt.replace(am, "pm", "PM", false);
                binding.tvPickUpDateTime.setText(sharedDateStart);
            }
            // Delivery time converted to UTC
            String deliveryDateTime = activity.selectedDate + ' ' + time;
            String deliveryTimeUtc = null;
            SimpleDateFormat currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                Date stringDateTime = currentDateTime.parse(deliveryDateTime);
                SimpleDateFormat changedDateTime = new SimpleDateFormat("HH:mm:ss", Locale.US);
                changedDateTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                deliveryTimeUtc = changedDateTime.format(stringDateTime);
            } catch (Exception e5) {
            }
            // Same UTC time-of-day conversion as pick-up, with "null" stored when parsing fails.
            activity.expectedDeliveryTime = String.valueOf(deliveryTimeUtc);
        }
        // Final display, e.g. 09:05:00 is shown after day, short month and year as "09:05 AM".
        String old_date_time3 = activity.selectedDate + ' ' + time;
        String date2 = null;
        SimpleDateFormat currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date stringTime = currentTime.parse(old_date_time3);
            date2 = new SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.US).format(stringTime);
        } catch (Exception e4) {
        }
        String am2 = StringsKt.replace(date2 == null ? "" : date2, "am", "AM", false);
        String sharedDateStart2 = StringsKt.replace(am2, "pm", "PM", false);
        textView.setText(sharedDateStart2);

    }

}

package app.callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import com.velsalor.dispatch.activities.NewOrderActivity
import kotlin.jvm.internal.Ref

class DateTimeSetListener(
    val activity: NewOrderActivity,
    val startHour: Ref.IntRef,
    val startMinute: Ref.IntRef,
    val tvDateTime: TextView,
    val from: String
) : DatePickerDialog.OnDateSetListener {
    /**
     * Reads the hour and minute refs only when a date is picked, so later changes to them reach
     * the time picker.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        activity.showTimePicker(year,monthOfYear,dayOfMonth,startHour.element,startMinute.element,
            tvDateTime,from)
    }
}

package app.callbacks

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.TextView
import com.velsalor.dispatch.activities.NewOrderActivity

class DateTimeSetListener(
    val activity: NewOrderActivity,
    val startHour: Int,
    val startMinute: Int,
    val tvDateTime: TextView,
    val from: String
) : DatePickerDialog.OnDateSetListener {
    /**
     * The picked date opens the time picker at the start hour and minute.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        activity.showTimePicker(year,monthOfYear,dayOfMonth,startHour,startMinute,
            tvDateTime,from)
    }
}

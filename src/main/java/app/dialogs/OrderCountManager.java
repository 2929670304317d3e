/*
 * Tracks monthly order-count thresholds in preferences and asks the server for this month's
 * order-count history. The constructor works out today and the first and last day of the current
 * month as yyyy-MM-dd strings. It resets the three threshold states to "1" when a new month has
 * begun, then enqueues getOrderCountHistory for that date range with a ResponseCallback. The
 * static helpers move each threshold between states: checkOrderCountThresholds sets "1" to "2",
 * suppressAllThresholds sets all three to "4", and resetSuppressedThresholds returns "4" to "1".
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsalor.dispatch.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.callbacks.ResponseCallback;
import app.crypto2.ApiClient;
import app.dispatch.network.DispatchApi;
import app.prefs.PrefsHelper;
import app.utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

public final class OrderCountManager {
    public final Context context;
    public final PrefsHelper prefs;
    public final String lastDayOfMonth;
    public final String firstDayOfMonth;
    /**
     * The stored end-of-month date from the last reset; whenever a reset runs, the constructor
     * replaces it with the current month's last day.
     */
    public String lastMonth;
    public final String currentDate;

    public OrderCountManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.prefs = new PrefsHelper();
        this.lastMonth = PrefsHelper.getStringPref(context, "last_month_909");
        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        // Moving to the 1st of next month and stepping back one day gives this month's last day,
        // whether the month has 28, 29, 30 or 31 days.
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.DATE, -1);
        Date lastDayOfMonth = cal.getTime();
        // Locale.US keeps the date strings independent of the device's locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        currentDate = df.format(today);
        this.lastDayOfMonth = df.format(lastDayOfMonth);
        cal.setTime(today);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        firstDayOfMonth = df.format(cal.getTime());
        // The counters are reset when nothing is stored yet or the stored month end lies before today
        checkMonth:
        {
            if (!Intrinsics.areEqual(lastMonth, "")) {
                String date1 = lastMonth;
                String date2 = currentDate;
                if (date1 == null || date2 == null) {
                    break checkMonth;
                }
                try {
                    Date dt1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date1);
                    Date dt2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date2);

                    if (dt1 == null)
                        break checkMonth;

                    // Only a stored date before today falls through to the reset. A later or equal
                    // date, a null parse or a parse error leaves the counters as they are.
                    if (dt1.compareTo(dt2) > 0) {
                        System.out.println("last is after current");
                        break checkMonth;
                    }
                    if (dt1.compareTo(dt2) >= 0) {
                        if (dt1.compareTo(dt2) == 0) {
                            System.out.println("last is equal to current");
                            break checkMonth;
                        }
                        System.out.println("Something weird happened...");
                        break checkMonth;
                    }
                    System.out.println("last is before current");
                } catch (Exception e) {
                    e.printStackTrace();
                    break checkMonth;
                }
            }
            // All three thresholds restart at "1" and the month's last day is stored, so the next
            // reset happens only once today is past that day.
            PrefsHelper.putStringPref(context, "order_count_first", "1");
            PrefsHelper.putStringPref(context, "order_count_second", "1");
            PrefsHelper.putStringPref(context, "order_count_final", "1");
            lastMonth = this.lastDayOfMonth;
            PrefsHelper.putStringPref(context, "last_month_909", this.lastDayOfMonth);
        }
        if (firstDayOfMonth == null || this.lastDayOfMonth == null) return;
        if (AppUtils.isNetworkAvailable(context)) {
            DispatchApi api = ApiClient.getDispatchApi();
            SharedPreferences sp = context.getSharedPreferences("user_token", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sp, "getSharedPreferences(...)");
            // Requests the history from the first to the last day of the current month;
            // ResponseCallback in mode 5 receives this manager.
            Call call = api.getOrderCountHistory("Bearer " + sp.getString("user_token", ""), firstDayOfMonth, this.lastDayOfMonth);
            if (call != null) {
                call.enqueue(new ResponseCallback(this, 5));
            }
        } else {
            AppUtils.showToast(context, context.getString(R.string.Internet_connection_not_available));
        }
    }

    // Sets every threshold marked "4" back to its initial state "1"
    public static final void resetSuppressedThresholds(OrderCountManager manager) {
        Context context = manager.context;
        if (Intrinsics.areEqual(PrefsHelper.getStringPref(context, "order_count_first"), "4")) {
            PrefsHelper.putStringPref(context, "order_count_first", "1");
        }
        if (Intrinsics.areEqual(PrefsHelper.getStringPref(context, "order_count_second"), "4")) {
            PrefsHelper.putStringPref(context, "order_count_second", "1");
        }
        if (Intrinsics.areEqual(PrefsHelper.getStringPref(context, "order_count_final"), "4")) {
            PrefsHelper.putStringPref(context, "order_count_final", "1");
        }
    }

    /**
     * Puts all three thresholds into "4", whatever state each was in.
     */
    public static final void suppressAllThresholds(OrderCountManager manager) {
        Context context = manager.context;
        PrefsHelper.putStringPref(context, "order_count_first", "4");
        PrefsHelper.putStringPref(context, "order_count_second", "4");
        PrefsHelper.putStringPref(context, "order_count_final", "4");
    }

    // Marks ("2") the threshold that the given order count has reached, if it is still in state "1"
    public static final void checkOrderCountThresholds(OrderCountManager manager, int orderCount) {
        Context context = manager.context;
        // Each call checks only one threshold, the highest band the count falls in: 10000 and
        // above for the final one, 6667 to 9999 for the second, and 5001 to 6666 for the first.
        if (orderCount >= 10000) {
            // A threshold moves from "1" to "2" only once; any other state, including "4", is left
            // alone, so repeated calls do not mark it again.
            if (Intrinsics.areEqual(PrefsHelper.getStringPref(context, "order_count_final"), "1")) {
                PrefsHelper.putStringPref(context, "order_count_final", "2");
            }
        } else if (orderCount > 6666) {
            if (Intrinsics.areEqual(PrefsHelper.getStringPref(context, "order_count_second"), "1")) {
                PrefsHelper.putStringPref(context, "order_count_second", "2");
            }
        } else if (orderCount > 5000) {
            Date today = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(today);
            // Projects the count so far onto a 30-day month
            if (orderCount / cal.get(Calendar.DAY_OF_MONTH) * 30 >= 8333) {
                if (Intrinsics.areEqual(PrefsHelper.getStringPref(context, "order_count_first"), "1")) {
                    PrefsHelper.putStringPref(context, "order_count_first", "2");
                }
            }
        }
    }
}

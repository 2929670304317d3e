/*
 * Shared helpers for the screens: number and coordinate formatting, date parsing to epoch millis
 * or display text, anchored popups with a dimmed backdrop, a pulsing map marker, and role and
 * settings lookups from stored preferences. The three popup builders share one flow: detach the
 * layout from any old parent, size the popup as a fraction of getScreenWidth chosen by isTablet,
 * show it under the anchor, then call applyDimBackground. addPulsingMarker draws a first frame
 * with createPulseBitmap, which reuses the glowPaint field across calls, and posts a
 * MarkerAnimator to the main looper. Date helpers catch parse failures and return null or 0L, so
 * callers must read those as "no date".
 */
package app.prefs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch.network.EmployeeRole
import app.dispatch.network.EmployeeRoleLabel
import app.map.DriverMarker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.velsalor.dispatch.R
import com.velsalor.dispatch.models.SettingsResponse
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/** View, popup, date and role helpers shared by the screens (a Kotlin object so Kotlin callers reach them as ViewUtils too). */
object ViewUtils {

// Shared paint for the pulse bitmap, created on first use
var glowPaint: Paint? = null

@JvmField
val accentColor: Int = Color.parseColor("#00cae9")

/**
 * Keeps only the first two comma-separated pieces and joins them with ", ", so "12.5,-3.1,9" gives
 * "12.5, -3.1". Pieces are not trimmed, so "1, 2" gives "1,  2" with two spaces. Text with no
 * comma comes back unchanged, and null gives an empty string.
 */
@JvmStatic
fun formatCoordinates(coordinates: String?): String {
    if (coordinates == null) return ""
    val parts = coordinates.split(",")
    return if (parts.size >= 2) {
        "${parts[0]}, ${parts[1]}"
    } else { coordinates }
}

@JvmStatic
fun formatTwoDecimals(value: Double): String {
    // US symbols keep a dot as the decimal separator whatever the device locale; 3.14159 gives
    // "3.14" and 2.0 gives "2.00". Any formatting exception yields "0".
    return try { DecimalFormat("0.00", DecimalFormatSymbols(java.util.Locale.US)).format(value).toString() } catch (e: Exception) { "0" }
}


@JvmStatic
fun formatOneDecimal(value: Double): String {
    // One fixed decimal with a dot separator: 7.0 gives "7.0" and 12.345 gives "12.3". Unlike
    // formatTwoDecimals, nothing is caught here.
    val format = DecimalFormat("0.0", DecimalFormatSymbols(java.util.Locale.US))
    return format.format(value).toString()
}

@JvmStatic
fun addPulsingMarker(
    context: Context?,
    marker: DriverMarker, googleMap: GoogleMap?
) {
    // Bound to the main looper, so the posted animator runs on the main thread, where the map's
    // markers are changed.
    val handler = Handler(Looper.getMainLooper())
    // A mutable holder whose element can be swapped; the same holder object goes to
    // MarkerAnimator, so both sides see whichever bitmap it currently holds.
    val pulseBitmap = Ref.ObjectRef<Bitmap>()
    // Progress 1.0 gives the largest ring: radius of marker.width/4 plus 15dp, before padding.
    pulseBitmap.element = createPulseBitmap(1.0f, marker.width, context)

    // Centre anchoring keeps the ring on the driver's position, and the zIndex 0.1 below the
    // driver marker draws it underneath. With a null map the result is null, and that null is
    // still handed to the animator.
    val realDriverMarker = googleMap?.addMarker(
        MarkerOptions()
            .position(marker.marker.position)
            .anchor(0.5f, 0.5f)
            .icon(BitmapDescriptorFactory.fromBitmap(pulseBitmap.element))
            .zIndex(marker.marker.zIndex - 0.1f)
    )

    val startTime = System.currentTimeMillis()
    val interpolator = DecelerateInterpolator()

   handler.post(MarkerAnimator(startTime,interpolator,pulseBitmap,marker,context,handler,realDriverMarker))

}


/**
 * Applies only when isTablet is true. In that case the context must be an Activity, because the
 * cast throws otherwise; phones are left as they are.
 */
@JvmStatic
@SuppressLint("SourceLockedOrientationActivity")
fun lockTabletOrientation(context: Context) {
    if (isTablet(context)) {
        (context as Activity).requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}

@JvmStatic
fun isTablet(context: Context?): Boolean {
    // Masks out the size bits of screenLayout. LARGE or any higher size class counts as a tablet,
    // and a null context counts as a phone.
    context?.let {
        val screenSize = it.resources.configuration.screenLayout and
                android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK

        return screenSize >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
    } ?: return false
}

/**
 * Popup width is the given fraction of the usable screen width, e.g. 0.3 on a 1080 px screen gives
 * 324 px. The context must be an Activity for the casts. With a null anchor the popup is built but
 * not shown, so the caller must show it.
 */
@JvmStatic
fun showPopupAnchored(
    context: Context, layout: ConstraintLayout, anchor: View?, percentTablet: Float, percentPhone: Float
): PopupWindow {

    // A view can have only one parent, so a layout reused from an earlier popup must be detached
    // before PopupWindow can host it again; any failure here is ignored.
    try {
         if (layout.parent != null) {
            (layout.parent as ViewGroup).removeView(layout)
        }
    } catch (_: Exception) { }

    val popupWindow: PopupWindow = if (isTablet(context)) {
        PopupWindow(layout, (percentTablet * (context as Activity).getScreenWidth()).toInt(), WindowManager.LayoutParams.WRAP_CONTENT, false)

    } else {
        PopupWindow(layout, (percentPhone * (context as Activity).getScreenWidth()).toInt(), WindowManager.LayoutParams.WRAP_CONTENT, false)
    }

    if (anchor != null) {
        val location = IntArray(2)

        anchor.getLocationOnScreen(location)
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        if (isTablet(context)){
            // x = anchor left + anchor width − popup width lines up the popup's right edge with
            // the anchor's right edge. For example, an anchor at 800 with width 100 and a 324 px
            // popup gives x = 576, so the popup ends at 900. y is just below the anchor plus a
            // small dimension gap.
            popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, location[0] - popupWindow.width + anchor.width, location[1] + anchor.height + (context as Activity).resources.getDimension(R.dimen._3dp).toInt())
        }else{
            popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, location[0] - popupWindow.width + anchor.width, location[1] + anchor.height + (context as Activity).resources.getDimension(R.dimen._10dp).toInt())
        }

    }

    // Runs after showing, because the dim needs the popup's window, which exists only once it is
    // on screen.
    applyDimBackground(popupWindow)

    return popupWindow
}

/**
 * Same flow as showPopupAnchored, with fixed widths of 25% of the screen on tablets and 70% on
 * phones.
 */
@JvmStatic
fun showTextPopup(context: Context, layout: ConstraintLayout, anchor: TextView?): PopupWindow {

    try {
        if (layout.parent != null) {
            (layout.parent as ViewGroup).removeView(layout)
        }
    } catch (_: Exception) { }

    val popupWindow: PopupWindow = if (isTablet(context)) {
        PopupWindow(layout, (.25 * (context as Activity).getScreenWidth()).toInt(), WindowManager.LayoutParams.WRAP_CONTENT, false)

    } else {
        PopupWindow(layout, (.70 * (context as Activity).getScreenWidth()).toInt(), WindowManager.LayoutParams.WRAP_CONTENT, false)
    }

    if (anchor != null) {
        val location = IntArray(2)

        anchor.getLocationOnScreen(location)
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        if (isTablet(context)){
            popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, location[0] - popupWindow.width + anchor.width, location[1] + anchor.height + (context as Activity).resources.getDimension(R.dimen._3dp).toInt())
        }else{
            popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, location[0] - popupWindow.width + anchor.width, location[1] + anchor.height + (context as Activity).resources.getDimension(R.dimen._10dp).toInt())
        }

    }

    applyDimBackground(popupWindow)

    return popupWindow
}



/**
 * Widths are 20% on tablets and 60% on phones, and the vertical gap is _3dp for both. The context
 * may be typed nullable, but it must be a non-null Activity, or the cast throws.
 */
@JvmStatic
fun showPopupWithOffset(context: Context?, layout: ConstraintLayout, anchor: View?): PopupWindow {
    try {
        if (layout.parent != null) {
            (layout.parent as ViewGroup).removeView(layout)
        }
    } catch (_: Exception){ }

    val popupWindow = if (isTablet(context)) {
        PopupWindow(layout, (0.20 * (context as Activity).getScreenWidth()).toInt(), WindowManager.LayoutParams.WRAP_CONTENT, false)
    } else {
        PopupWindow(layout, (0.60 * (context as Activity).getScreenWidth()).toInt(), WindowManager.LayoutParams.WRAP_CONTENT, false)
    }

     if (anchor != null) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        if (isTablet(context)){
            // On tablets the popup moves right by _28dp, so its right edge reaches past the
            // anchor's right edge by that amount.
            popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, location[0] - popupWindow.width + anchor.width + (context as Activity).resources.getDimension(R.dimen._28dp).toInt(), location[1] + anchor.height + (context as Activity).resources.getDimension(R.dimen._3dp).toInt())
        }else{
            popupWindow.showAtLocation(layout, Gravity.NO_GRAVITY, location[0] - popupWindow.width + anchor.width, location[1] + anchor.height + (context as Activity).resources.getDimension(R.dimen._3dp).toInt())
        }

    }

    applyDimBackground(popupWindow)

    return popupWindow
}

/**
 * Finds the view the window manager holds for the popup by walking up from the content view. The
 * code goes one level higher on API 23+ and one more when a background drawable is set. Any
 * failure, such as a popup that was never shown, is swallowed and leaves the popup undimmed.
 */
@JvmStatic
fun applyDimBackground(popupWindow: PopupWindow) {
    try {
        val container = if (popupWindow.background == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                popupWindow.contentView.parent as View
            } else {
                popupWindow.contentView
            }
        } else {
            // Has a background drawable - need one more level up
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                popupWindow.contentView.parent.parent as View
            } else {
                popupWindow.contentView.parent as View
            }
        }

        val context = popupWindow.contentView.context
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // Assigning flags replaces the whole flag set with just FLAG_DIM_BEHIND, and 0.3 darkens
        // what lies behind by 30%.
        val layoutParams = container.layoutParams as WindowManager.LayoutParams
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        layoutParams.dimAmount = 0.3f

        // Applies the changed params to the already-attached popup window; this only works on a
        // window that is currently added.
        windowManager.updateViewLayout(container, layoutParams)



    } catch (_: Exception) {  }
}


/**
 * Scales by display density, e.g. 15dp at density 2.0 gives 30 px. A null context yields 0, which
 * shrinks every dp-based size in createPulseBitmap to zero.
 */
@JvmStatic
fun dpToPx(context: Context?, dp: Float): Float {
    if (context == null) {
        return 0f
    }
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources?.displayMetrics)
}


@JvmStatic
fun createPulseBitmap(progress: Float, baseRadius: Int, context: Context?): Bitmap {
    // Worked example with baseRadius 80, density 2 and progress 0.5: size = 20 + round(30 × 0.5) =
    // 35, paddedSize = 35 + 20 = 55 and diameter = 110 px square. The circle radius equals
    // paddedSize and is stroked 15dp wide on that edge, so the outer half of the stroke falls
    // outside the bitmap.
    val size = (baseRadius/4f) + (dpToPx(context, 15f) * progress).roundToInt()
    val paddedSize = size + dpToPx(context, 10f)
    val diameter = (paddedSize * 2).toInt()
    val bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(bitmap)

    // Opacity falls as progress rises: 0 gives 255, 0.5 gives 127 (255 − 127.5, truncated), and
    // 1.0 gives 0.
    val alpha = (255 - (progress * 255)).toInt()

    // glowPaint is shared by every call and every marker. The creating call sets STROKE style and
    // the stroke width from its own context, but does not set alpha. Later calls only replace the
    // shader and set alpha.
    if (glowPaint == null) {
        glowPaint = Paint().apply {
            shader = RadialGradient(
                paddedSize, paddedSize, paddedSize,
                intArrayOf(
                    accentColor,
                    Color.TRANSPARENT
                ),
                floatArrayOf(0.8f, 1f),
                Shader.TileMode.CLAMP
            )

            style = Paint.Style.STROKE
            strokeWidth = dpToPx(context, 15f)
        }
    }else{
        // Rebuilt on each call because the gradient's centre and radius are in bitmap pixels, and
        // the bitmap size changes with progress. Accent colour holds to 80% of the radius, then
        // fades to transparent at the edge.
        glowPaint?.shader = RadialGradient(
            paddedSize, paddedSize, paddedSize,
            intArrayOf(
                accentColor,
                Color.TRANSPARENT
            ),
            floatArrayOf(0.8f, 1f),
            Shader.TileMode.CLAMP
        )
        glowPaint?.alpha = alpha
    }

    canvas.drawCircle(paddedSize, paddedSize, paddedSize, glowPaint!!)

    return bitmap
}

@JvmStatic
fun getAppVersion(context: Context): String {
    // Reads this app's own package; the result looks like "versionName (versionCode)", e.g. "2.1.0
    // (42)".
    val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
    val versionCode = pInfo.versionCode
    val versionName = pInfo.versionName
    return "$versionName ($versionCode)"
}

@JvmStatic
fun getCurrentUtcTimestamp(): String {
    val calendar = Calendar.getInstance()
    val date = calendar.time
    // Formats the current instant in UTC at second precision, with a literal Z appended, not a
    // parsed zone.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(date)
}

/**
 * Accepts only the second-precision form; text with milliseconds fails at the '.' where the
 * literal Z is expected. Null input or any failure returns null.
 */
@JvmStatic
fun parseUtcDate(date: String?): Date? {
    if (date == null){
        return null
    }

    return try {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        format.parse(date)
    } catch (e: Exception) {
        null
    }
}

@JvmStatic
fun getExpectedDeliveryMillis(order: CurrentOrderResponseItem): Long {
    return try {
        // A null activityLog or field turns into the text "null" inside the string, so parsing
        // fails and 0L is returned.
        val dateTimeStr = "${order.activityLog?.expectedDeliveryDate} ${order.activityLog?.expectedDeliveryTime}"
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        // The date and time are read as UTC wall-clock values. Both API branches below give the
        // same epoch milliseconds.
        format.timeZone = TimeZone.getTimeZone("UTC")
        val date = format.parse(dateTimeStr)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            date.toInstant().toEpochMilli()
        } else {
            date.time
        }
    } catch (e: Exception) {
        0L
    }
}

/**
 * Same steps as parseDateAndTimeMillisUtc. SimpleDateFormat is lenient by default, so a time like
 * 25:00 rolls into the next day, and trailing text after HH:mm, such as seconds, is ignored.
 */
@JvmStatic
fun parseDateAndTimeMillis(dateStr: String?, timeStr: String?): Long {
    return try {
        val dateTimeStr = "$dateStr $timeStr"
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val date = format.parse(dateTimeStr)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            date.toInstant().toEpochMilli()
        } else {
            date.time
        }
    } catch (e: Exception) {
        0L
    }
}

@JvmStatic
fun getExpectedPickupMillis(order: CurrentOrderResponseItem): Long {
    return try {
        // Combines the delivery date with the pickup time, so the pickup is placed on the
        // delivery's calendar day.
        val dateTimeStr = "${order.activityLog?.expectedDeliveryDate} ${order.activityLog?.expectedPickupTime}"
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val date = format.parse(dateTimeStr)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            date.toInstant().toEpochMilli()
        } else {
            date.time
        }
    } catch (e: Exception) {
        0L
    }
}

/**
 * Joins the date and time with a space and parses them as UTC; a null part or any parse failure
 * gives 0L.
 */
@JvmStatic
fun parseDateAndTimeMillisUtc(dateStr: String?, timeStr: String?): Long {
    return try {
        val dateTimeStr = "$dateStr $timeStr"
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val date = format.parse(dateTimeStr)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            date.toInstant().toEpochMilli()
        } else {
            date.time
        }
    } catch (e: Exception) {
        0L
    }
}

/**
 * Geocoder performs a blocking lookup, so this should not run on the main thread. Only IOException
 * is caught; other exceptions reach the caller.
 */
@JvmStatic
fun geocodeAddress(context: Context, address: String?): LatLng? {
    if (address == null) {
        return null
    }

    val coder = Geocoder(context)

    return try {
        // Asks for up to five matches but uses only the first. A null or empty list gives null.
        val addressList = coder.getFromLocationName(address, 5)

        addressList?.let {
            if (it.isEmpty()) {
                return null
            }

            val location = it[0]

            LatLng(location.latitude, location.longitude)
        }

    } catch (e: IOException) {
         null // Return null on network/I/O errors
    }
}

@JvmStatic
fun formatDeliveryDay(input: String?): String? {
    // If there’s nothing to parse, bail out
    if (input.isNullOrEmpty() || input == "null") return null

    // The ISO-8601 pattern with milliseconds and Zulu/UTC terminator
    val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        // Treat the literal trailing “Z” as UTC
        timeZone = TimeZone.getTimeZone("UTC")
    }

    return try {
        // Parse the incoming ISO string as a Date
        val date = isoFormat.parse(input) ?: return null

        // Now reformat that Date to “dd MMMM” (e.g. “26 June”), using the device timezone
        val outputFormat = SimpleDateFormat("dd MMMM", Locale.US).apply {
            // Output uses the device zone, so the day can differ from the UTC date: 23:30 UTC
            // becomes the next day on a device at UTC+2.
            timeZone = TimeZone.getDefault()
        }

        outputFormat.format(date)
    } catch (_: Exception) {
        // Return null on any parse failure
        null
    }
}

@JvmStatic
fun formatTimeOfDay(input: String?): String? {
    // A missing or empty value, or the literal text "null", gives null. Input must carry
    // milliseconds, matching the ISO pattern below.
    if (input.isNullOrEmpty() || input == "null") return null

    val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    return try {
        val parsedDate = isoFormat.parse(input) ?: return null

        // Twelve-hour clock with a US AM/PM marker, e.g. 13:05 UTC on a UTC+1 device shows "02:05
        // PM".
        val outputFormat = SimpleDateFormat("hh:mm a", Locale.US).apply {
            timeZone = TimeZone.getDefault() // convert to user's local timezone
        }

        outputFormat.format(parsedDate)
    } catch (_: Exception) {
        null
    }
}

/**
 * Tries the millisecond form first, then the second-precision form. If both fail, it returns 0L;
 * that includes a null placementTime, whose exception is caught by the broad catch.
 */
@JvmStatic
fun getPlacementMillis(order: CurrentOrderResponseItem): Long {
    return  try {
        val placementTime = order.activityLog?.placementTime
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val date = format.parse(placementTime)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            date.toInstant().toEpochMilli()
        } else {
            date.time
        }
    }catch (e: Exception){
        try {
            val placementTime = order.activityLog?.placementTime
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            val date = format.parse(placementTime)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                date.toInstant().toEpochMilli()
            } else {
                date.time
            }
        }catch (e: Exception){
            0L
        }
    }
}

/**
 * Same two-pattern fallback as getPlacementMillis, but only ParseException is caught. A null
 * string's exception therefore escapes to the caller.
 */
@JvmStatic
fun parsePlacementTimestamp(placementTime: String?): Long {
    return try {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val date = format.parse(placementTime)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            date.toInstant().toEpochMilli()
        } else {
            date.time
        }
    } catch (e: ParseException) {
        try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            val date = format.parse(placementTime)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                date.toInstant().toEpochMilli()
            } else {
                date.time
            }
        }catch (e: ParseException) {
            0L
        }
    }
}


@JvmStatic
@Suppress("im_visibility_getter")
fun getScreenHeight(activity: Activity): Int {
    // Before API 30 this returns the display metrics height. From API 30 on, it takes the window
    // bounds minus the status and navigation bar insets, counted even when those bars are hidden.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }else {

        val windowMetrics = activity.windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.systemBars()
        )
        return windowMetrics.bounds.height() - insets.top - insets.bottom
    }
}

@JvmStatic
@Suppress("im_visibility_getter")
fun Activity.getScreenWidth(): Int {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }else {

        val windowMetrics = windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
            WindowInsets.Type.systemBars()
        )
        return windowMetrics.bounds.width() - insets.left - insets.right
    }
}

@JvmStatic
fun getUserRole(context: Context, prefs: PrefsHelper?): EmployeeRole {
    // A null helper, or a missing or empty stored value, gives owner. Otherwise the stored text
    // must match an EmployeeRole name exactly, and this lookup is not caught.
    if (prefs == null) {
        return EmployeeRole.owner
    } else {
        val role = prefs.getString(context, "userRole")
        return if (!role.isNullOrEmpty()) EmployeeRole.valueOf(role) else EmployeeRole.owner
    }
}

@JvmStatic
fun getUserRoleLabel(context: Context, prefs: PrefsHelper?): String {
    if (prefs == null) {
        return "Owner"
    } else {
        val role = prefs.getString(context, "userRole")
        // The stored role name selects the matching EmployeeRoleLabel, and only its first
        // character is upper-cased. With no stored role, "owner" becomes "Owner".
        val label = if (!role.isNullOrEmpty()) EmployeeRoleLabel.valueOf(role).label else "owner"
        return label.substring(0, 1).uppercase(Locale.ROOT) + label.substring(1)
    }
}

@JvmStatic
fun isRefundRequestEnabled(context: Context, sessionManager: PrefsHelper): Boolean {
    return try {
        // Reads the stored settings JSON, requires a top-level object and maps it onto
        // SettingsResponse. Missing text, malformed JSON or a non-object all fall to false, as do
        // an absent paidFeature and an absent refundRequest.
        val json = JsonParser.parseString(sessionManager.getString(context, "settingsJson")).asJsonObject
        val settings = Gson().fromJson(json, SettingsResponse::class.java)
        settings.paidFeature?.refundRequest ?: false
    } catch (e: Exception) {
        false
    }
}

/** The refund-request paid feature, under the name the order history rows ask for it by. */
@JvmStatic
fun isThirdPartyAllowed(context: Context, sessionManager: PrefsHelper) = isRefundRequestEnabled(context, sessionManager)

@JvmStatic
fun logAnalyticsEvent(context: Context, eventName: String?, parameters: Bundle?) {
    // eventName must not be null, because the !! throws on null. parameters may be null and is
    // passed through as given.
    FirebaseAnalytics.getInstance(context).logEvent(eventName!!, parameters)
}
}

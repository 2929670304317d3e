package app.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.text.format.DateUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Small helpers for views, connectivity, permissions, dialogs, messages and dates. */
object AppUtils {
    /** The loading dialog shown last by showProgressDialog, until hideLoading dismisses it. */
    @JvmField
    var dialog: Dialog? = null

    /** True when the active network offers internet access (false without a context). */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard of the activity's window; the context must be an Activity. */
    @JvmStatic
    fun hideKeyboard(activity: Context) {
        hideKeyboard(activity, (activity as Activity).window.decorView)
    }

    /** The descendant of rootView with the given id, or null (the root itself is not matched). */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Applies the language saved under "language_code" to the context's resources, as BaseLocalizedActivity does. */
    @JvmStatic
    fun applyLocale(context: Context) {
        val code = context.getSharedPreferences("language_code", Context.MODE_PRIVATE).getString("language_code", "") ?: ""
        val locale = when (code) {
            "zh-rTW" -> Locale.TRADITIONAL_CHINESE
            "zh-rCN" -> Locale.SIMPLIFIED_CHINESE
            "" -> Locale("en")
            else -> Locale(code)
        }
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /** The SHA-256 digest of the text's UTF-8 bytes, in lower-case hex. */
    @JvmStatic
    fun digest(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** True while the activity is finishing or destroyed, when no new window may be shown on it. */
    @JvmStatic
    fun isActivityBusy(activity: Activity): Boolean = activity.isFinishing || activity.isDestroyed

    /** Shows a non-cancelable spinner with the message; it stays in dialog until hideLoading. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun showProgressDialog(context: Context, message: String?): Dialog {
        val progress = ProgressDialog.show(context, null, message, true, false)
        dialog = progress
        return progress
    }

    @JvmStatic
    fun hideLoading() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * An alert with the message and a positive button; the negative button is left out when
     * negativeText is null. Each button closes the dialog, then calls its listener with the button.
     */
    @JvmStatic
    fun showDialog(
        context: Context, positiveText: String?, negativeText: String?, message: String?,
        onPositive: View.OnClickListener?, onNegative: View.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(context).setMessage(message)
            .setPositiveButton(positiveText) { d, which -> onPositive?.onClick((d as AlertDialog).getButton(which)) }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { d, which -> onNegative?.onClick((d as AlertDialog).getButton(which)) }
        }
        builder.show()
    }

    /** The message with an OK button, which closes it and then runs callback if there is one. */
    @JvmStatic
    @JvmOverloads
    fun showMessageDialog(context: Context, message: String?, callback: View.OnClickListener? = null) {
        showDialog(context, context.getString(android.R.string.ok), null, message, callback, null)
    }

    @JvmStatic
    fun showMessage(context: Context, message: String?) = showMessageDialog(context, message)

    /** Opens the address (a page or an image) in an app that can view it. */
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Asks to confirm the message with OK and Cancel. */
    @JvmStatic
    fun showConfirmDialog(context: Context, message: String?, onConfirm: View.OnClickListener?, onCancel: View.OnClickListener?) {
        showDialog(context, context.getString(android.R.string.ok), context.getString(android.R.string.cancel), message, onConfirm, onCancel)
    }

    /** Asks for a store review with the message; OK opens the app's store page. The key names the prompt in the log. */
    @JvmStatic
    fun showReviewDialog(context: Context, message: String?, key: String) {
        android.util.Log.d("review", key)
        showConfirmDialog(context, message, { openUrl(context, "market://details?id=" + context.packageName) }, null)
    }

    /** Sets the hosting activity's title (the settings screen shows it in its toolbar). */
    @JvmStatic
    fun setScreenTitle(titleRes: Int, context: Context?) {
        (context as? Activity)?.setTitle(titleRes)
    }

    /** Sets the hosting activity's title to the text (a chat screen's room or recipient name). */
    @JvmStatic
    fun setScreenTitle(context: Context?, title: CharSequence?) {
        (context as? Activity)?.title = title
    }

    /**
     * A server date and time ("yyyy-MM-dd HH:mm", in UTC) in the pattern, in the device's zone, or
     * null when it does not parse.
     */
    @JvmStatic
    fun formatDate(utcDateTime: String?, pattern: String): String? {
        val parser = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        parser.timeZone = TimeZone.getTimeZone("UTC")
        val date = try { parser.parse(utcDateTime ?: return null) } catch (e: Exception) { null } ?: return null
        return formatDate(pattern, date)
    }

    /** The date in pattern; an empty pattern gives its time of day, such as "03:05 PM". */
    @JvmStatic
    fun formatDate(pattern: String, date: Date): String = SimpleDateFormat(pattern.ifEmpty { "hh:mm a" }, Locale.US).format(date)

    @JvmStatic
    fun formatDate(millis: Long, pattern: String): String = formatDate(pattern, Date(millis))

    /** The value, read with inPattern, written with outPattern (both in the device's zone); "" if it does not parse. */
    @JvmStatic
    fun convertDate(value: String?, outPattern: String, inPattern: String): String {
        val date = try { SimpleDateFormat(inPattern, Locale.US).parse(value ?: "") } catch (e: Exception) { null }
        return if (date == null) "" else formatDate(outPattern, date)
    }

    /** The value, read with inPattern in the device's zone, written with outPattern in UTC (as the server keeps it); "" if it does not parse. */
    @JvmStatic
    fun convertDateToUtc(value: String?, outPattern: String, inPattern: String): String {
        val date = try { SimpleDateFormat(inPattern, Locale.US).parse(value ?: "") } catch (e: Exception) { null } ?: return ""
        val format = SimpleDateFormat(outPattern, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(date)
    }

    /** A formatted time with its "am"/"pm" marker in capitals, such as "03:05 PM". */
    @JvmStatic
    fun toDisplayTime(time: String?): String = (time ?: "").replace("am", "AM").replace("pm", "PM")

    @JvmStatic
    fun isToday(millis: Long): Boolean = DateUtils.isToday(millis)

    @JvmStatic
    fun isToday(date: Date): Boolean = DateUtils.isToday(date.time)
}

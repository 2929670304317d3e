/*
 * Builds the carrier and contact dialog as a view holder over a CallDialogBinding. It paints a
 * carrier's logo or initials from a Gson JsonObject. It also switches the dialog into a no-service
 * state when a response's flags call for it. The static helpers turn UTC timestamps into clock
 * times and reset the dialog's visibility. setWarningText puts a warning icon before a message,
 * and the no-service path uses it for its label.
 */
package app.orders

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.ui.binding.CallDialogBinding
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CarrierViewHolder(@JvmField val binding: CallDialogBinding, @JvmField val context: Context) :
    RecyclerView.ViewHolder(
        binding.root
    ) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0

        /**
         * Parses a UTC timestamp shaped yyyy-MM-dd'T'HH:mm:ss'Z' and reformats it as a 12-hour
         * time in the device's zone. For example, 18:05 UTC on a device set to UTC gives "06:05
         * PM". The replacements then force an uppercase day-half marker.
         */
        @JvmStatic
        fun formatTime(str: String): String {
            var date: String? = null
            var inputFormat: SimpleDateFormat
            try {
                inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                // The 'Z' is matched as a literal, so the parser's zone must be set to UTC by hand
                // or the value would be read as local time.
                inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                val date1: Date = inputFormat.parse(str)!!

                inputFormat = SimpleDateFormat("hh:mm aa", Locale.US)
                inputFormat.timeZone = TimeZone.getDefault()
                date = inputFormat.format(date1)
            } catch (e: Exception) {
            }
            date = date.toString().replace("am", "AM")
            date = date.replace("pm", "PM")
            return date
        }

        /**
         * Puts the dialog into its no-service state. Only the driver label stays shown, and the
         * hidden views keep their space because they are INVISIBLE rather than GONE. The driver
         * row stops taking clicks.
         */
        @JvmStatic
        fun resetLayout(binding: CallDialogBinding) {
            binding.driverLabel.visibility = View.VISIBLE
            binding.customerNumber.visibility = View.INVISIBLE
            binding.pickupIcon.visibility = View.INVISIBLE
            binding.customerLabel.visibility = View.INVISIBLE
            binding.driverLayout.isEnabled = false
        }
    }

    /**
     * Each flag is read on its own, so a missing or non-boolean field counts as false without
     * affecting the others. Only when isInternal, isStarter and status are all true is the layout
     * changed and true returned; otherwise the binding is untouched.
     */
    fun showNoServiceIfDown(binding: CallDialogBinding, response: JsonObject): Boolean {
        var isInternal = false
        try {
            isInternal = response["isInternal"].asBoolean
        } catch (e: Exception) {
        }
        var isStarter = false
        try {
            isStarter = response["isStarter"].asBoolean
        } catch (e: Exception) {
        }
        var status = false
        try {
            status = response["status"].asBoolean
        } catch (e: Exception) {
        }
        if(isInternal && isStarter && status){
            setWarningText(binding.driverLabel, context.getString(R.string.No_service_available))
            resetLayout(binding)
            return true
        }
        return false
    }

    /**
     * Carrier names in the known set, matched ignoring case, get a bundled logo. Any other carrier
     * gets initials plus an optional remote icon.
     */
    fun bindCarrier(binding: CallDialogBinding, carrier: JsonObject) {

        var carrierIcon = ""
        if (!carrier["icon"].isJsonNull) {
            carrierIcon = carrier["icon"].asString
        }
        var carrierName = ""
        if (!carrier["name"].isJsonNull) {
            carrierName = carrier["name"].asString
        }
        if (carrierName.equals("DoorDash", true)) {
            binding.callIcon.setImageResource(R.drawable.doordash)
        } else if (carrierName.equals("Lyft", true)) {
            binding.callIcon.setImageResource(R.drawable.lyft)
        } else if (carrierName.equals("Uber", true)) {
            binding.callIcon.setImageResource(R.drawable.uber)
        } else if (carrierName.equals("Relay", true)) {
            binding.callIcon.setImageResource(R.drawable.relay)
        } else if (carrierName.equals("Roadie", true)) {
            binding.callIcon.setImageResource(R.drawable.roadie)
        } else {
            val customerCallIcon = binding.customerCallIcon
            var carrierIconText = ""
            // Initials come from the first letters of the first two space-separated words ("Fast
            // Courier" gives "FC"). A single word gives its first two letters ("Ace" gives "AC"),
            // and a one-letter name gives that letter.
            if (carrierName != null && carrierName.isNotEmpty()) {
                val elements = carrierName.trim().split(" ")

                //CALL ICON TEXT
                if (elements.size > 1) {
                    carrierIconText = elements[0].take(1).uppercase(Locale.ROOT) +
                            elements[1].take(1).uppercase(Locale.ROOT)
                } else if (carrierName.length > 1) {
                    carrierIconText = carrierName.take(2).uppercase(Locale.ROOT)
                } else {
                    carrierIconText = carrierName.take(1).uppercase(Locale.ROOT)
                }
                if (carrierIconText.isNotEmpty()) {
                    carrierIconText = carrierIconText[0].toString().uppercase(Locale.ROOT) +
                            carrierIconText.substring(1)
                }
            }
            customerCallIcon.text = carrierIconText

            //CALL ICON IMAGE
            if (carrierIcon.isNotEmpty()) {
                Glide.with(context)
                    .load(carrierIcon)
                    .into(binding.callIcon)
                binding.customerCallIcon.visibility = View.GONE
            } else {
                binding.customerCallIcon.visibility = View.VISIBLE
            }
        }
    }


    /**
     * An empty text hides the view. Otherwise two spaces are prepended and the icon span covers
     * the first, so the second space separates icon and text.
     */
    fun setWarningText(view: TextView, text: String) {
        if (text.isEmpty()) {
            view.visibility = View.GONE
        } else {
            try {
                val builder = SpannableString("  $text")
                val myDrawable = VectorDrawableCompat.create(
                    context.resources, R.drawable.ic_warning_small,
                    context.theme
                )!!
                val image = ImageSpan(myDrawable, ImageSpan.ALIGN_BASELINE)
                builder.setSpan(image, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // The icon is sized to a square as tall as the text size in pixels. If the
                // drawable cannot be created, the !! throws and the catch shows plain text.
                myDrawable.setBounds(0, 0, view.textSize.toInt(), view.textSize.toInt());

                view.setText(builder)
            } catch (e: Exception) {
                view.text = text
            }
        }
    }

}

package app.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity

import app.messages.chat.ReactionDialogFragment
import app.dispatch.network.AppState
import app.dispatch.network.DialogDismissListener
import app.utils.AppUtils
import app.orderhistory.OrderDetailHelper
import app.orders.CarrierViewHolder
import app.orders.DriverClickListener
import app.orders.OrderViewHolder
import app.ui2.DriverListConfigHolder
import app.ui2.FeeTextWatcher
import app.ui2.ThirdPartyFragment
import app.ui.ToastHelper
import app.prefs.ViewUtils

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.assignorderactivity.AssignOrderActivity
import com.velsalor.dispatch.databinding.DialogThirdPartyDetailBinding
import com.velsalor.dispatch.fragments.mapfragment.MapFragment
import com.velsalor.dispatch.models.currentorderdetailsresponse.CurrentOrderDetailsResponse
import com.velsalor.dispatch.models.currentorderresponse.CurrentOrderResponseItem
import com.velsalor.messages.data.models.roomhistory.ChatMessage

import java.io.Serializable

/**
 * One listener handles several click actions chosen by mode; first, second and third are cast per
 * mode, so a wrong type throws ClassCastException only when clicked. Modes outside 0 to 6 fall to
 * the reaction dialog.
 */
class DialogClickListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Sends the pickup readiness status of the order, then closes the popup
                // first = OrderDetailsPresenter, second = CurrentOrderDetailsResponse, third = PopupWindow
                val presenter = first as OrderDetailsPresenter
                val response = second as CurrentOrderDetailsResponse
                val popupWindow = third as PopupWindow
                val ctx = presenter.context
                if (AppUtils.isNetworkAvailable(ctx)) {
                    val callback = presenter.callback
                    // Quotes are stripped so a JSON-encoded status still matches; a null status
                    // becomes empty.
                    val currentStatus = response.orderStatusAdmin?.replace("\"", "") ?: ""
                    // Only an exact NOT_READY_TO_PICKUP status sends NOT_READY_TO_PICKUP; any
                    // other status, including an empty one, sends READY_TO_PICKUP.
                    if (currentStatus == "NOT_READY_TO_PICKUP") {
                        presenter.markReadyToPickup("NOT_READY_TO_PICKUP", response, callback)
                    } else {
                        presenter.markReadyToPickup("READY_TO_PICKUP", response, callback)
                    }
                } else {
                    AppUtils.showToast(ctx, ctx.getString(R.string.Internet_connection_not_available))
                }
                // The popup closes whether or not the network was available.
                popupWindow.dismiss()
            }

            1 -> {
                // Simple value selection + dismiss dialog
                // first = callback, second = value (String), third = Dialog
                val callback = first as SelectionListener
                val value = second as String
                val dialog = third as Dialog
                callback.onValueSelected(value)
                dialog.dismiss()
            }

            2 -> {
                // Hands a non-empty value to the holder and dismisses the dialog
                // first = value (String), second = OrderViewHolder, third = Dialog
                val phoneNumber = first as String?
                val holder = second as OrderViewHolder
                val dialog = third as Dialog
                // A null or empty number does nothing, and the dialog stays open.
                if (!phoneNumber.isNullOrEmpty()) {
                    holder.dialPhone(phoneNumber)
                    dialog.dismiss()
                }
            }

            3 -> {
                // Reassign driver: dismiss dialog, launch AssignOrderActivity
                // first = Dialog, second = OrderViewHolder, third = CurrentOrderResponseItem
                val dialog = first as Dialog
                val holder = second as OrderViewHolder
                val item = third as CurrentOrderResponseItem
                // The dialog is dismissed before the activity starts.
                dialog.dismiss()
                // holder.context must be an AppCompatActivity, or this cast throws.
                val activity = holder.context as AppCompatActivity
                val intent = Intent(holder.context, AssignOrderActivity::class.java)
                    .putExtra("orderId", item.orderId)
                    .putExtra("distance", item.distance)
                    .putExtra("schedule", item.isScheduled)
                    .putExtra("name", item.customer?.name ?: "")
                    .putExtra("address", item.customer?.address ?: "")
                    .putExtra("tip", (item.costInfo?.tip ?: "0") as Serializable)
                    .putExtra("reassign_driver", true)
                // The result returns to this activity under request code 14225.
                activity.startActivityForResult(intent, 14225)
            }

            4 -> {
                // Third-party delivery detail dialog, shown when the entry reports no error
                // first = thirdParty JsonObject, second = DriverListConfigHolder, third = CarrierViewHolder
                val thirdParty = first as JsonObject
                val driverConfig = second as DriverListConfigHolder
                val serviceHolder = third as CarrierViewHolder
                val errorEl = thirdParty.get("error")
                // The dialog opens only when "error" is present and false; a missing key shows
                // nothing.
                if (errorEl != null && !errorEl.asBoolean) {
                    // This position indexes holder.services for every field read below.
                    val position = serviceHolder.bindingAdapterPosition
                    val holder = driverConfig.target
                    val context = holder.context
                    val dialog = Dialog(context!!, R.style.AssignDriverTheme)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    val binding = DialogThirdPartyDetailBinding.inflate(LayoutInflater.from(holder.context))
                    val tvName = binding.tvName
                    val tvTitle = binding.tvTitle
                    val tvServiceFeesValue = binding.tvServiceFeesValue
                    val tvTotalCostValue = binding.tvTotalCostValue
                    val tvRequestADriver = binding.tvRequestADriver
                    val tvCancel = binding.tvCancel
                    val tvAddress = binding.tvAddress
                    val tvFee = binding.tvFee
                    val tvDeliveryTime = binding.tvDeliveryTimeValue
                    val tvPickupTime = binding.tvPickupTimeValue
                    val tvDistance = binding.tvDistanceValue
                    val etTipsValue = binding.etTipsValue
                    val ivLogo = binding.ivLogo
                    dialog.setContentView(binding.root)
                    val lp = dialog.window!!.attributes
                    lp.gravity = Gravity.CENTER
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    dialog.window!!.attributes = lp
                    if (AppState.hasLocation) {
                        // INVISIBLE hides the fees but keeps their layout space.
                        tvServiceFeesValue.visibility = View.INVISIBLE
                        tvTotalCostValue.visibility = View.INVISIBLE
                    }
                    dialog.show()
                    // The dialog can't be cancelled by back press or an outside touch, so tvCancel
                    // and the request button are the only ways to close it.
                    dialog.setCancelable(false)
                    tvCancel.setOnClickListener(DialogDismissListener(dialog, 8))
                    val serviceArray = holder.services
                    val serviceObj = serviceArray[position] as JsonObject
                    val nameEl = serviceObj.get("name")
                    if (nameEl != null && !nameEl.isJsonNull) {
                        tvTitle.text = nameEl.asString.trim()
                    }
                    tvName.text = holder.customerName
                    tvAddress.text = holder.address
                    // Each field is optional; a missing or JSON-null value leaves the layout's
                    // default text.
                    val deliveryTimeEl = (serviceArray[position] as JsonObject).get("deliveryTime")
                    if (deliveryTimeEl != null && !deliveryTimeEl.isJsonNull) {
                        tvDeliveryTime.text = ThirdPartyFragment.formatPickupTime(deliveryTimeEl.asString)
                    }
                    val pickupTimeEl = (serviceArray[position] as JsonObject).get("pickupTime")
                    if (pickupTimeEl != null && !pickupTimeEl.isJsonNull) {
                        tvPickupTime.text = ThirdPartyFragment.formatPickupTime(pickupTimeEl.asString)
                    }
                    val distanceEl = (serviceArray[position] as JsonObject).get("distance")
                    if (distanceEl != null && !distanceEl.isJsonNull) {
                        try {
                            val distStr = distanceEl.asString
                            // Commas become dots before parsing, so "1,25" reads as 1.25. A
                            // negative value shows ".....", and any parse failure is swallowed,
                            // leaving the field unchanged.
                            if (distStr.length > 0) {
                                val formatted = ViewUtils.formatTwoDecimals(java.lang.Double.parseDouble(distStr.replace(",", ".")))
                                if (formatted.replace(",", ".").toDouble() < "0".toDouble()) {
                                    tvDistance.text = "....."
                                } else {
                                    // checkDistance defaults to true (miles). When it is false,
                                    // miles are converted to km: 2 miles gives 2 × 1.60934 =
                                    // 3.21868, shown one-decimal as "3.2 km".
                                    tvDistance.text = if (holder.preferences.getBoolean(holder.requireContext(), "checkDistance", true)) {
                                        // The singular test uses the two-decimal formatted value,
                                        // so 0.996 becomes "1.00" and shows "miles".
                                        if (formatted.replace(",", ".").toDouble() >= 1.0)
                                            ViewUtils.formatOneDecimal(java.lang.Double.parseDouble(distStr.replace(",", "."))) + " miles"
                                        else
                                            ViewUtils.formatOneDecimal(java.lang.Double.parseDouble(distStr.replace(",", "."))) + " mile"
                                    } else {
                                        ViewUtils.formatOneDecimal(java.lang.Double.parseDouble(distStr.replace(",", ".")) * 1.60934) + " km"
                                    }
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                    val feeEl = (serviceArray[position] as JsonObject).get("fee")
                    if (feeEl != null && !feeEl.isJsonNull) {
                        // The fee is prefixed with the stored currency string.
                        tvFee.text = holder.preferences.getString(holder.requireActivity(), "currency") + ViewUtils.formatTwoDecimals(feeEl.asDouble)
                    }
                    try {
                        // A missing icon makes get return null; the resulting exception is caught
                        // and the logo is left as is.
                        Glide.with(holder.requireActivity()).load((serviceArray[position] as JsonObject).get("icon").asString).into(ivLogo)
                    } catch (ignored: Exception) {
                    }
                    // The total starts as a copy of the fee text, so it must follow the fee
                    // assignment.
                    tvTotalCostValue.text = tvFee.text
                    // The watcher is attached before setText, so the initial tip already passes
                    // through it.
                    etTipsValue.addTextChangedListener(FeeTextWatcher(holder, position, binding))
                    etTipsValue.setText(holder.tip.toString())
                    val themeEl = (serviceArray[position] as JsonObject).get("theme")
                    if (themeEl != null && !themeEl.isJsonNull) {
                        var bg = themeEl.asJsonObject.get("background").asString
                        // A black theme colour turns white in night mode or when the app's dark mode is on
                        if (bg == "#000000") {
                            // The system night-mode bit is checked first; the app's DARK_MODE
                            // preference is read only when the system is not in night mode.
                            bg = if ((holder.requireContext().resources.configuration.uiMode and 0x30) != 32) {
                                if (holder.requireContext().getSharedPreferences("DARK_MODE", Context.MODE_PRIVATE).getBoolean("DARK_MODE", false)) "#ffffff" else bg
                            } else "#ffffff"
                        }
                        tvTitle.setTextColor(Color.parseColor(bg))
                    }
                    // The same theme object also tints the request button background and sets its
                    // text colour.
                    val themeBgEl = (serviceArray[position] as JsonObject).get("theme")
                    if (themeBgEl != null && !themeBgEl.isJsonNull) {
                        tvRequestADriver.background.setTint(Color.parseColor(themeBgEl.asJsonObject.get("background").asString))
                    }
                    val themeFgEl = (serviceArray[position] as JsonObject).get("theme")
                    if (themeFgEl != null && !themeFgEl.isJsonNull) {
                        tvRequestADriver.setTextColor(Color.parseColor(themeFgEl.asJsonObject.get("foreground").asString))
                    }
                    // The request button gets the same position, dialog and binding as the fields
                    // above.
                    tvRequestADriver.setOnClickListener(DriverClickListener(position, dialog, binding, holder))
                }
            }

            5 -> {
                // Map fragment call dialog
                // first = phone number (String), second = MapFragment, third = Dialog
                val phoneNumber = first as String?
                val mapFragment = second as MapFragment
                val dialog = third as Dialog
                if (!phoneNumber.isNullOrEmpty()) {
                    try {
                        val dialIntent = Intent(Intent.ACTION_DIAL)
                        // ACTION_DIAL only opens the dialer with the number filled in; it never
                        // places the call.
                        dialIntent.data = Uri.parse("tel:$phoneNumber")
                        mapFragment.requireContext().startActivity(dialIntent)
                    } catch (e: Exception) {
                        // Startup failures, such as no dialer app, show a toast instead of
                        // crashing.
                        ToastHelper.showToast(0, "Dialer app not found!", mapFragment.activityContext, Handler(Looper.getMainLooper()))
                    }
                    // The dialog closes whether or not the dialer opened.
                    dialog.dismiss()
                }
            }

            6 -> {
                // Launch navigation intent
                // first = latitude (Double), second = longitude (Double), third = OrderDetailHelper
                val lat = first as Double?
                val lng = second as Double?
                val helper = third as OrderDetailHelper
                // The geo URI centres the map on the point and drops a pin there, for example
                // geo:40.7,-74.0?q=40.7,-74.0.
                val navIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("geo:$lat,$lng?q=$lat,$lng")
                )
                helper.activity.startActivity(navIntent)
            }

            else -> {
                // Show reaction dialog fragment
                // first = context (AppCompatActivity), second = ChatMessage, third = OnClickListener
                val ctx = first as Context?
                val chatMessage = second as ChatMessage
                val clickListener = third as View.OnClickListener
                val fragment = ReactionDialogFragment(clickListener)
                val args = Bundle()
                // The message is passed to the fragment as a JSON string under "chat_message".
                val messageJson = Gson().toJson(chatMessage)
                args.putString("chat_message", messageJson)
                fragment.arguments = args
                // first must be an AppCompatActivity so its supportFragmentManager can host the
                // dialog.
                fragment.show((ctx as AppCompatActivity).supportFragmentManager, "FragmentReactionDialogFragment")
            }
        }
    }
}

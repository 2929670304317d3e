package com.google.android.material.datepicker

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.crypto2.ApiClient
import app.dialogs.DriverFilterPopup
import app.dialogs.DriverSortPopup
import app.dialogs.OrderDetailsPresenter
import app.dispatch.DispatchRunnable
import app.messages.chat.ReactionDialogFragment
import app.orderhistory.MenuViewHolder
import app.orderhistory.OrderDetailHelper
import app.orders.CarrierViewHolder
import app.orders.LanguageViewHolder
import app.prefs.PrefsHelper
import app.prefs.ViewUtils.showPopupAnchored
import app.prefs.ViewUtils.showTextPopup
import app.reviews.ReviewViewHolder
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.kyleduo.switchbutton.SwitchButton
import com.velsalor.dispatch.R
import com.velsalor.dispatch.settings.ui.main.fragments.AccountSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.LocationSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.NotificationSettingsFragment
import ui.adapters.AssignToSpinnerAdapter

/**
 * Click listener that acts on one captured value a; the case number says what a is and what the
 * click does.
 */
class OneValueClickListener(@JvmField val a: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // The toolbar's back arrow closes the screen, sliding it out to the right.
            1, 2 -> (a as Activity).run {
                finish()
                overridePendingTransition(R.anim.nothing, R.anim.right_out_percentage)
            }
            // The filter and sort labels open their popup under themselves.
            3 -> (a as DriverFilterPopup).run {
                popupWindow = showTextPopup(activity, binding.root, anchorView)
            }
            4 -> (a as DriverSortPopup).run {
                popupWindow = showTextPopup(activity, binding.b as ConstraintLayout, anchorView)
            }
            // The driver name acts as the driver image next to it.
            5 -> (a as OrderDetailsPresenter).viewBinding!!.driverImage.performClick()
            // A language row saves that language, marks only it, and restarts the screen in it.
            6 -> (a as LanguageViewHolder).run {
                val language = languageList[bindingAdapterPosition]
                PrefsHelper.putStringPref(itemView.context, "language_code", language.code)
                languageList.forEach { it.isSelected = it === language }
                bindingAdapter?.notifyDataSetChanged()
                listener.fragment.requireActivity().recreate()
            }
            // The rest of a carrier row acts as the row itself.
            7 -> (a as CarrierViewHolder).binding.driverLayout.performClick()
            // The reviewer name acts as the order number.
            8 -> (a as ReviewViewHolder).tvOrderNumber.performClick()
            // Shows or hides the delivery details.
            12 -> (a as OrderDetailHelper).binding.root.run {
                visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            // The row's menu icon opens its menu.
            13 -> (a as MenuViewHolder).run {
                menuWindow = showPopupAnchored(context, menuBinding.a() as ConstraintLayout, view, 0.25f, 0.7f)
            }
            // Options that are not enabled belong to a higher plan.
            14 -> upgrade((a as AssignToSpinnerAdapter).context)
            18 -> upgrade((a as NotificationSettingsFragment).requireContext())
            // Opens the change-password screen.
            15 -> DispatchRunnable(a as AccountSettingsFragment, 25).run()
            // The location row opens the place picker; its result sets the city.
            17 -> (a as LocationSettingsFragment).run {
                val activity = requireActivity()
                val key = getString(R.string.google_maps_key)
                if (!Places.isInitialized()) Places.initialize(activity.applicationContext, key)
                val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
                val country = activity.getSharedPreferences("countryShortName", 0).getString("countryShortName", "")
                activityResultLauncher.launch(
                    Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).setCountry(country).build(activity)
                )
            }
            // Declining the terms turns the service switch back off.
            19 -> ((a as androidx.appcompat.widget.SharedFiveViewBinding).d as SwitchButton).isChecked = false
            // A tapped reaction closes the reaction sheet and goes to the sheet's listener.
            else -> (a as ReactionDialogFragment).run {
                dismiss()
                clickListener?.onClick(view)
            }
        }
    }

    private fun upgrade(context: android.content.Context) =
        ApiClient.showMessage(context, context.getString(R.string.Please_login_to_your_Velsalor_web_dashboard_and_upgrade_your))
}

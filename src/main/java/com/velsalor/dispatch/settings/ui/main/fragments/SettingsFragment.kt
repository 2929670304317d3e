/*
 * Builds the settings menu screen. onCreateView inflates the layout, checks that all seven
 * ConstraintLayout entries exist, and wraps them in a SharedSevenViewBinding. onViewCreated then
 * reads that binding to give each entry a SettingsNavigationListener with its own index. It hides
 * entries by the stored user role, by the stored third-party flag and country code, and on
 * tablets. The binding is state shared between the view callbacks: it is set in onCreateView and
 * cleared in onDestroyView, so every binding!! must run between those two calls.
 */
package com.velsalor.dispatch.settings.ui.main.fragments

import android.os.Bundle
import android.support.v4.media.SharedSevenViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velsalor.dispatch.R
import com.velsalor.dispatch.settings.ui.main.viewmodels.SettingsViewModel
import app.utils.AppUtils
import app.settings.listeners.SettingsNavigationListener
import app.dispatch.network.EmployeeRole
import app.prefs.PrefsHelper
import app.prefs.ViewUtils

class SettingsFragment: Fragment()
{
    /**
     * Supplies stored values both to ViewUtils.getUserRole and to the direct prefs.getString reads
     * in onViewCreated.
     */
    private val prefs = PrefsHelper ()
    /**
     * Assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SettingsViewModel
    /**
     * Non-null only from a successful onCreateView until onDestroyView.
     */
    private var binding: SharedSevenViewBinding? = null
    override fun onCreateView (inflater: LayoutInflater, container: ViewGroup ?, savedInstanceState: Bundle ?): View
    {
        // With a null parent, the root's layout_ attributes from the XML are not applied against
        // the container.
        val itemView: View = inflater.inflate (R.layout.fragment_settings, null, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.ll_account_settings
        // Lookups run in a fixed order and stop at the first null, so views after a missing one
        // are never searched.
        val llAccountSettings = itemView.findViewById <ConstraintLayout>(id)
        if (llAccountSettings != null)
        {
            id = R.id.ll_business_settings
            val llBusinessSettings = itemView.findViewById <ConstraintLayout>(id)
            if (llBusinessSettings != null)
            {
                id = R.id.ll_customer_notification
                val llCustomerNotification = itemView.findViewById <ConstraintLayout>(id)
                if (llCustomerNotification != null)
                {
                    id = R.id.ll_dispatch_settings
                    val llDispatchSettings = itemView.findViewById <ConstraintLayout>(id)
                    if (llDispatchSettings != null)
                    {
                        id = R.id.ll_driver_settings
                        val ll_driver_settings = itemView.findViewById <ConstraintLayout>(id)
                        if (ll_driver_settings != null)
                        {
                            id = R.id.ll_location_settings
                            val llLocationSettings = itemView.findViewById <ConstraintLayout>(id)
                            if (llLocationSettings != null)
                            {
                                id = R.id.ll_third_party_delivery_settings_main
                                val llThirdPartyDeliverySettingsMain =
                                    itemView.findViewById <ConstraintLayout>(id)
                                if (llThirdPartyDeliverySettingsMain != null)
                                {
                                    // The cast throws ClassCastException if the layout's root is
                                    // not a LinearLayout; the seven views are passed in the same
                                    // order they were looked up.
                                    binding = SharedSevenViewBinding (
                                        itemView as LinearLayout,
                                        llAccountSettings,
                                        llBusinessSettings,
                                        llCustomerNotification,
                                        llDispatchSettings,
                                        ll_driver_settings, llLocationSettings,
                                        llThirdPartyDeliverySettingsMain,
                                        2
                                    )
                                    val root = binding!!.b as LinearLayout
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, and id still holds that lookup's id. If
        // ll_dispatch_settings is absent, the three checks before it pass, the fourth fails, and
        // the message names ll_dispatch_settings in getResourceName's package:type/entry form.
        val missingId = itemView.resources.getResourceName (id)
        throw NullPointerException ("Missing required view with ID: ".plus(missingId))
    }
    override fun onDestroyView ()
    {
        super.onDestroyView ()
        // Drops the view references while the fragment instance may live on, so any binding!!
        // after this point throws NullPointerException.
        binding = null
    }
    override fun onResume()
    {
        super.onResume()
        // Runs on every resume, so the title is set again whenever this fragment returns to the
        // foreground.
        AppUtils.setScreenTitle(R.string.Settings, context)
    }
    override fun onViewCreated (view: View, savedInstanceState: Bundle ?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment's own store, so the same SettingsViewModel survives
        // configuration changes. The listeners that follow each get this fragment and a distinct
        // index from 0 to 6.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[SettingsViewModel::class.java]
        (binding!!.i as ConstraintLayout).setOnClickListener(SettingsNavigationListener(this, 0))
        (binding!!.d as ConstraintLayout).setOnClickListener(SettingsNavigationListener(this, 1))
        (binding!!.f as ConstraintLayout).setOnClickListener(SettingsNavigationListener(this, 2))
        (binding!!.g as ConstraintLayout).setOnClickListener(SettingsNavigationListener(this, 3))
        (binding!!.e as ConstraintLayout).setOnClickListener(SettingsNavigationListener(this, 4))
        (binding!!.h as ConstraintLayout).setOnClickListener(SettingsNavigationListener(this, 5))
        (binding!!.c as ConstraintLayout).setOnClickListener(SettingsNavigationListener(this, 6))
        // Both dispatcher roles hide the same five entries, leaving i and f; the role is read
        // twice. The i entry is not touched here, because the block below decides its visibility.
        if(ViewUtils.getUserRole(requireContext(), prefs) == EmployeeRole.dispatcher_limited || ViewUtils.getUserRole(requireContext(), prefs) == EmployeeRole.dispatcher) {
            (binding!!.e as ConstraintLayout).visibility = View.GONE
            (binding!!.d as ConstraintLayout).visibility = View.GONE
            (binding!!.h as ConstraintLayout).visibility = View.GONE
            (binding!!.c as ConstraintLayout).visibility = View.GONE
            (binding!!.g as ConstraintLayout).visibility = View.GONE
        }
        context?.let { ctx ->
            val countryCode = prefs.getString(ctx, "countryCode")
            val thirdPartyEnabled = prefs.getString(ctx, "thirdPartyEnabled")
            // The flag is stored as a string and only the exact value "true" counts, so "TRUE" or
            // "1" does not. The flag wins over the country code. For example, flag "false" with
            // countryCode "+61" shows the entry, and with "+44" hides it.
            if (!thirdPartyEnabled.isNullOrEmpty() && thirdPartyEnabled == "true") {
                (binding!!.i as ConstraintLayout).visibility = View.VISIBLE
            } else if (!countryCode.isNullOrEmpty() && (countryCode == "+1" || countryCode == "+61")) {
                (binding!!.i as ConstraintLayout).visibility = View.VISIBLE
            } else {
                (binding!!.i as ConstraintLayout).visibility = View.GONE
            }
        }

        // Runs last and nothing shows these entries again, so on a tablet f and g stay hidden for
        // every role.
        if (ViewUtils.isTablet(requireActivity())) {
            (binding!!.f as ConstraintLayout).visibility = View.GONE
            (binding!!.g as ConstraintLayout).visibility = View.GONE
        }
    }
}

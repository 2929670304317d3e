/*
 * Inflates the location settings screen, checks that every required child view exists, and keeps
 * most of them in a LocationSettingsBinding that is valid only until onDestroyView. An
 * activity-result launcher is registered when the fragment is constructed. In onViewCreated, the
 * fragment-scoped view model loads settings, and the currency spinner gets an adapter and a
 * selection listener. Click and radio listeners go on the location container and the distance-unit
 * group, and hasUnsavedChanges is observed through the hosting activity. bindLocation runs last,
 * after every listener is attached.
 */
package com.velsalor.dispatch.settings.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import ui.adapters.CurrencySpinnerAdapter
import com.google.android.material.datepicker.OneValueClickListener
import com.velsalor.dispatch.R
import com.velsalor.dispatch.settings.ui.main.viewmodels.LocationSettingsViewModel
import com.wang.avi.AVLoadingIndicatorView
import contracts.ResultContract
import app.ui.binding.LocationSettingsBinding
import app.listeners.DispatchListener
import app.settings.listeners.SettingsRadioListener
import app.settings.listeners.SpinnerSelectionListener
import app.settings.listeners.ToggleActionCallback
import androidx.navigation.fragment.NavHostFragment
import observers.LiveDataObserver
import app.utils.AppUtils
import app.utils.AppUtils.setScreenTitle

class LocationSettingsFragment : Fragment() {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: LocationSettingsViewModel
    var navController: NavController? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! calls below depend on
     * that window.
     */
    @JvmField var binding: LocationSettingsBinding? = null
    /**
     * Registered in a property initializer, which runs while the fragment is constructed.
     * registerForActivityResult must be called before the fragment is created, so this timing
     * satisfies that requirement.
     */
    val activityResultLauncher =
        registerForActivityResult(ResultContract(), DispatchListener(this, 29))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment framework adds the returned root to the
        // container.
        val view = inflater.inflate(R.layout.fragment_location_settings, null, false)

        // Looks up a required child view, failing with the resource name of the missing one
        fun bindView(id: Int): View =
            AppUtils.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each ID is looked up even when its result is dropped, so a layout missing any of them
        // fails here; each cast throws if a view has an unexpected type.
        val checkBox = bindView(R.id.checkBox) as CheckBox
        bindView(R.id.cl_currency_spinner_container) as ConstraintLayout
        val clDistanceUnitContainer = bindView(R.id.cl_distance_unit_container) as ConstraintLayout
        val clLocationContainer = bindView(R.id.cl_location_container) as ConstraintLayout
        val clProgress = bindView(R.id.cl_progress) as ConstraintLayout
        val clTimeZoneContainer = bindView(R.id.cl_time_zone_container) as ConstraintLayout
        val etCountry = bindView(R.id.et_country) as EditText
        val etTimeZone = bindView(R.id.et_time_zone) as EditText
        val llCountry = bindView(R.id.ll_country) as LinearLayout
        val llTimeZone = bindView(R.id.ll_time_zone) as LinearLayout
        val loadingView = bindView(R.id.loadingView) as AVLoadingIndicatorView
        val rbKm = bindView(R.id.rb_km) as RadioButton
        val rbMile = bindView(R.id.rb_mile) as RadioButton
        val rgDistanceUnit = bindView(R.id.rg_distance_unit) as RadioGroup
        val rlSpinnerContainer = bindView(R.id.rl_spinner_container) as RelativeLayout
        val scrollView = bindView(R.id.scroll_view) as ScrollView
        val spinnerCurrency = bindView(R.id.spinner_currency) as Spinner
        bindView(R.id.textView3) as TextView
        val textView7 = bindView(R.id.textView7) as TextView
        val tvCity = bindView(R.id.tv_city) as TextView
        val tvCityContainer = bindView(R.id.tv_city_container) as LinearLayout
        bindView(R.id.tv_city_label) as TextView
        val tvCurrency = bindView(R.id.tv_currency) as TextView
        bindView(R.id.tv_distance_unit) as TextView
        bindView(R.id.tv_distance_unit_description) as TextView
        val tvLocationTitle = bindView(R.id.tv_location_title) as TextView
        val tvTimeZoneTitle = bindView(R.id.tv_time_zone_title) as TextView
        val view13 = bindView(R.id.view13)
        bindView(R.id.view41)

        // The root view must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        // Arguments follow the binding constructor's parameter order; the views whose lookups were
        // discarded above are not passed.
        binding = LocationSettingsBinding(
            root,
            checkBox, clDistanceUnitContainer, clLocationContainer, clProgress, clTimeZoneContainer,
            etCountry, etTimeZone, llCountry, llTimeZone, loadingView,
            rbKm, rbMile, rgDistanceUnit, rlSpinnerContainer, scrollView,
            spinnerCurrency, textView7, tvCity, tvCityContainer, tvCurrency,
            tvLocationTitle, tvTimeZoneTitle, view13
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance may still be kept, for example
        // on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setScreenTitle(R.string.Location_Settings, context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model survives configuration changes.
        viewModel = ViewModelProvider(this)[LocationSettingsViewModel::class.java]
        navController = NavHostFragment.findNavController(this)
        // Loading happens before the spinner adapter is built below, so the adapter sees whatever
        // currencies the view model holds after this call.
        viewModel.loadSettings(context)
        // Skipped entirely when the fragment has no context; in that case the currency spinner
        // gets neither an adapter nor a selection listener.
        context?.let {

            // The adapter is assigned first and the selection listener afterwards; both require
            // the spinner entry in the binding to be a Spinner.
            viewModel.let { viewModel ->
                (binding!!.spinnerCurrency as Spinner).adapter = CurrencySpinnerAdapter(it, viewModel.currencies)
            }
            (binding!!.spinnerCurrency as Spinner).onItemSelectedListener = SpinnerSelectionListener(this, 3)
        }

        // binding!! throws if the view was already destroyed. Both this listener and the radio
        // group's listener are attached before bindLocation runs at the end.
        binding!!.locationContainer.setOnClickListener(OneValueClickListener(this, 17))
        (binding!!.rgDistanceUnit as RadioGroup).setOnCheckedChangeListener(SettingsRadioListener(this, 2))

        // Inside run, this is the hosting activity, so the observer's lifetime follows the
        // activity's lifecycle rather than this fragment's view, and ToggleActionCallback also
        // receives the activity.
        activity?.run {
            viewModel.hasUnsavedChanges.observe(this, LiveDataObserver(12, ToggleActionCallback(this, 4)))
        }
        context?.let {

            // Called last, once the view model is loaded and every listener is in place; it needs
            // both a context and the live binding.
            viewModel.bindLocation(it, binding!!)
        }
    }


}

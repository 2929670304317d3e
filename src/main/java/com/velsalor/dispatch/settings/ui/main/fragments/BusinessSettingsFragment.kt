/*
 * Inflates fragment_business_settings, checks that each required child view is present and packs
 * most of them into a LocationSettingsBinding held in binding while the view exists. onViewCreated
 * gets the view model and nav controller and asks the view model to load settings. It then
 * attaches listeners to the business-type radio group, the two edit fields, the pickup address and
 * the driver-fleet switch, hands the binding to the view model and observes the unsaved-change
 * flag. onDeliveryTypeChanged handles a radio choice by showing or hiding the delivery info group
 * and writing the delivery mode, the delivery-only flag and the pickup details into the view
 * model's settings. placesLauncher is registered when the fragment object is constructed.
 */
package com.velsalor.dispatch.settings.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.ui.binding.LocationSettingsBinding
import app.listeners.DispatchListener
import com.google.android.material.chip.SettingsSwitchListener
import com.kyleduo.switchbutton.SwitchButton
import com.velsalor.dispatch.R
import com.velsalor.dispatch.models.BusinessType
import com.velsalor.dispatch.settings.ui.main.viewmodels.BusinessSettingsViewModel
import com.wang.avi.AVLoadingIndicatorView
import contracts.ResultContract
import app.settings.listeners.BusinessSettingsClickListener
import app.settings.listeners.BusinessSettingsTextWatcher
import app.settings.listeners.SettingsRadioListener
import app.settings.listeners.ToggleActionCallback
import observers.LiveDataObserver
import app.prefs.PrefsHelper
import app.utils.AppUtils.setScreenTitle

class BusinessSettingsFragment : Fragment() {
    /**
     * Obtained in onViewCreated from ViewModelProvider(this). onDeliveryTypeChanged reads
     * viewModel.settings, so that method must not run before onViewCreated.
     */
    lateinit var viewModel: BusinessSettingsViewModel
    /**
     * Set from findNavController() in onViewCreated, and reading it earlier throws.
     */
    lateinit var navController: NavController
    /**
     * Holds the current view's binding between onCreateView and onDestroyView.
     * onDeliveryTypeChanged dereferences it with !!, so calling that method while no view exists
     * throws.
     */
    @JvmField var binding: LocationSettingsBinding? = null
    /**
     * Registration happens in a field initializer, while the fragment is being constructed. This
     * meets the Activity Result API rule that registration must happen before the fragment is
     * created. Results from launches through this launcher go to the DispatchListener built with
     * this fragment and 28.
     */
    @JvmField val placesLauncher = registerForActivityResult(ResultContract(), DispatchListener(this, 28))

    /**
     * Binds the layout with one nested null check per required id. Of the 28 ids checked, 23 views
     * reach the binding. The other five (cl_business_type_container, tv_address_label,
     * tv_business_type_description, tv_maximum_description, tv_maximum_time) must exist but are
     * not kept.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent and not attached; the fragment manager adds it to
        // the container after onCreateView returns.
        val view: View = inflater.inflate(R.layout.fragment_business_settings, null, false)
        // Each required child is looked up in turn; i keeps the id of the one that is missing
        var i = R.id.cl_business_type_container
        // This container only has to exist and the result is not stored, yet a missing
        // cl_business_type_container still ends in the exception below.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, i) != null) {
            i = R.id.cl_maximum_time_container
            val clMaximumTimeContainer: ConstraintLayout? =
                ViewBindings.findChildViewById<ConstraintLayout>(view, i)
            if (clMaximumTimeContainer != null) {
                i = R.id.cl_own_driver_fleet
                val clOwnDriverFleet: ConstraintLayout? =
                    ViewBindings.findChildViewById<ConstraintLayout>(view, i)
                if (clOwnDriverFleet != null) {
                    i = R.id.cl_phone_number
                    val clPhoneNumber: ConstraintLayout? =
                        ViewBindings.findChildViewById<ConstraintLayout>(view, i)
                    if (clPhoneNumber != null) {
                        i = R.id.cl_progress
                        val clProgress: ConstraintLayout? =
                            ViewBindings.findChildViewById<ConstraintLayout>(view, i)
                        if (clProgress != null) {
                            i = R.id.et_maximum_time
                            val etMaximumTime: EditText? = ViewBindings.findChildViewById<EditText>(view, i)
                            if (etMaximumTime != null) {
                                i = R.id.et_phone_number_pick_up
                                val etPhoneNumberPickUp: EditText? =
                                    ViewBindings.findChildViewById<EditText>(view, i)
                                if (etPhoneNumberPickUp != null) {
                                    i = R.id.group_delivery_info
                                    // Group is a ConstraintLayout helper whose visibility applies
                                    // to every view it references. onDeliveryTypeChanged uses it
                                    // to show or hide the delivery info rows together.
                                    val groupDeliveryInfo: Group? =
                                        ViewBindings.findChildViewById<Group>(view, i)
                                    if (groupDeliveryInfo != null) {
                                        i = R.id.group_required
                                        val groupRequired: Group? =
                                            ViewBindings.findChildViewById<Group>(view, i)
                                        if (groupRequired != null) {
                                            i = R.id.ll_order_total
                                            val llOrderTotal: LinearLayout? =
                                                ViewBindings.findChildViewById<LinearLayout>(view, i)
                                            if (llOrderTotal != null) {
                                                i = R.id.loadingView
                                                val loadingView: AVLoadingIndicatorView? =
                                                    ViewBindings.findChildViewById<AVLoadingIndicatorView>(view, i)
                                                if (loadingView != null) {
                                                    i = R.id.rb_only_delivery
                                                    val rbOnlyDelivery: RadioButton? =
                                                        ViewBindings.findChildViewById<RadioButton>(view, i)
                                                    if (rbOnlyDelivery != null) {
                                                        i = R.id.rb_pickup_delivery
                                                        val rbPickupDelivery: RadioButton? =
                                                            ViewBindings.findChildViewById<RadioButton>(view, i)
                                                        if (rbPickupDelivery != null) {
                                                            i = R.id.rg_business_type
                                                            val rgBusinessType: RadioGroup? =
                                                                ViewBindings.findChildViewById<RadioGroup>(view, i)
                                                            if (rgBusinessType != null) {
                                                                i = R.id.switch_own_driver_fleet
                                                                val switchOwnDriverFleet: SwitchButton? =
                                                                    ViewBindings.findChildViewById<SwitchButton>(view, i)
                                                                if (switchOwnDriverFleet != null) {
                                                                    i = R.id.tv_address_label
                                                                    // tv_address_label is checked for presence only and
                                                                    // is not passed to the binding.
                                                                    if (ViewBindings.findChildViewById<TextView>(
                                                                            view, i
                                                                        ) != null
                                                                    ) {
                                                                        i = R.id.tv_address_pick_up
                                                                        val tvAddressPickUp: TextView? =
                                                                            ViewBindings.findChildViewById<TextView>(view, i)
                                                                        if (tvAddressPickUp != null) {
                                                                            i = R.id.tv_business_type
                                                                            val tvBusinessType: TextView? =
                                                                                ViewBindings.findChildViewById<TextView>(view, i)
                                                                            if (tvBusinessType != null) {
                                                                                i = R.id.tv_business_type_description
                                                                                // Like tv_address_label,
                                                                                // tv_business_type_description only has to be
                                                                                // present and is not kept.
                                                                                if (ViewBindings.findChildViewById<TextView>(
                                                                                        view, i
                                                                                    ) != null
                                                                                ) {
                                                                                    i =
                                                                                        R.id.tv_country_phone_code_pick_up
                                                                                    val tvCountryPhoneCodePickUp: TextView? =
                                                                                        ViewBindings.findChildViewById<TextView>(view, i)
                                                                                    if (tvCountryPhoneCodePickUp != null) {
                                                                                        i = R.id.tv_maximum_description
                                                                                        // tv_maximum_description and the next id,
                                                                                        // tv_maximum_time, are both presence-only checks.
                                                                                        // Neither view is kept, and tv_maximum_time is a
                                                                                        // different id from et_maximum_time.
                                                                                        if (ViewBindings.findChildViewById<TextView>(
                                                                                                view, i
                                                                                            ) != null
                                                                                        ) {
                                                                                            i =
                                                                                                R.id.tv_maximum_time
                                                                                            if (ViewBindings.findChildViewById<TextView>(
                                                                                                    view, i
                                                                                                ) != null
                                                                                            ) {
                                                                                                i =
                                                                                                    R.id.tv_ow_driver_fleet
                                                                                                val tvOwDriverFleet: TextView? =
                                                                                                    ViewBindings.findChildViewById<TextView>(
                                                                                                        view, i
                                                                                                    )
                                                                                                if (tvOwDriverFleet != null) {
                                                                                                    i =
                                                                                                        R.id.tv_phone_label
                                                                                                    val tvPhoneLabel: TextView? =
                                                                                                        ViewBindings.findChildViewById<TextView>(
                                                                                                            view, i
                                                                                                        )
                                                                                                    if (tvPhoneLabel != null) {
                                                                                                        i =
                                                                                                            R.id.tv_required_address
                                                                                                        val tvRequiredAddress: TextView? =
                                                                                                            ViewBindings.findChildViewById<TextView>(
                                                                                                                view, i
                                                                                                            )
                                                                                                        if (tvRequiredAddress != null) {
                                                                                                            i =
                                                                                                                R.id.tv_required_max_time
                                                                                                            val tvRequiredMaxTime: TextView? =
                                                                                                                ViewBindings.findChildViewById<TextView>(
                                                                                                                    view, i
                                                                                                                )
                                                                                                            if (tvRequiredMaxTime != null) {
                                                                                                                i =
                                                                                                                    R.id.tv_required_phone
                                                                                                                val tvRequiredPhone: TextView? =
                                                                                                                    ViewBindings.findChildViewById<TextView>(
                                                                                                                        view, i
                                                                                                                    )
                                                                                                                if (tvRequiredPhone != null) {
                                                                                                                    i =
                                                                                                                        R.id.view13
                                                                                                                    val view13: View? =
                                                                                                                        ViewBindings.findChildViewById<View>(
                                                                                                                            view, i
                                                                                                                        )
                                                                                                                    if (view13 != null && ViewBindings.findChildViewById<View>(
                                                                                                                            view, R.id.view13
                                                                                                                        ) != null
                                                                                                                    ) {
                                                                                                                        // The root is cast to ConstraintLayout, so the
                                                                                                                        // layout's top element must be one. The 23 arguments
                                                                                                                        // are positional and many share the TextView or
                                                                                                                        // ConstraintLayout type, so reordering them would
                                                                                                                        // compile but bind the wrong views.
                                                                                                                        return LocationSettingsBinding(
                                                                                                                            view as ConstraintLayout,
                                                                                                                            clMaximumTimeContainer,
                                                                                                                            clOwnDriverFleet,
                                                                                                                            clPhoneNumber,
                                                                                                                            clProgress,
                                                                                                                            etMaximumTime,
                                                                                                                            etPhoneNumberPickUp,
                                                                                                                            groupDeliveryInfo,
                                                                                                                            groupRequired,
                                                                                                                            llOrderTotal,
                                                                                                                            loadingView,
                                                                                                                            rbOnlyDelivery,
                                                                                                                            rbPickupDelivery,
                                                                                                                            rgBusinessType,
                                                                                                                            switchOwnDriverFleet,
                                                                                                                            tvAddressPickUp,
                                                                                                                            tvBusinessType,
                                                                                                                            tvCountryPhoneCodePickUp,
                                                                                                                            tvOwDriverFleet,
                                                                                                                            tvPhoneLabel,
                                                                                                                            tvRequiredAddress,
                                                                                                                            tvRequiredMaxTime,
                                                                                                                            tvRequiredPhone,
                                                                                                                            view13
                                                                                                                        ).also {
                                                                                                                            // The binding is stored before the root is returned;
                                                                                                                            // this is what binding!! in onViewCreated and
                                                                                                                            // onDeliveryTypeChanged depend on.
                                                                                                                            binding =
                                                                                                                                it
                                                                                                                        }.root
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Execution reaches this point only when some check failed, because the full chain returns
        // early. For example, with every view present except tv_phone_label, the last assignment
        // was R.id.tv_phone_label, and the message ends with that name in
        // package:id/tv_phone_label form.
        val resourceName: String = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the destroyed views. A fragment kept on the back stack gets a new binding on
        // its next onCreateView, and onDeliveryTypeChanged must not be called in between.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so the title is applied again whenever this screen returns to
        // the foreground.
        setScreenTitle(R.string.Business_Settings, context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(BusinessSettingsViewModel::class.java)
        navController = findNavController()
        // loadSettings receives the nullable context directly, while bindSettings below runs only
        // inside context?.let.
        viewModel.loadSettings(context)
        // binding!! holds here because onCreateView either stored the binding or threw before this
        // method runs.
        binding!!.let { binding: LocationSettingsBinding ->
                binding.rgBusinessType.setOnCheckedChangeListener(
                    SettingsRadioListener(
                        this, 0
                    )
                )
            // Each edit field gets its own watcher, built with this fragment and an integer: 0 for
            // the maximum time field, 1 for the pickup phone field.
            binding.etMaximumTime.addTextChangedListener(BusinessSettingsTextWatcher(this, 0))
            binding.etPhoneNumberPickUp.addTextChangedListener(
                BusinessSettingsTextWatcher(
                    this,
                    1
                )
            )
            // The pickup address is a clickable TextView rather than an edit field.
            // onDeliveryTypeChanged later reads its current text back as the pickup address.
            binding.tvAddressPickUp.setOnClickListener(
                BusinessSettingsClickListener(
                    this, 0
                )
            )
            // bindSettings receives the binding only when a context is available. It runs after
            // the radio, text and click listeners are attached but before the switch listener.
            context?.let { context ->
                viewModel.bindSettings(context, binding)
            }
            // The activity is the lifecycle owner here, so delivery follows the activity's state
            // rather than this fragment's view. The block is skipped when no activity is attached.
            activity?.let { fragmentActivity ->
                viewModel.hasUnsavedChanges.observe(
                    fragmentActivity,
                    LiveDataObserver(
                        9,
                        ToggleActionCallback(fragmentActivity, 1)
                    )
                )
            }
            // This listener is attached last, after bindSettings, so any state bindSettings sets
            // on the switch does not pass through it.
            binding.switchOwnDriverFleet.setOnCheckedChangeListener(SettingsSwitchListener(this, 1))
        }
    }

    /**
     * Applies a business-type radio choice. checkedId is compared only with R.id.rb_only_delivery,
     * so rb_pickup_delivery, any other id and the -1 a RadioGroup reports when cleared all take
     * the same non-delivery path.
     */
    fun onDeliveryTypeChanged(checkedId: Int) {
        // Starts false and becomes true only for the only-delivery choice. It is written to
        // settings only when a businessType is present.
        var isDeliveryOnly = false
        binding!!.let {
            if (checkedId == R.id.rb_only_delivery) {
                // Making the Group visible shows every view it references at once.
                binding!!.groupDeliveryInfo.visibility = View.VISIBLE
            } else {
                binding!!.groupDeliveryInfo.visibility = View.GONE
                // settings!! throws if settings is not loaded yet. On this path deliveryMode
                // becomes HYBRID, while the only-delivery path leaves deliveryMode as it was.
                viewModel.settings!!.deliveryMode = "HYBRID"
                // On this path the changed state is recomputed here, before
                // businessType.isDeliveryOnly is updated, and again at the end of the method.
                viewModel.updateChangedState()
            }
            // These are safe calls, so a null settings or businessType skips the flag instead of
            // throwing, unlike settings!! in the branch above.
            val businessType: BusinessType? = viewModel.settings?.businessType
            if (businessType != null) {
                if (checkedId == R.id.rb_only_delivery) {
                    isDeliveryOnly = true
                }
                // Example: checkedId == R.id.rb_pickup_delivery stores false, and checkedId ==
                // R.id.rb_only_delivery stores true.
                businessType.isDeliveryOnly = isDeliveryOnly
            }
            if (checkedId == R.id.rb_only_delivery) {
                // setPickUpAddress runs before the name is written below. If it creates or
                // replaces fixedPickUpAddress, the name is therefore set on that new object.
                viewModel.setPickUpAddress(binding!!.tvAddressPickUp.text.toString())
                // llOrderTotal's context serves only as a Context for reading preferences. Each
                // nested let skips silently when settings, businessType or fixedPickUpAddress is
                // null.
                binding!!.llOrderTotal.context?.let { context ->
                    viewModel.settings?.let { settingsResponse ->
                        settingsResponse.businessType?.fixedPickUpAddress?.let {
                            // The pickup name comes from the stored companyName preference, not
                            // from any field on this screen.
                            it.pickUpName = PrefsHelper.getStringPref(context, "companyName")
                        }
                    }
                }
                // The pickup number is read from the pickup phone field at the moment of the
                // choice; later edits to that field reach the watcher attached in onViewCreated.
                viewModel.setPickUpNumber(binding!!.etPhoneNumberPickUp.text.toString())
            }
            // This final recompute runs after every write in this method, on both the
            // only-delivery and the other path.
            viewModel.updateChangedState()
        }
    }
}

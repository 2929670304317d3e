package com.velsalor.dispatch.settings.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.kyleduo.switchbutton.SwitchButton
import com.velsalor.dispatch.R
import com.velsalor.dispatch.settings.ui.main.viewmodels.DispatchSettingsViewModel
import com.wang.avi.AVLoadingIndicatorView
import app.ui.binding.DispatchSettingsBinding
import app.settings.listeners.FragmentActionListener
import androidx.navigation.fragment.NavHostFragment
import app.utils.AppUtils
import app.utils.AppUtils.setScreenTitle

class DispatchSettingsFragment : Fragment() {

    lateinit var viewModel: DispatchSettingsViewModel
    var navController: NavController? = null
    var binding: DispatchSettingsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and not attached; the fragment manager attaches the returned
        // root to the container itself.
        val view = inflater.inflate(R.layout.fragment_dispatch_settings, null, false)

        // Looks up a required child view, failing with the resource name of the missing one
        fun bindView(id: Int): View =
            AppUtils.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val clAllowBatchingContainer = bindView(R.id.cl_allow_batching_container) as ConstraintLayout
        val clAreaRadiusContainer = bindView(R.id.cl_area_radius_container) as ConstraintLayout
        val clAssignedToSpinnerContainer = bindView(R.id.cl_assigned_to_spinner_container) as ConstraintLayout
        bindView(R.id.cl_auto_dispatch_container) as ConstraintLayout
        bindView(R.id.cl_dispatch_time_window_container) as ConstraintLayout
        val clMaximumOrderContainer = bindView(R.id.cl_maximum_order_container) as ConstraintLayout
        val clOrderPrepTimeContainer = bindView(R.id.cl_order_prep_time_container) as ConstraintLayout
        val clProgress = bindView(R.id.cl_progress) as ConstraintLayout
        val etAreaRadius = bindView(R.id.et_area_radius) as EditText
        val etDispatchTimeWindow = bindView(R.id.et_dispatch_time_window) as EditText
        val etMaximumAssignedOrder = bindView(R.id.et_maximum_assigned_order) as EditText
        bindView(R.id.ll_area_radius_input_container) as LinearLayout
        bindView(R.id.ll_maximum_assigned_input_container) as LinearLayout
        bindView(R.id.ll_time_window_input_container) as LinearLayout
        bindView(R.id.loadingView) as AVLoadingIndicatorView
        val rbHigh = bindView(R.id.rb_high) as RadioButton
        val rbLow = bindView(R.id.rb_low) as RadioButton
        val rbMedium = bindView(R.id.rb_medium) as RadioButton
        val rgBatchLevel = bindView(R.id.rg_batch_level) as RadioGroup
        bindView(R.id.rl_order_prep_spinner_container) as RelativeLayout
        bindView(R.id.rl_spinner_container) as RelativeLayout
        val spinnerAssignTo = bindView(R.id.spinner_assign_to) as Spinner
        val spinnerOrderPrepTime = bindView(R.id.spinner_order_prep_time) as Spinner
        val switchAutoDispatch = bindView(R.id.switch_auto_dispatch) as SwitchButton
        val tvAreaRadius = bindView(R.id.tv_area_radius) as TextView
        bindView(R.id.tv_assign_to) as TextView
        bindView(R.id.tv_auto_dispatch) as TextView
        bindView(R.id.tv_auto_dispatch_description) as TextView
        bindView(R.id.tv_batch_level_des) as TextView
        bindView(R.id.tv_batching_level) as TextView
        bindView(R.id.tv_dispatch_time_window) as TextView
        bindView(R.id.tv_dispatch_time_window_description) as TextView
        bindView(R.id.tv_maximum_order) as TextView
        bindView(R.id.tv_order_prep_time) as TextView
        bindView(R.id.view14)

        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        // Every lookup above has already succeeded, so the binding is built only from views that
        // exist.
        binding = DispatchSettingsBinding(
            root,
            clAllowBatchingContainer, clAreaRadiusContainer, clAssignedToSpinnerContainer, clMaximumOrderContainer,
            clOrderPrepTimeContainer, clProgress, etAreaRadius, etDispatchTimeWindow, etMaximumAssignedOrder,
            rbHigh, rbLow, rbMedium, rgBatchLevel,
            spinnerAssignTo, spinnerOrderPrepTime, switchAutoDispatch, tvAreaRadius
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared to stop holding the
        // destroyed hierarchy. Later reads must handle null.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is set again when the screen returns from the back
        // stack.
        setScreenTitle(R.string.Dispatch_Settings, context)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model instance comes back after a
        // configuration change. The field is reassigned each time a view is created.
        viewModel = ViewModelProvider(this)[DispatchSettingsViewModel::class.java]
        navController = NavHostFragment.findNavController(this)
        viewModel.loadSettings(context)
        // onCreateView has already assigned binding here, so the safe call only matters if that
        // order changes.
        viewModel.fetchAutoDispatchSettings(requireContext(), binding?.progressContainer, FragmentActionListener(this, 0))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

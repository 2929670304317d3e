/*
 * Shows a settings screen for third-party order auto-assignment and keeps its views and view model
 * in step. onCreateView inflates the layout and looks up each required child view by hand. It
 * packs them into a ThirdPartyAutoAssignBinding, or throws a NullPointerException that names the
 * first view it could not find. onViewCreated then gets a view model scoped to this fragment and
 * asks it to load settings and to fetch auto-dispatch settings, passing the progress container and
 * a listener. The other methods restyle the two mode tabs, mark one edit icon as selected, or send
 * the view model's settings through SettingsViewModel.sendSettings. binding is the shared state:
 * onCreateView sets it, onDestroyView clears it, and every helper checks it for null first.
 */
package com.velsalor.dispatch.settings.ui.main.fragments

import android.os.Bundle
import android.support.v4.media.SharedSevenViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.SharedFourViewBinding
import androidx.recyclerview.widget.RecyclerView
import app.settings.callbacks.DispatchSettingsCallback
import com.kyleduo.switchbutton.SwitchButton
import com.velsalor.dispatch.R
import com.velsalor.dispatch.settings.ui.main.viewmodels.ThirdPartyAutoAssignViewModel
import com.velsalor.dispatch.settings.SettingsViewModel
import com.wang.avi.AVLoadingIndicatorView
import androidx.core.content.ContextCompat
import app.ui.binding.ThirdPartyAutoAssignBinding
import app.settings.listeners.FragmentActionListener
import app.utils.AppUtils

/**
 * As a Fragment, the framework creates and recreates this class, which relies on the no-argument
 * constructor. Any setup therefore happens in the lifecycle callbacks below and not in a
 * constructor.
 */
class ThirdPartyAutoAssignFragment : Fragment() {
    @JvmField var binding: ThirdPartyAutoAssignBinding? = null
    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException,
     * which is why openSettingsEditor checks isInitialized before using it.
     */
    lateinit var viewModel: ThirdPartyAutoAssignViewModel

    companion object {
        /**
         * Compile-time constant of value 0, inlined wherever it is referenced and reachable
         * without an instance.
         */
        const val defaultState = 0
    }

    /**
     * Styles the two mode tabs so that one looks selected. The choice is by reference equality
     * with llThirdParty: passing llThirdParty selects the third-party tab. Any other layout,
     * llHybrid or not, takes the else branch and selects hybrid. Does nothing when binding is
     * null. The tint calls use requireContext, which throws if the fragment is not attached.
     */
    fun highlightSelectedTab(layout: LinearLayout) {
        binding?.let { binding ->
            if (layout == binding.llThirdParty) {
                // The chosen tab gets the left-rounded selected background, and resource id 0
                // removes the other tab's background.
                binding.llThirdParty.setBackgroundResource(R.drawable.bg_selected_left)
                binding.llHybrid.setBackgroundResource(0)
                // Selection state is set alongside the backgrounds, so anything that reads
                // isSelected on the tabs sees the same choice the backgrounds show.
                binding.llThirdParty.setSelected(true)
                binding.llHybrid.setSelected(false)

                // The selected icon is tinted white and the other black. Both icons must already
                // have a drawable, or the call to setTint throws a NullPointerException.
                binding.ivThirdParty.getDrawable().setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.ivHybrid.getDrawable().setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )

                // Icon backgrounds swap as well, so only the selected tab's icon sits on
                // bg_pod_image_selected.
                binding.ivHybrid.setBackgroundResource(R.drawable.bg_pod_image)
                binding.ivThirdParty.setBackgroundResource(R.drawable.bg_pod_image_selected)
            } else {

                // Mirror of the branch above. Hybrid gets the right-rounded background, the white
                // tint and the selected pod image. Third party goes back to no background, a black
                // tint and the plain pod image.
                binding.llThirdParty.setBackgroundResource(0)
                binding.llHybrid.setBackgroundResource(R.drawable.bg_selected_right)
                binding.llThirdParty.setSelected(false)
                binding.llHybrid.setSelected(true)


                binding.ivThirdParty.getDrawable().setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black
                    )
                )
                binding.ivHybrid.getDrawable().setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.ivHybrid.setBackgroundResource(R.drawable.bg_pod_image_selected)
                binding.ivThirdParty.setBackgroundResource(R.drawable.bg_pod_image)
            }
        }
    }

    /**
     * Leaves exactly one edit icon marked as selected. All six edit icons are cleared first, then
     * view is selected. If view is one of the six, it ends up the only one selected. If it is any
     * other ImageView, all six stay cleared and view is selected as well.
     */
    fun selectOnlyIcon(view: ImageView) {
        // Returns early once the view has been destroyed, so the !! accesses that follow run only
        // with a binding that was non-null at this check.
        if (binding == null) return
        binding!!.ivAssignOrderWhenEdit.isSelected = false
        binding!!.ivFeeExceedsEdit.isSelected = false
        binding!!.ivMaximumAssignOrdersEdit.isSelected = false
        binding!!.ivSendToThirdPartyEdit.isSelected = false
        binding!!.ivThirdPartyDriverSelectionEdit.isSelected = false
        binding!!.ivTipAdjustmentEdit.isSelected = false
        // Selecting comes last on purpose. If view is one of the six and were selected before the
        // clearing, it would be cleared again and nothing would stay selected.
        view.isSelected = true
    }

    /**
     * Sends the view model's current settings through SettingsViewModel.sendSettings with a
     * DispatchSettingsCallback built from the context, view model, binding and the value 3. There
     * are three outcomes. If viewModel was never assigned, a short toast appears. If binding is
     * null, nothing happens and nothing is reported. Otherwise the settings are sent.
     */
    fun openSettingsEditor() {
        if (!::viewModel.isInitialized) {
            // The third argument, 0, is Toast.LENGTH_SHORT. The context comes from getContext and
            // is not checked for null.
            Toast.makeText(getContext(), "Something wrong! please restart the app", 0).show()
        } else {
            // Copying the properties into locals lets the null check on binding smart-cast it. It
            // also ensures the same instances reach both sendSettings and the callback.
            val vm = viewModel
            val context = getContext()
            val binding = binding
            if (binding != null) {
                // settings must already be non-null here. Otherwise !! throws a
                // NullPointerException before anything is sent.
                val settings = vm.settings!!
                // The context passed here and into the callback comes from getContext and may be
                // null if the fragment is detached, because requireContext is not used on this
                // path.
                SettingsViewModel.sendSettings(
                    context,
                    vm.prefs,
                    settings,
                    DispatchSettingsCallback(context, vm, binding, 3)
                )
            }
        }
    }

    /**
     * Builds ThirdPartyAutoAssignBinding by hand from the inflated layout, stores it in binding
     * and returns its root view. The layout is inflated with a null parent and attachToRoot set to
     * false. The root's XML layout params are therefore not resolved against a container, and the
     * fragment framework attaches the returned view itself.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val inflate = layoutInflater.inflate(R.layout.fragment_third_party_auto_assign, null, false)
        // Holds the id currently being looked up. It starts at the first id so that a failure on
        // the very first lookup is reported under the right name.
        var missingId = R.id.cl_assign_order_when
        // Every required view is looked up in layout order; the first missing one is reported below
        run lookup@{
            // Some lookups only confirm that a view exists and then discard it. The layout must
            // still contain these views or onCreateView throws, even though the binding never
            // holds them.
            if ((AppUtils.findChildViewById(R.id.cl_assign_order_when, inflate) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.cl_assignment_mode
            if ((AppUtils.findChildViewById(R.id.cl_assignment_mode, inflate) as LinearLayout?) == null) return@lookup
            missingId = R.id.cl_assignment_mode_container
            if ((AppUtils.findChildViewById(R.id.cl_assignment_mode_container, inflate) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.cl_assignment_rules
            if ((AppUtils.findChildViewById(R.id.cl_assignment_rules, inflate) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.cl_fee_exceeds
            if ((AppUtils.findChildViewById(R.id.cl_fee_exceeds, inflate) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.cl_fee_exceeds_container
            // On a null result, the elvis return@lookup leaves the run block with missingId still
            // set to this view's id, so the throw after the block names it.
            val clFeeExceedsContainer =
                AppUtils.findChildViewById(R.id.cl_fee_exceeds_container, inflate) as ConstraintLayout? ?: return@lookup
            missingId = R.id.cl_in_house_settings
            if ((AppUtils.findChildViewById(R.id.cl_in_house_settings, inflate) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.cl_maximum_assign_orders
            if ((AppUtils.findChildViewById(R.id.cl_maximum_assign_orders, inflate) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.cl_progress
            // clProgress is stored in the binding, and onViewCreated later hands it to
            // fetchAutoDispatchSettings.
            val clProgress =
                AppUtils.findChildViewById(R.id.cl_progress, inflate) as ConstraintLayout? ?: return@lookup
            missingId = R.id.cl_send_to_third_party
            if ((AppUtils.findChildViewById(R.id.cl_send_to_third_party, inflate) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.cl_third_party_dispatch_container
            val clThirdPartyDispatchContainer =
                AppUtils.findChildViewById(R.id.cl_third_party_dispatch_container, inflate) as ConstraintLayout? ?: return@lookup
            missingId = R.id.cl_third_party_driver_selection
            if ((AppUtils.findChildViewById(R.id.cl_third_party_driver_selection, inflate) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.cl_third_party_settings
            if ((AppUtils.findChildViewById(R.id.cl_third_party_settings, inflate) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.cl_tip_adjustment
            if ((AppUtils.findChildViewById(R.id.cl_tip_adjustment, inflate) as ConstraintLayout?) == null) return@lookup
            missingId = R.id.cl_tip_adjustment_container
            val clTipAdjustmentContainer =
                AppUtils.findChildViewById(R.id.cl_tip_adjustment_container, inflate) as ConstraintLayout? ?: return@lookup
            missingId = R.id.et_maximum_assign_orders
            val etMaximumAssignOrders =
                AppUtils.findChildViewById(R.id.et_maximum_assign_orders, inflate) as EditText? ?: return@lookup
            missingId = R.id.et_send_to_third_party
            val etSendToThirdParty =
                AppUtils.findChildViewById(R.id.et_send_to_third_party, inflate) as EditText? ?: return@lookup
            missingId = R.id.group_in_house
            val groupInHouse =
                AppUtils.findChildViewById(R.id.group_in_house, inflate) as LinearLayout? ?: return@lookup
            missingId = R.id.group_third_party
            val groupThirdParty =
                AppUtils.findChildViewById(R.id.group_third_party, inflate) as LinearLayout? ?: return@lookup

            // Included layouts are checked in two stages. A missing include root is reported
            // through missingId, like any other view. A missing child inside it throws at once
            // with that child's own name, because at that point missingId still holds the
            // include's id.
            missingId = R.id.include_fee_exceeds_layout
            val includeFeeExceedsLayout =
                AppUtils.findChildViewById(R.id.include_fee_exceeds_layout, inflate) ?: return@lookup
            // The lookups for these children start from the include root, not from inflate. That
            // holds even for ids such as cl_fee_exceeds and tv_fee_exceeds_title, which are also
            // looked up from inflate elsewhere in this block.
            val clFeeExceeds = AppUtils.findChildViewById(R.id.cl_fee_exceeds, includeFeeExceedsLayout) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + includeFeeExceedsLayout.resources.getResourceName(R.id.cl_fee_exceeds)
                )
            // Unchecked cast: an include root that is not a ConstraintLayout fails with a
            // ClassCastException, not with the missing-view message.
            val feeExceedsRoot = includeFeeExceedsLayout as ConstraintLayout
            val etFeeExceeds = AppUtils.findChildViewById(R.id.et_fee_exceeds, includeFeeExceedsLayout) as EditText?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + includeFeeExceedsLayout.resources.getResourceName(R.id.et_fee_exceeds)
                )
            val tvFeeExceedsTitle = AppUtils.findChildViewById(R.id.tv_fee_exceeds_title, includeFeeExceedsLayout) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + includeFeeExceedsLayout.resources.getResourceName(R.id.tv_fee_exceeds_title)
                )
            // feeExceedsRoot is passed in both the first and the third constructor positions, so
            // those two binding slots point to the same view.
            val feeExceedsBinding = SharedFourViewBinding(feeExceedsRoot, clFeeExceeds, feeExceedsRoot, etFeeExceeds, tvFeeExceedsTitle, 6)

            // Uses the same two-stage scheme as the fee include. missingId names the include
            // itself, while its six children throw directly with their own names.
            missingId = R.id.include_tip_adjustment_layout
            val includeTipAdjustmentLayout =
                AppUtils.findChildViewById(R.id.include_tip_adjustment_layout, inflate) ?: return@lookup
            val clDefaultTipAmount = AppUtils.findChildViewById(R.id.cl_default_tip_amount, includeTipAdjustmentLayout) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + includeTipAdjustmentLayout.resources.getResourceName(R.id.cl_default_tip_amount)
                )
            val clMinimumTipsContainer = AppUtils.findChildViewById(R.id.cl_minimum_tips_container, includeTipAdjustmentLayout) as ConstraintLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + includeTipAdjustmentLayout.resources.getResourceName(R.id.cl_minimum_tips_container)
                )
            // The same unchecked cast as for the fee include, so a root of the wrong type fails
            // with a ClassCastException here.
            val tipAdjustmentRoot = includeTipAdjustmentLayout as ConstraintLayout
            val etDefaultTipAmount = AppUtils.findChildViewById(R.id.et_default_tip_amount, includeTipAdjustmentLayout) as EditText?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + includeTipAdjustmentLayout.resources.getResourceName(R.id.et_default_tip_amount)
                )
            val etMinimumTips = AppUtils.findChildViewById(R.id.et_minimum_tips, includeTipAdjustmentLayout) as EditText?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + includeTipAdjustmentLayout.resources.getResourceName(R.id.et_minimum_tips)
                )
            val tvDefaultTipAmountTile = AppUtils.findChildViewById(R.id.tv_default_tip_amount_tile, includeTipAdjustmentLayout) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + includeTipAdjustmentLayout.resources.getResourceName(R.id.tv_default_tip_amount_tile)
                )
            val tvMinimumTipsTitle = AppUtils.findChildViewById(R.id.tv_minimum_tips_title, includeTipAdjustmentLayout) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + includeTipAdjustmentLayout.resources.getResourceName(R.id.tv_minimum_tips_title)
                )
            // The include root again fills two positions, the first and the fourth. The remaining
            // arguments are the two containers, two inputs and two titles, in that order.
            val tipAdjustmentBinding = SharedSevenViewBinding(
                tipAdjustmentRoot, clDefaultTipAmount, clMinimumTipsContainer, tipAdjustmentRoot,
                etDefaultTipAmount, etMinimumTips, tvDefaultTipAmountTile, tvMinimumTipsTitle, 3
            )

            // From here on, lookups go back to inflate, and each failure is reported through
            // missingId.
            missingId = R.id.iv_assign_order_when_edit
            val ivAssignOrderWhenEdit =
                AppUtils.findChildViewById(R.id.iv_assign_order_when_edit, inflate) as ImageView? ?: return@lookup
            missingId = R.id.iv_fee_exceeds_edit
            val ivFeeExceedsEdit =
                AppUtils.findChildViewById(R.id.iv_fee_exceeds_edit, inflate) as ImageView? ?: return@lookup
            // ivHybrid and ivThirdParty, together with llHybrid and llThirdParty below, are the
            // views that highlightSelectedTab restyles.
            missingId = R.id.iv_hybrid
            val ivHybrid =
                AppUtils.findChildViewById(R.id.iv_hybrid, inflate) as ImageView? ?: return@lookup
            missingId = R.id.iv_maximum_assign_orders_edit
            // The six edit icons looked up in this stretch are the ones selectOnlyIcon clears
            // before it selects one.
            val ivMaximumAssignOrdersEdit =
                AppUtils.findChildViewById(R.id.iv_maximum_assign_orders_edit, inflate) as ImageView? ?: return@lookup
            missingId = R.id.iv_send_to_third_party_edit
            val ivSendToThirdPartyEdit =
                AppUtils.findChildViewById(R.id.iv_send_to_third_party_edit, inflate) as ImageView? ?: return@lookup
            missingId = R.id.iv_third_party
            val ivThirdParty =
                AppUtils.findChildViewById(R.id.iv_third_party, inflate) as ImageView? ?: return@lookup
            missingId = R.id.iv_third_party_driver_selection_edit
            val ivThirdPartyDriverSelectionEdit =
                AppUtils.findChildViewById(R.id.iv_third_party_driver_selection_edit, inflate) as ImageView? ?: return@lookup
            missingId = R.id.iv_tip_adjustment_edit
            val ivTipAdjustmentEdit =
                AppUtils.findChildViewById(R.id.iv_tip_adjustment_edit, inflate) as ImageView? ?: return@lookup
            missingId = R.id.ll_hybrid
            val llHybrid =
                AppUtils.findChildViewById(R.id.ll_hybrid, inflate) as LinearLayout? ?: return@lookup
            missingId = R.id.ll_maximum_assign_orders_container
            val llMaximumAssignOrdersContainer =
                AppUtils.findChildViewById(R.id.ll_maximum_assign_orders_container, inflate) as LinearLayout? ?: return@lookup
            missingId = R.id.ll_send_to_third_party_container
            val llSendToThirdPartyContainer =
                AppUtils.findChildViewById(R.id.ll_send_to_third_party_container, inflate) as LinearLayout? ?: return@lookup
            missingId = R.id.ll_third_party
            val llThirdParty =
                AppUtils.findChildViewById(R.id.ll_third_party, inflate) as LinearLayout? ?: return@lookup
            missingId = R.id.loadingView
            // The loading indicator only has to be present. Unlike clProgress, it is not kept in
            // the binding.
            if ((AppUtils.findChildViewById(R.id.loadingView, inflate) as AVLoadingIndicatorView?) == null) return@lookup
            missingId = R.id.recyclerView
            val recyclerView =
                AppUtils.findChildViewById(R.id.recyclerView, inflate) as RecyclerView? ?: return@lookup
            missingId = R.id.rl_assign_order_when_container
            val rlAssignOrderWhenContainer =
                AppUtils.findChildViewById(R.id.rl_assign_order_when_container, inflate) as RelativeLayout? ?: return@lookup
            missingId = R.id.rl_third_party_driver_selection_container
            val rlThirdPartyDriverSelectionContainer =
                AppUtils.findChildViewById(R.id.rl_third_party_driver_selection_container, inflate) as RelativeLayout? ?: return@lookup
            missingId = R.id.scrollview
            if ((AppUtils.findChildViewById(R.id.scrollview, inflate) as ScrollView?) == null) return@lookup
            missingId = R.id.spinner_assign_order_when
            val spinnerAssignOrderWhen =
                AppUtils.findChildViewById(R.id.spinner_assign_order_when, inflate) as Spinner? ?: return@lookup
            missingId = R.id.spinner_third_party_driver_selection
            val spinnerThirdPartyDriverSelection =
                AppUtils.findChildViewById(R.id.spinner_third_party_driver_selection, inflate) as Spinner? ?: return@lookup
            missingId = R.id.switch_third_party_dispatch
            val switchThirdPartyDispatch =
                AppUtils.findChildViewById(R.id.switch_third_party_dispatch, inflate) as SwitchButton? ?: return@lookup
            missingId = R.id.tv_add_new_rule_button
            val tvAddNewRuleButton =
                AppUtils.findChildViewById(R.id.tv_add_new_rule_button, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_assign_order_when_button
            val tvAssignOrderWhenButton =
                AppUtils.findChildViewById(R.id.tv_assign_order_when_button, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_assign_order_when_description
            val tvAssignOrderWhenDescription =
                AppUtils.findChildViewById(R.id.tv_assign_order_when_description, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_assign_order_when_title
            if ((AppUtils.findChildViewById(R.id.tv_assign_order_when_title, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_assign_order_when_value
            val tvAssignOrderWhenValue =
                AppUtils.findChildViewById(R.id.tv_assign_order_when_value, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_assignment_mode_description
            if ((AppUtils.findChildViewById(R.id.tv_assignment_mode_description, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_assignment_mode_title
            if ((AppUtils.findChildViewById(R.id.tv_assignment_mode_title, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_assignment_rules_description
            if ((AppUtils.findChildViewById(R.id.tv_assignment_rules_description, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_assignment_rules_title
            if ((AppUtils.findChildViewById(R.id.tv_assignment_rules_title, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_fee_exceeds_button
            val tvFeeExceedsButton =
                AppUtils.findChildViewById(R.id.tv_fee_exceeds_button, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_fee_exceeds_description
            val tvFeeExceedsDescription =
                AppUtils.findChildViewById(R.id.tv_fee_exceeds_description, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_fee_exceeds_title
            if ((AppUtils.findChildViewById(R.id.tv_fee_exceeds_title, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_fee_exceeds_value
            val tvFeeExceedsValue =
                AppUtils.findChildViewById(R.id.tv_fee_exceeds_value, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_hybrid
            if ((AppUtils.findChildViewById(R.id.tv_hybrid, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_in_house_settings_description
            if ((AppUtils.findChildViewById(R.id.tv_in_house_settings_description, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_in_house_settings_title
            if ((AppUtils.findChildViewById(R.id.tv_in_house_settings_title, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_maximum_assign_orders_button
            val tvMaximumAssignOrdersButton =
                AppUtils.findChildViewById(R.id.tv_maximum_assign_orders_button, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_maximum_assign_orders_description
            val tvMaximumAssignOrdersDescription =
                AppUtils.findChildViewById(R.id.tv_maximum_assign_orders_description, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_maximum_assign_orders_title
            if ((AppUtils.findChildViewById(R.id.tv_maximum_assign_orders_title, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_maximum_assign_orders_value
            val tvMaximumAssignOrdersValue =
                AppUtils.findChildViewById(R.id.tv_maximum_assign_orders_value, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_send_to_third_party_button
            val tvSendToThirdPartyButton =
                AppUtils.findChildViewById(R.id.tv_send_to_third_party_button, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_send_to_third_party_description
            val tvSendToThirdPartyDescription =
                AppUtils.findChildViewById(R.id.tv_send_to_third_party_description, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_send_to_third_party_title
            if ((AppUtils.findChildViewById(R.id.tv_send_to_third_party_title, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_send_to_third_party_value
            val tvSendToThirdPartyValue =
                AppUtils.findChildViewById(R.id.tv_send_to_third_party_value, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_third_party
            if ((AppUtils.findChildViewById(R.id.tv_third_party, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_third_party_dispatch_description
            if ((AppUtils.findChildViewById(R.id.tv_third_party_dispatch_description, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_third_party_dispatch_title
            if ((AppUtils.findChildViewById(R.id.tv_third_party_dispatch_title, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_third_party_driver_selection_button
            val tvThirdPartyDriverSelectionButton =
                AppUtils.findChildViewById(R.id.tv_third_party_driver_selection_button, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_third_party_driver_selection_description
            val tvThirdPartyDriverSelectionDescription =
                AppUtils.findChildViewById(R.id.tv_third_party_driver_selection_description, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_third_party_driver_selection_title
            if ((AppUtils.findChildViewById(R.id.tv_third_party_driver_selection_title, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_third_party_driver_selection_value
            val tvThirdPartyDriverSelectionValue =
                AppUtils.findChildViewById(R.id.tv_third_party_driver_selection_value, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_third_party_settings_description
            if ((AppUtils.findChildViewById(R.id.tv_third_party_settings_description, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_third_party_settings_title
            if ((AppUtils.findChildViewById(R.id.tv_third_party_settings_title, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_tip_adjustment_button
            val tvTipAdjustmentButton =
                AppUtils.findChildViewById(R.id.tv_tip_adjustment_button, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_tip_adjustment_description
            val tvTipAdjustmentDescription =
                AppUtils.findChildViewById(R.id.tv_tip_adjustment_description, inflate) as TextView? ?: return@lookup
            missingId = R.id.tv_tip_adjustment_title
            if ((AppUtils.findChildViewById(R.id.tv_tip_adjustment_title, inflate) as TextView?) == null) return@lookup
            missingId = R.id.tv_tip_adjustment_value
            val tvTipAdjustmentValue =
                AppUtils.findChildViewById(R.id.tv_tip_adjustment_value, inflate) as TextView? ?: return@lookup
            // These four lookups have no cast, so a view of any type with these ids passes the
            // check.
            missingId = R.id.view18
            if (AppUtils.findChildViewById(R.id.view18, inflate) == null) return@lookup
            missingId = R.id.view19
            if (AppUtils.findChildViewById(R.id.view19, inflate) == null) return@lookup
            missingId = R.id.view_56
            if (AppUtils.findChildViewById(R.id.view_56, inflate) == null) return@lookup
            missingId = R.id.view_time_window
            if (AppUtils.findChildViewById(R.id.view_time_window, inflate) == null) return@lookup

            // The layout root must be a ConstraintLayout. Otherwise this cast throws a
            // ClassCastException even though every lookup above succeeded.
            val root = inflate as ConstraintLayout
            // The arguments must follow the constructor's parameter order exactly. Many
            // neighbouring parameters share a type, so swapping two of them would still compile
            // but wire the wrong view to a field.
            binding = ThirdPartyAutoAssignBinding(
                root,
                clFeeExceedsContainer, clProgress, clThirdPartyDispatchContainer, clTipAdjustmentContainer,
                etMaximumAssignOrders, etSendToThirdParty, groupInHouse, groupThirdParty,
                feeExceedsBinding, tipAdjustmentBinding,
                ivAssignOrderWhenEdit, ivFeeExceedsEdit, ivHybrid, ivMaximumAssignOrdersEdit,
                ivSendToThirdPartyEdit, ivThirdParty, ivThirdPartyDriverSelectionEdit, ivTipAdjustmentEdit,
                llHybrid, llMaximumAssignOrdersContainer, llSendToThirdPartyContainer, llThirdParty,
                recyclerView, rlAssignOrderWhenContainer, rlThirdPartyDriverSelectionContainer,
                spinnerAssignOrderWhen, spinnerThirdPartyDriverSelection, switchThirdPartyDispatch,
                tvAddNewRuleButton, tvAssignOrderWhenButton, tvAssignOrderWhenDescription, tvAssignOrderWhenValue,
                tvFeeExceedsButton, tvFeeExceedsDescription, tvFeeExceedsValue,
                tvMaximumAssignOrdersButton, tvMaximumAssignOrdersDescription, tvMaximumAssignOrdersValue,
                tvSendToThirdPartyButton, tvSendToThirdPartyDescription, tvSendToThirdPartyValue,
                tvThirdPartyDriverSelectionButton, tvThirdPartyDriverSelectionDescription, tvThirdPartyDriverSelectionValue,
                tvTipAdjustmentButton, tvTipAdjustmentDescription, tvTipAdjustmentValue
            )
            // run is inline, so this return leaves onCreateView itself, not just the lambda.
            // Control reaches the throw below only through a return@lookup.
            return root
        }
        // Worked example: if iv_hybrid is absent, missingId was set to R.id.iv_hybrid just before
        // its lookup. The elvis jumps here, and the message ends with the name from
        // getResourceName, in package:id/iv_hybrid form.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    /**
     * Drops the binding when the view is destroyed, even though the fragment object may live on.
     * Views are then not held past their lifetime, and the helpers see null and return early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The title is set on every resume, not only the first, so it is applied again each time the
     * fragment becomes active.
     */
    override fun onResume() {
        super.onResume()
        AppUtils.setScreenTitle(R.string.Third_party_Delivery, getContext())
    }

    /**
     * Runs after onCreateView has returned, so binding is normally set by now. The view model
     * comes from this fragment's own ViewModelStore, so it lives as long as this fragment and
     * survives configuration changes with it.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewModel =
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
                .get(
                    ThirdPartyAutoAssignViewModel::class.java
                )
        // loadSettings runs before fetchAutoDispatchSettings starts. It receives the nullable
        // getContext, while the fetch uses requireContext, which throws if the fragment is
        // detached.
        viewModel.loadSettings(getContext())
        // binding?.clProgress passes null rather than throwing if binding is null. The listener
        // wraps this fragment together with the value 1.
        viewModel.fetchAutoDispatchSettings(
            requireContext(),
            binding?.clProgress,
            FragmentActionListener(this, 1)
        )
    }
}

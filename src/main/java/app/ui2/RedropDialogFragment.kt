/*
 * Shows a bottom-sheet dialog for the order named by the "orderId" and "orderNumber" arguments,
 * with delivery fee, delivery tip and special instruction fields and a submit view. onCreate
 * copies both arguments into fields, defaulting to an empty string, and sets the theme.
 * onCreateView binds the required child views into a ReviewFilterBinding, or throws naming the
 * first absent one. onViewCreated shows the order number, attaches OrderPropertyWatcher instances
 * to three edit fields and RedropClickListener instances to two views, then expands the sheet.
 * Each watcher and listener is given this fragment and a mode number.
 */
package app.ui2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.prefs.PrefsHelper
import app.prefs.ViewUtils
import app.ui.binding.ReviewFilterBinding
import app.utils.AppUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.wang.avi.AVLoadingIndicatorView

/**
 * Reads its arguments with safe calls, so it can be created with or without them.
 */
class RedropDialogFragment : BottomSheetDialogFragment() {
    /**
     * Null until onCreateView; onViewCreated reads it with safe calls, so a missing binding skips
     * those steps instead of throwing.
     */
    var binding: ReviewFilterBinding? = null
    val prefsHelper: PrefsHelper = PrefsHelper()
    /**
     * Starts empty in every instance; unlike orderId and orderNumber, it is not rebuilt from the
     * arguments, so a fragment the manager recreates begins with an empty object.
     */
    val payload: JsonObject = JsonObject()
    /**
     * Empty until onCreate, and still empty after it when the argument is absent.
     */
    var orderId: String = ""
    var orderNumber: String = ""

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments and a missing key both give an empty string, so later code never sees
        // null here.
        orderId = arguments?.getString("orderId") ?: ""
        orderNumber = arguments?.getString("orderNumber") ?: ""
        // setStyle must come before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The container is passed only for layout params; attachToRoot is false because the
        // fragment adds the view itself.
        val view = inflater.inflate(R.layout.fragment_redrop_dialog, container, false)
        // Bind the required child views; the first one missing is reported by its ID
        var missingId = R.id.cl_progressbar
        // Each failed lookup leaves the block with missingId naming the absent view; a layout
        // without et_delivery_tips, for example, ends in an exception reporting et_delivery_tips.
        // If all are found, root is returned from inside the block.
        run {
            val clProgressbar = AppUtils.findChildViewById(R.id.cl_progressbar, view) as ConstraintLayout? ?: return@run
            missingId = R.id.et_delivery_fees
            val etDeliveryFees = AppUtils.findChildViewById(R.id.et_delivery_fees, view) as EditText? ?: return@run
            missingId = R.id.et_delivery_tips
            val etDeliveryTips = AppUtils.findChildViewById(R.id.et_delivery_tips, view) as EditText? ?: return@run
            missingId = R.id.et_special_instructions
            val etSpecialInstructions = AppUtils.findChildViewById(R.id.et_special_instructions, view) as EditText? ?: return@run
            missingId = R.id.iv_close
            val ivClose = AppUtils.findChildViewById(R.id.iv_close, view) as ImageView? ?: return@run
            missingId = R.id.ll_delivery_fees
            val llDeliveryFees = AppUtils.findChildViewById(R.id.ll_delivery_fees, view) as LinearLayout? ?: return@run
            missingId = R.id.ll_delivery_tips
            val llDeliveryTips = AppUtils.findChildViewById(R.id.ll_delivery_tips, view) as LinearLayout? ?: return@run
            missingId = R.id.ll_special_instructions
            val llSpecialInstructions = AppUtils.findChildViewById(R.id.ll_special_instructions, view) as LinearLayout? ?: return@run
            missingId = R.id.loadingView
            val loadingView = AppUtils.findChildViewById(R.id.loadingView, view) as AVLoadingIndicatorView? ?: return@run
            missingId = R.id.tv_customer_name
            val tvCustomerName = AppUtils.findChildViewById(R.id.tv_customer_name, view) as TextView? ?: return@run
            missingId = R.id.tv_delivery_fees_title
            val tvDeliveryFeesTitle = AppUtils.findChildViewById(R.id.tv_delivery_fees_title, view) as TextView? ?: return@run
            missingId = R.id.tv_delivery_tips_title
            val tvDeliveryTipsTitle = AppUtils.findChildViewById(R.id.tv_delivery_tips_title, view) as TextView? ?: return@run
            missingId = R.id.tv_order_cost
            val tvOrderCost = AppUtils.findChildViewById(R.id.tv_order_cost, view) as TextView? ?: return@run
            missingId = R.id.tv_order_number
            val tvOrderNumber = AppUtils.findChildViewById(R.id.tv_order_number, view) as TextView? ?: return@run
            missingId = R.id.tv_placement_time
            // tv_placement_time is only checked for presence and is not passed to the binding.
            AppUtils.findChildViewById(R.id.tv_placement_time, view) as TextView? ?: return@run
            missingId = R.id.tv_special_instructions_title
            val tvSpecialInstructionsTitle = AppUtils.findChildViewById(R.id.tv_special_instructions_title, view) as TextView? ?: return@run
            missingId = R.id.tv_submit
            val tvSubmit = AppUtils.findChildViewById(R.id.tv_submit, view) as TextView? ?: return@run
            missingId = R.id.tv_title_order_info
            val tvTitleOrderInfo = AppUtils.findChildViewById(R.id.tv_title_order_info, view) as TextView? ?: return@run
            missingId = R.id.tv_title_proof_of_delivery
            val tvTitleProofOfDelivery = AppUtils.findChildViewById(R.id.tv_title_proof_of_delivery, view) as TextView? ?: return@run
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val root = view as ConstraintLayout
            // Positional arguments; their order must match the ReviewFilterBinding constructor,
            // since same-typed views in the wrong slot would still compile.
            binding = ReviewFilterBinding(
                root, clProgressbar, etDeliveryFees, etDeliveryTips, etSpecialInstructions, ivClose,
                llDeliveryFees, llDeliveryTips, llSpecialInstructions, loadingView, tvCustomerName,
                tvDeliveryFeesTitle, tvDeliveryTipsTitle, tvOrderCost, tvOrderNumber, tvSpecialInstructionsTitle,
                tvSubmit, tvTitleOrderInfo, tvTitleProofOfDelivery
            )
            return root
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the order number from the arguments, or empty text when none was passed, and makes
        // the label visible.
        binding?.threeStarLabel?.text = orderNumber
        binding?.threeStarLabel?.visibility = View.VISIBLE
        (binding?.threeStarIcon as EditText?)?.addTextChangedListener(OrderPropertyWatcher(this, 0))
        (binding?.fourStarIcon as EditText?)?.addTextChangedListener(OrderPropertyWatcher(this,1))
        (binding?.oneStarIcon as EditText?)?.addTextChangedListener(OrderPropertyWatcher(this,2))

        (binding?.twoStarIcon as TextView?)?.setOnClickListener(RedropClickListener(this, 0))
        // Mode 0 on twoStarIcon and mode 1 on allIcon choose which branch the listener runs for
        // each view.
        binding?.allIcon?.setOnClickListener(RedropClickListener(this, 1))
        // BottomSheetBehavior.from throws IllegalArgumentException if this parent container has no
        // BottomSheetBehavior.
        val bottomSheet = view.parent as View
        BottomSheetBehavior.from(bottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // The peek height here is the full screen height with no offset, and skipCollapsed is
            // not set.
            peekHeight = ViewUtils.getScreenHeight(context as Activity)
            isHideable = true
        }
    }
}

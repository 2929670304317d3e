/*
 * Shows a bottom sheet where the user can enter a note about an order and submit it. onCreate
 * reads the order number from the arguments and applies the sheet theme. onCreateView looks up
 * each required view, wraps them in an AssignOrderBinding, and throws if any is missing.
 * onViewCreated then shows the order number, attaches a MultiTextWatcher to the note field, wires
 * submit and close, and opens the sheet fully expanded. Submitting passes the shared payload
 * object to the listener and then dismisses the sheet.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import app.dialogs.FailedOrderCallback
import app.ui.binding.AssignOrderBinding
import app.callbacks.MultiTextWatcher
import app.prefs.ViewUtils
import app.utils.AppUtils
import android.app.Activity

/**
 * The listener comes in through the constructor and receives the payload each time submit is
 * tapped.
 */
class FailedNoteDialogFragment(
    @JvmField val listener: FailedOrderCallback
) : BottomSheetDialogFragment() {

    /**
     * Stays empty when there are no arguments or no "orderNumber" key, and onViewCreated then
     * shows an empty order number.
     */
    private var orderNumber: String = ""
    /**
     * Null until onCreateView finishes every lookup, so onViewCreated reaches the views only
     * through safe calls.
     */
    private var binding: AssignOrderBinding? = null
    /**
     * The same JsonObject instance goes to the listener on every submit. Nothing in this class
     * adds properties to it, and the fragment itself is what is handed to the text watcher.
     */
    @JvmField val payload = JsonObject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val orderId = it.getString("orderId")
            orderNumber = it.getString("orderNumber") ?: ""
        }
        // setStyle runs in onCreate, before the dialog is built, so the custom bottom sheet theme
        // is in place when the dialog appears.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_failed_note_dialog, container, false)
        // Binds the layout's views, failing with the id of the first missing one
        var id = R.id.et_note
        val etNote = AppUtils.findChildViewById(R.id.et_note, view) as EditText?
        if (etNote != null) {
            id = R.id.iv_close
            val ivClose = AppUtils.findChildViewById(R.id.iv_close, view) as ImageView?
            if (ivClose != null) {
                id = R.id.ll_note
                val llNote = AppUtils.findChildViewById(R.id.ll_note, view) as LinearLayout?
                if (llNote != null) {
                    id = R.id.tv_customer_name
                    val tvCustomerName = AppUtils.findChildViewById(R.id.tv_customer_name, view) as TextView?
                    if (tvCustomerName != null) {
                        id = R.id.tv_note_title
                        val tvNoteTitle = AppUtils.findChildViewById(R.id.tv_note_title, view) as TextView?
                        if (tvNoteTitle != null) {
                            id = R.id.tv_order_cost
                            val tvOrderCost = AppUtils.findChildViewById(R.id.tv_order_cost, view) as TextView?
                            if (tvOrderCost != null) {
                                id = R.id.tv_order_number
                                val tvOrderNumber =
                                    AppUtils.findChildViewById(R.id.tv_order_number, view) as TextView?
                                if (tvOrderNumber != null) {
                                    id = R.id.tv_placement_time
                                    val tvPlacementTime =
                                        AppUtils.findChildViewById(R.id.tv_placement_time, view) as TextView?
                                    if (tvPlacementTime != null) {
                                        id = R.id.tv_submit
                                        val tvSubmit = AppUtils.findChildViewById(R.id.tv_submit, view) as TextView?
                                        if (tvSubmit != null) {
                                            id = R.id.tv_title_order_info
                                            val tvTitleOrderInfo =
                                                AppUtils.findChildViewById(R.id.tv_title_order_info, view) as TextView?
                                            if (tvTitleOrderInfo != null) {
                                                id = R.id.tv_title_proof_of_delivery
                                                val tvTitleProofOfDelivery = AppUtils.findChildViewById(
                                                    R.id.tv_title_proof_of_delivery,
                                                    view
                                                ) as TextView?
                                                if (tvTitleProofOfDelivery != null) {
                                                    // The views go in the order the binding's
                                                    // constructor expects. The root is cast to
                                                    // ConstraintLayout, so the layout's root must be
                                                    // that type or a ClassCastException is thrown.
                                                    binding = AssignOrderBinding(
                                                        view as ConstraintLayout,
                                                        etNote,
                                                        ivClose,
                                                        llNote,
                                                        tvCustomerName,
                                                        tvNoteTitle,
                                                        tvOrderCost,
                                                        tvOrderNumber,
                                                        tvPlacementTime,
                                                        tvSubmit,
                                                        tvTitleOrderInfo,
                                                        tvTitleProofOfDelivery
                                                    )
                                                    // This is the only successful exit. Any null lookup
                                                    // skips it and reaches the throw below.
                                                    return binding!!.root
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
        // getResourceName turns the tracked id into its full resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.orderNumberText?.text = orderNumber
        // The order number view is made visible even when orderNumber is empty.
        binding?.orderNumberText?.visibility = View.VISIBLE

        binding?.noteInput?.addTextChangedListener(MultiTextWatcher(this, 2))

        // Submit does not check the note text. It hands over the payload and then dismisses, so
        // the listener runs before the sheet closes.
        binding?.submitText?.setOnClickListener {
            listener.invoke(payload)
            dismiss()
        }

        binding?.closeIcon?.setOnClickListener {
            dismiss()
        }

        (view.parent as View).let { parentView ->
            val behavior = BottomSheetBehavior.from(parentView)
            // The parent of the inflated view is the bottom sheet container that
            // BottomSheetBehavior is attached to. Expanding it and setting the peek height to the
            // full screen height makes the sheet open at full size.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The context must be an Activity, or the cast throws.
            behavior.peekHeight = ViewUtils.getScreenHeight(context as Activity)
            // A hideable sheet can also be closed by dragging it down, not just with the close
            // icon.
            behavior.isHideable = true
        }
    }

}

/*
 * Shows a bottom-sheet dialog where the user asks for a refund on one order and gives a reason.
 * The order id and number come from the fragment arguments in onCreate. onViewCreated fills the
 * reason spinner, loads the order details from the API and wires the controls. Submitting checks
 * the form, adds the reason to the shared request body and posts it. Both network calls treat 401
 * as an expired session, and every non-200 result and every transport failure closes the sheet.
 */
package app.ui2

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.callbacks.MultiTextWatcher
import app.crypto2.ApiClient
import app.prefs.PrefsHelper
import app.prefs.ViewUtils
import app.utils.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.databinding.FragmentRequestRefundDialogBinding
import com.velsalor.dispatch.models.RefundRequestResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class RefundRequestDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and reached through safe calls elsewhere, so a network callback arriving
     * with a null binding skips its view updates.
     */
    @JvmField var binding: FragmentRequestRefundDialogBinding? = null
    val prefs = PrefsHelper()

    /**
     * One body is built up over the dialog's lifetime: "orderId" is added on view creation and
     * "reason" on each submit, where addProperty replaces the previous value.
     */
    @JvmField val requestBody = JsonObject()
    private var orderId : String = ""
    private var orderNumber : String = ""

    override fun onViewCreated(v: View, savedInstanceState : Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        val list = mutableListOf<String>()
        // The first entry is a placeholder; validateForm rejects it, so the user must choose a
        // real reason.
        getString(R.string.Choose_one).also { list.add(it) }
        getString(R.string.The_driver_failed_to_deliver_the_package_and_did_not).also { list.add(it) }
        getString(R.string.The_driver_left_the_package_in_an_incorrect_location).also { list.add(it) }
        getString(R.string.The_driver_did_not_adhere_to_the_provided_pick_up_or).also { list.add(it) }
        getString(R.string.Due_to_the_drivers_mishap_the_restaurant_had_to_recreate).also { list.add(it) }
        getString(R.string.There_was_a_driver_related_issue_leading_to_damage_to_the).also { list.add(it) }
        getString(R.string.Cancelled_by_Provider).also { list.add(it) }
        getString(R.string.Delivered_Late).also { list.add(it) }
        getString(R.string.Never_Delivered).also { list.add(it) }
        getString(R.string.Missing_Incorrect_Items).also { list.add(it) }
        getString(R.string.Poor_Food_Quality).also { list.add(it) }
        getString(R.string.Sloppy_Delivery).also { list.add(it) }
        getString(R.string.Other).also { list.add(it) }
        // The adapter is attached from the spinner's message queue rather than at once, so the
        // spinner stays empty until that posted task runs.
        binding?.spinnerReason?.post {
            val spinnerAdapter = ArrayAdapter(requireActivity(), R.layout.spinner_item, list)
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_item)
            binding?.spinnerReason?.adapter = spinnerAdapter
        }


        // With no network only a toast is shown and the sheet stays open without loaded details.
        if (activity != null && isAdded()) {
            if (AppUtils.isNetworkAvailable(requireActivity())) {
                binding?.clProgressbar?.visibility = View.VISIBLE
                // The orderId read in onCreate is already set here, because onCreate runs before
                // onViewCreated; if the argument was missing, an empty id is sent.
                ApiClient.getApiService().getRefundRequestData("Bearer " + prefs.getString(requireActivity(), "user_token"), orderId)
                    .enqueue(object : Callback<RefundRequestResponse> {
                        override fun onResponse(call: Call<RefundRequestResponse>, response: Response<RefundRequestResponse>) {
                            binding?.clProgressbar?.visibility = View.GONE
                            if (response.code() == 200 && response.body() != null) {
                                bindOrderDetails(response.body())
                            } else if (response.code() == 401) {
                                context?.let { ApiClient.clearSession(it) }
                                context?.let { (it as MainActivity).logout() }
                                dismiss()
                            } else {
                                context?.let { AppUtils.showToast(it,
                                    it.getString(R.string.Something_went_wrong_reload_the_page)) }
                                dismiss()
                            }
                        }

                        override fun onFailure(call: Call<RefundRequestResponse>, t: Throwable) {
                            binding?.clProgressbar?.visibility = View.GONE
                            dismiss()
                        }
                    })
            } else {
                context?.let { AppUtils.showToast(it, this@RefundRequestDialog.getString(R.string.Internet_connection_not_available)) }
            }
        }
        // Added before any submit, so each refund post carries the order id.
        requestBody.addProperty("orderId", orderId)
        // Every remark edit is kept in the request body under "remarks".
        binding?.editTextRemark?.addTextChangedListener(MultiTextWatcher(this, 3))
        binding?.tvSubmit?.setOnClickListener {
            // The listener runs only while the view exists, so binding is non-null here.
            val isFormValid = validateForm(binding!!)
            if (isFormValid) { createServiceCallRequest()
            }
        }
        binding?.spinnerReason?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Any selection enables the button, including the placeholder; the real check
                // happens on click in validateForm.
                binding?.tvSubmit?.isEnabled = true
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding?.ivClose?.setOnClickListener { this@RefundRequestDialog.dismiss() }
        // The fragment's root sits inside the sheet container, whose BottomSheetBehavior controls
        // the sheet's state and height.
        val sheetContainer = requireView().parent as View
        val behavior = BottomSheetBehavior.from(sheetContainer)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height equal to the screen height keeps a collapsed sheet at full height, and
        // isHideable lets a swipe dismiss it.
        behavior.peekHeight = ViewUtils.getScreenHeight(context as Activity)
        behavior.isHideable = true
    }

    // Fills the order summary once the refund data has been loaded.
    fun bindOrderDetails(body: RefundRequestResponse?) {
        // Each label is an HTML string resource whose "#" is replaced by the value, then parsed so
        // its markup is kept.
        binding?.tvOrderNumber?.text = Html.fromHtml(
            this@RefundRequestDialog.getString(R.string.Order_number_hash).replace("#", orderNumber),
            Html.FROM_HTML_MODE_LEGACY
        )
        binding?.tvCustomerName?.text = Html.fromHtml(
            this@RefundRequestDialog.getString(R.string.Customer_name_hash).replace(
                "#",
                if (body?.customerName != null) body.customerName else "N/A"
            ),
            Html.FROM_HTML_MODE_LEGACY
        )
        binding?.tvOrderCost?.text = Html.fromHtml(
            this@RefundRequestDialog.getString(R.string.Order_cost_hash).replace(
                "#", (try {
                    // Any exception while reading the stored currency leaves an empty prefix, so
                    // the cost is shown without a symbol; for a currency "$" and an orderValue of
                    // 12.5 the text is "$12.5".
                    prefs.getString(this@RefundRequestDialog.requireContext(), "currency") ?: ""
                } catch (e: java.lang.Exception) {
                    ""
                }) + body?.orderValue.toString()
            ),
            Html.FROM_HTML_MODE_LEGACY
        )
        binding?.tvPlacementTime?.text = Html.fromHtml(
            this@RefundRequestDialog.getString(R.string.Placement_time_hash).replace(
                "#", (if (body?.placementTime !== null && !body.placementTime.isEmpty()) {
                        (try {
                            // The server time is read as UTC in the pattern
                            // yyyy-MM-dd'T'HH:mm:ss'Z' and written in the device's zone as "MMM
                            // dd, yyyy hh:mm aa"; a null or empty value falls through to "N/A".
                            val sdfIn = SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US
                            )
                            sdfIn.timeZone = TimeZone.getTimeZone("UTC")
                            val dateOfTransaction = sdfIn.parse(body.placementTime)
                            val sdfOut = SimpleDateFormat(
                                "MMM dd, yyyy hh:mm aa", Locale.US
                            )
                            sdfOut.timeZone = TimeZone.getDefault()
                            val t = sdfOut.format(dateOfTransaction)
                            t

                        } catch (ignored: java.lang.Exception) {
                            null
                        }).toString()
                            .replace("am", "AM")
                            .replace("pm", "PM")
                    } else {
                        null
                    }) ?: "N/A"
            ),
            Html.FROM_HTML_MODE_LEGACY
        )
        // The four summary rows are made visible only after they have been filled from a
        // successful response.
        binding?.tvPlacementTime?.visibility = View.VISIBLE
        binding?.tvOrderNumber?.visibility = View.VISIBLE
        binding?.tvCustomerName?.visibility = View.VISIBLE
        binding?.tvOrderCost?.visibility = View.VISIBLE
    }

    /**
     * Returns true only when a real reason is chosen and, for "Other", the remark is not empty;
     * for example, "Other" with a blank remark gives false. The result also sets the submit
     * button's enabled state, so a failed check disables the button until the spinner selection
     * changes again.
     */
    private fun validateForm(binding: FragmentRequestRefundDialogBinding): Boolean {
        val `is` =
            (binding.spinnerReason.selectedItem.toString() != this@RefundRequestDialog.getString(R.string.Choose_one) && (binding.spinnerReason.selectedItem.toString() != this@RefundRequestDialog.getString(
                R.string.Other
            ) || binding.editTextRemark.text.toString().length > 0))
        binding.tvSubmit.isEnabled = `is`
        return `is`
    }

    /**
     * Called only after validateForm passes, so a real reason is selected.
     */
    private fun createServiceCallRequest() {
        binding?.clProgressbar!!.visibility = View.VISIBLE
        // For "Other" the typed remark becomes the reason; for any other choice the spinner's
        // label text is sent.
        requestBody.addProperty(
            "reason",
            if (binding!!.spinnerReason.selectedItem.toString() == getString(R.string.Other)) binding!!.editTextRemark.text.toString() else binding!!.spinnerReason.selectedItem.toString()
        )
        ApiClient.getApiService().sendRefundRequest(
                "Bearer " + prefs.getString(
                    requireActivity(), "user_token"
                ), requestBody
            )
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    binding?.clProgressbar!!.visibility = View.GONE
                    // Only status 200 counts as success; the toast text here is fixed, not a
                    // string resource.
                    if (response.code() == 200) {
                        activity?.let {
                            Toast.makeText(
                                it,
                                "Refund request submitted successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        dismiss()
                    } else if (response.code() == 401) {
                        context?.let { ApiClient.clearSession(it) }
                        // As on load, a 401 clears the session and logs out through the
                        // MainActivity host before closing.
                        context?.let { (context as MainActivity?)?.logout() }
                        dismiss()
                    } else {
                        AppUtils.showToast(requireActivity(), requireActivity().getString(R.string.Something_went_wrong_reload_the_page))
                        this@RefundRequestDialog.dismiss()
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    binding?.clProgressbar!!.visibility = View.GONE
                    this@RefundRequestDialog.dismiss()
                    // A failure with no message closes the sheet without a toast.
                    if (t.message != null) {
                        val str = t.message!!.lowercase(Locale.getDefault())
                        // Host-resolution errors, and any message containing "time" such as a
                        // timeout, map to the localized no-connection text; other messages are
                        // shown as they are.
                        if (!str.contains("unable to resolve host") && !str.contains("time")) {
                            AppUtils.showToast(requireActivity(), t.message)
                        } else {
                            AppUtils.showToast(requireActivity(), this@RefundRequestDialog.getString(R.string.Internet_connection_is_not_available))
                        }
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments become empty strings, so the later requests and the "#" replacement
        // always get a non-null value.
        orderId = arguments?.getString("orderId") ?: ""
        orderNumber = arguments?.getString("orderNumber") ?: ""
        // STYLE_NORMAL is paired with the custom bottom-sheet theme.
        setStyle(DIALOG_STYLE, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_request_refund_dialog, container, false)
        // The view is inflated by hand and then bound, and that binding is the one every other
        // method uses.
        binding = FragmentRequestRefundDialogBinding.bind(view)
        return binding!!.root
    }

    companion object {
        const val DIALOG_STYLE = DialogFragment.STYLE_NORMAL
    }
}

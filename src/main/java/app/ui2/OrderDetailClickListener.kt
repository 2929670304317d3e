/*
 * Handles clicks on the order detail screen, with one listener instance per control and the
 * constructor's actionId picking what a tap does. Most actions read or write state on the shared
 * OrderDetailFragment: its binding phone numbers, order, trackingLink, attachedContext and
 * popupWindow. Action 12 opens a popup and stores it in fragment.popupWindow, and actions 7
 * through 11 dismiss whatever popup is stored there after their work, so the popup has to be shown
 * before those menu actions can close it. Action 11 builds a receipt view, renders it into a
 * one-page PDF in app storage and hands the file to the activity's trackingHelper for printing.
 */
package app.ui2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.OrderEditActivity
import com.velsalor.dispatch.activities.WebViewActivity
import com.velsalor.dispatch.activities.mainactivity.MainActivity
import com.velsalor.dispatch.fragments.OrderDetailFragment
import com.velsalor.dispatch.fragments.mapfragment.MapFragment
import app.callbacks.ResponseCallback
import app.dialogs.OrderCompleteDialog
import app.prefs.ViewUtils
import app.prefs.PrefsHelper
import app.orders.OrderItemAdapter
import app.dispatch.DispatchRunnable
import app.utils.AppUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Holds no state besides the fragment and actionId, so several instances can share one fragment;
 * each tap is handled on the thread that delivers the click.
 */
class OrderDetailClickListener(public val fragment: OrderDetailFragment, public val actionId: Int) : View.OnClickListener {
    /**
     * Runs on the main thread as a View.OnClickListener, so the receipt layout, QR encoding and
     * PDF writing in action 11 all block the UI until they finish.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // Posts the runnable to the main looper instead of running it inline, so it runs
                // after this click callback returns; code 22 is passed through to DispatchRunnable
                // unchanged.
                Handler(Looper.getMainLooper()).post(DispatchRunnable(fragment, 22))
            }
            // Ids 1 and 2 share one behavior, as do 4 and 5; the number is read from the bound
            // text view at tap time, so it reflects whatever the view shows, and binding must be
            // non-null or the !! throws.
            1, 2 -> {
                fragment.dialPhone(fragment.binding!!.pickUpNumberText.text.toString())
            }
            3 -> {
                fragment.sendSms(fragment.binding!!.pickUpNumberText.text.toString())
            }
            4, 5 -> {
                fragment.dialPhone(fragment.binding!!.destinationNumberText.text.toString())
            }
            6 -> {
                fragment.sendSms(fragment.binding!!.destinationNumberText.text.toString())
            }
            7 -> {
                // order must be non-null here; only a null orderId skips the dialog, and the popup
                // is still dismissed either way.
                val orderId = fragment.order!!.orderId
                if (orderId != null) {
                    // The fragment's context is cast to MainActivity to get its content layout, so
                    // this action requires the fragment to be hosted by MainActivity or the cast
                    // throws ClassCastException.
                    OrderCompleteDialog(
                        fragment.context,
                        (fragment.context as MainActivity).getContentLayout(),
                        ResponseCallback<Any>(fragment, 1),
                        ResponseCallback<Any>(fragment, 1)
                    ).showCompleteDialog(orderId.toLong(), fragment.order!!.orderNumber)
                }
                val popupWindow = fragment.popupWindow
                if (popupWindow != null) {
                    popupWindow.dismiss()
                }
            }
            8 -> {
                val fragment = fragment
                // Both null and empty links skip the web view, but the popup below is dismissed in
                // every case.
                val link = fragment.trackingLink
                if (link != null) {
                    if (link.length != 0) {
                        val intent =
                            Intent(fragment.requireContext(), WebViewActivity::class.java)
                        // The extra is read again from fragment.trackingLink rather than the
                        // checked local, so it carries the field's value at this moment.
                        intent.putExtra("trackingLink", fragment.trackingLink)
                        fragment.startActivity(intent)
                        val context = fragment.attachedContext
                        // When attachedContext is not an Activity, the default transition is used.
                        if (context != null && context is Activity) {
                            context.overridePendingTransition(
                                R.anim.right_in_percentage,
                                R.anim.nothing
                            )
                        }
                    }
                }
                val popupWindow = fragment.popupWindow
                if (popupWindow != null) {
                    popupWindow.dismiss()
                }
            }
            9 -> {
                val fragment = fragment
                // Same null-or-empty guard as action 8; only a non-empty link is copied and
                // confirmed with a toast.
                val link = fragment.trackingLink
                if (link != null) {
                    if (link.length != 0) {
                        (fragment.requireContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                            ClipData.newPlainText("tracking", fragment.trackingLink)
                        )
                        Toast.makeText(
                            fragment.context,
                            "Copied to clipboard",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                val popupWindow = fragment.popupWindow
                if (popupWindow != null) {
                    popupWindow.dismiss()
                }
            }
            10 -> {
                val fragment = fragment
                val intent = Intent(fragment.requireContext(), OrderEditActivity::class.java)
                // The whole order is serialized with Gson and passed as a JSON string, so the
                // editor receives a snapshot; changes made there reach this fragment only through
                // the result for request code 1010.
                intent.putExtra("data", Gson().toJson(fragment.order))
                fragment.startActivityForResult(intent, 1010)
                val popupWindow = fragment.popupWindow
                if (popupWindow != null) {
                    popupWindow.dismiss()
                }
                // On tablets the map lives in a second nav host next to the detail, so its
                // selection is reset after the editor is launched; phones skip this block.
                if (fragment.activity is MainActivity && ViewUtils.isTablet(fragment.requireContext())) {
                    val activity: Activity? = fragment.activity
                    val mainActivity = activity as MainActivity
                    // Any failure while looking up the nav host or the map is swallowed so that
                    // launching the editor is never undone by it.
                    try {
                        val navHostFragment = mainActivity.supportFragmentManager
                            .findFragmentById(R.id.nav_fragment_2)
                        if (navHostFragment != null) {
                            // Only the primary navigation fragment of that host is checked; if
                            // another destination is on top, nothing is reset.
                            val currentFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
                            if (currentFragment != null) {
                                if (currentFragment is MapFragment) {
                                    currentFragment.handleSelectionState("0")
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            11 -> {
                val fragment = fragment
                val hostActivity = fragment.activity
                // The receipt is produced only when the host is MainActivity with a non-null
                // trackingHelper; otherwise the action only dismisses the popup.
                if (hostActivity is MainActivity) {
                    val activity = fragment.activity
                    val mainActivity = activity as MainActivity
                    val order = fragment.order
                    val appContext = mainActivity.applicationContext
                    if (appContext != null) {
                        val printHelper = mainActivity.trackingHelper
                        if (printHelper != null) {
                            val receiptActivity = printHelper.activity
                            // Inflated with no parent, so the view is never attached to a window
                            // and has zero width and height until it is measured and laid out
                            // below.
                            val inflate = LayoutInflater.from(receiptActivity).inflate(
                                R.layout.layout_receipt,
                                null as ViewGroup?,
                                false
                            )

                            // Every listed view of the receipt layout has to be present.
                            fun <T : View> requireView(id: Int): T =
                                inflate.findViewById<T>(id) ?: throw NullPointerException(
                                    "Missing required view with ID: " + inflate.resources.getResourceName(id)
                                )

                            // Views whose results are not kept are looked up only to confirm the
                            // layout contains them; a missing id fails here before any data is
                            // written.
                            val ivQrCode = requireView<ImageView>(R.id.iv_qr_code)
                            val rvOrderDetail = requireView<RecyclerView>(R.id.rv_order_detail)
                            requireView<TextView>(R.id.textView22)
                            requireView<TextView>(R.id.textView23)
                            requireView<TextView>(R.id.textView24)
                            requireView<TextView>(R.id.textView25)
                            requireView<TextView>(R.id.textView37)
                            requireView<TextView>(R.id.textView45)
                            requireView<TextView>(R.id.textview36)
                            val tvAmountPaid = requireView<TextView>(R.id.tv_amount_paid)
                            val tvCompanyLogo = requireView<ImageView>(R.id.tv_company_logo)
                            val tvCompanyName = requireView<TextView>(R.id.tv_company_name)
                            val tvCustomerName = requireView<TextView>(R.id.tv_customer_name)
                            val tvDeliveryAddress = requireView<TextView>(R.id.tv_delivery_address)
                            val tvPickupTime = requireView<TextView>(R.id.tv_delivery_time)
                            val tvInstructions = requireView<TextView>(R.id.tv_instructions)
                            val tvItemsTotal = requireView<TextView>(R.id.tv_items_total)
                            val tvOrderNumber = requireView<TextView>(R.id.tv_order_number)
                            val tvOrderPlaced = requireView<TextView>(R.id.tv_order_placed)
                            val tvSubTotal = requireView<TextView>(R.id.tv_sub_total)
                            val tvTaxValue = requireView<TextView>(R.id.tv_tax)
                            val tvTaxTitle = requireView<View>(R.id.tv_title_sub_total)
                            requireView<View>(R.id.view25)
                            requireView<View>(R.id.view28)
                            requireView<View>(R.id.view29)
                            requireView<ConstraintLayout>(R.id.view30)
                            requireView<View>(R.id.view69)
                            requireView<View>(R.id.view7)
                            val viewOrderItems = requireView<View>(R.id.view_order_items)
                            // The inflated root must be a ConstraintLayout, otherwise the cast
                            // throws before the order is read.
                            val view = inflate as ConstraintLayout
                            if (order != null) {
                                // A non-null printJobs gates both the logo load and the currency
                                // lookups below.
                                val printJob = printHelper.printJobs
                                if (printJob != null) {
                                    val stringPref = PrefsHelper.getStringPref(receiptActivity, "companyLogo")
                                    if (stringPref != null) {
                                        // Glide loads the stored logo asynchronously, so the image
                                        // may not be drawn yet when the view is rendered into the
                                        // PDF a few lines later; the placeholder may be what ends
                                        // up on the page.
                                        Glide.with(receiptActivity).load(stringPref)
                                            .placeholder(R.drawable.ic_place_holder)
                                            .into(tvCompanyLogo)
                                    }
                                }
                                tvCompanyName.setText(order.restaurant?.name ?: "")
                                tvOrderNumber.setText(order.orderNumber)
                                // Starts as an empty string so the name view is cleared when the
                                // customer or their name is null.
                                var value = "" as String?
                                val customer = order.customer
                                if (customer != null) {
                                    val name = customer.name

                                    if (name != null) {
                                        value = name
                                    }
                                }
                                tvCustomerName.setText(value)
                                // parseUtcDate must return a non-null date for the placement time;
                                // a null result throws NullPointerException from the !! and aborts
                                // the whole receipt.
                                tvOrderPlaced.setText(
                                    AppUtils.formatDate(
                                        "MMM dd, yyyy hh:mm a",
                                        ViewUtils.parseUtcDate(
                                            order.activityLog?.placementTime
                                        )!!
                                    )
                                )
                                // Expected delivery date and time are stored separately in UTC.
                                val deliveryDate: Date? = try {
                                    // A null activityLog makes this !! throw, which the
                                    // surrounding catch turns into a null delivery date rather
                                    // than a crash.
                                    val expectedDeliveryTime = order.activityLog!!.expectedDeliveryTime
                                    if (expectedDeliveryTime != null) {
                                        val expectedDeliveryDate = order.activityLog!!.expectedDeliveryDate
                                        if (expectedDeliveryDate != null) {
                                            val dateTime = expectedDeliveryDate + " " + expectedDeliveryTime
                                            if (dateTime.length != 0) {
                                                // The pattern takes 24-hour time with a
                                                // dash-separated date, joined to the time by one
                                                // space; text in any other shape fails to parse and
                                                // yields null through the catch.
                                                val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                                                format.timeZone = TimeZone.getTimeZone("UTC")
                                                format.parse(dateTime)
                                            } else {
                                                null
                                            }
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                } catch (e: Exception) {
                                    null
                                }
                                // A null delivery date leaves the layout's default text.
                                if (deliveryDate != null) {
                                    tvPickupTime.setText(
                                        AppUtils.formatDate(
                                            "MMM dd, yyyy hh:mm a",
                                            deliveryDate
                                        )
                                    )
                                }
                                val deliveryInstruction = order.deliveryInstruction
                                // Null and empty instructions both fall back to the fixed message.
                                if (deliveryInstruction == null || deliveryInstruction.length <= 0) {
                                    tvInstructions.setText("No special instructions provided")
                                } else {
                                    tvInstructions.setText(order.deliveryInstruction)
                                }
                                // Currency is read only when printJobs exists and is prepended
                                // directly to the tax and total values by string concatenation.
                                val currency = if (printJob != null) PrefsHelper.getStringPref(receiptActivity, "currency") else null
                                tvTaxValue.setText(currency + order.costInfo?.tax)
                                tvAmountPaid.setText(currency + order.costInfo?.totalCost)
                                tvDeliveryAddress.setText(order.customer?.address)
                                val list = order.orderItems
                                val itemCurrency = if (printJob != null) PrefsHelper.getStringPref(receiptActivity, "currency") else null
                                // With no items, the subtotal, list, tax title, divider and item
                                // count are all hidden; otherwise all five are shown and filled.
                                if (list == null || list.isEmpty()) {
                                    tvSubTotal.setVisibility(View.GONE)
                                    rvOrderDetail.setVisibility(View.GONE)
                                    tvTaxTitle.setVisibility(View.GONE)
                                    viewOrderItems.setVisibility(View.GONE)
                                    tvItemsTotal.setVisibility(View.GONE)
                                } else {
                                    rvOrderDetail.setVisibility(View.VISIBLE)
                                    tvSubTotal.setVisibility(View.VISIBLE)
                                    tvTaxTitle.setVisibility(View.VISIBLE)
                                    viewOrderItems.setVisibility(View.VISIBLE)
                                    tvItemsTotal.setVisibility(View.VISIBLE)
                                    var d = 0.0
                                    var i = 0
                                    // Missing quantity counts as 0 and missing unit price as 0.0,
                                    // so such items add nothing; for quantities 2 and 3 at unit
                                    // prices 3.5 and 1.0, d ends at 10.0 and i at 5.
                                    for (orderItem in list) {
                                        val intValue = orderItem.quantity ?: 0
                                        d = (orderItem.unitPrice ?: 0.0) * intValue + d
                                        i += intValue
                                    }
                                    // The currency prefix comes from the second lookup, which
                                    // gives the same preference as the first.
                                    tvSubTotal.setText(itemCurrency + ViewUtils.formatTwoDecimals(d))
                                    tvItemsTotal.setText(
                                        i.toString() + " " + receiptActivity.getString(
                                            R.string.Items
                                        )
                                    )
                                }
                                if (list != null && !list.isEmpty()) {
                                    // The adapter gets the same list and currency as the totals,
                                    // so the rows and the subtotal are built from one source.
                                    val adapter = OrderItemAdapter(list, itemCurrency)
                                    rvOrderDetail.setLayoutManager(LinearLayoutManager(receiptActivity))
                                    rvOrderDetail.setAdapter(adapter)
                                }
                                val orderNumber = order.orderNumber
                                if (orderNumber != null) {
                                    // Render the order number as a 300x300 QR code.
                                    val qrCode = QRCodeWriter()
                                    try {
                                        // 300 by 300 is requested; the pixel buffer below is sized
                                        // from the matrix's own width and height, not from these
                                        // numbers.
                                        val matrix = qrCode.encode(orderNumber, BarcodeFormat.QR_CODE, 300, 300)
                                        val width = matrix.width
                                        val height = matrix.height
                                        // Pixels are stored row by row, so pixel (x, y) is at y *
                                        // width + x; with width 300, x 5 and y 2 gives index 605.
                                        val pixels = IntArray(width * height)
                                        for (y in 0 until height) {
                                            val offset = y * width
                                            for (x in 0 until width) {
                                                // Set modules are opaque black, the rest use the background color.
                                                pixels[offset + x] =
                                                    if (matrix.get(x, y)) -16777216 else -1
                                            }
                                        }
                                        val createBitmap =
                                            Bitmap.createBitmap(
                                                width,
                                                height,
                                                Bitmap.Config.ARGB_8888
                                            )
                                        // The stride equals the width because the array holds
                                        // exactly one row after another with no padding.
                                        createBitmap.setPixels(
                                            pixels, 0, width, 0, 0,
                                            width, height
                                        )
                                        ivQrCode.setImageBitmap(createBitmap)
                                    } catch (e: WriterException) {
                                        // An encoding failure is rethrown unchecked; it is outside
                                        // the later try, so it propagates out of onClick.
                                        throw RuntimeException(
                                            "Failed to create QR image from text due to underlying exception",
                                            e
                                        )
                                    }
                                }
                            }
                            try {
                                val pdfDocument = PdfDocument()
                                // jobCount and jobIndex are used as the page width and height for
                                // the rest of this block.
                                printHelper.jobCount = view.getWidth()
                                printHelper.jobIndex = view.getHeight()
                                // A view that was never laid out is measured before drawing.
                                if (printHelper.jobIndex == 0 && printHelper.jobCount == 0) {
                                    if (view.getMeasuredWidth() == 0 && view.getMeasuredHeight() == 0) {
                                        // Both values are zero at this point, which as measure
                                        // specs means unspecified, so the view measures to its own
                                        // desired size.
                                        view.measure(
                                            printHelper.jobCount,
                                            printHelper.jobIndex
                                        )
                                        view.layout(
                                            0,
                                            0,
                                            view.getMeasuredWidth(),
                                            view.getMeasuredHeight()
                                        )
                                    }
                                    // Whether or not it had to be measured here, the measured size
                                    // becomes the page size.
                                    printHelper.jobCount = view.getMeasuredWidth()
                                    printHelper.jobIndex = view.getMeasuredHeight()
                                }
                                // A single page numbered 1 sized exactly to the view, so the PDF
                                // has one page containing the whole receipt.
                                val startPage = pdfDocument.startPage(
                                    PdfDocument.PageInfo.Builder(
                                        printHelper.jobCount,
                                        printHelper.jobIndex,
                                        1
                                    ).create()
                                )
                                // Laid out again to the page size so the drawing fills the page
                                // without clipping or offset.
                                view.layout(
                                    0,
                                    0,
                                    printHelper.jobCount,
                                    printHelper.jobIndex
                                )
                                view.draw(startPage.canvas)
                                pdfDocument.finishPage(startPage)
                                // Files go under the app's private files directory in a PDFs
                                // folder; mkdir creates just that one level, which is enough
                                // because filesDir already exists.
                                val pdfDir = appContext.filesDir.absolutePath + File.separator + "PDFs"
                                val file = File(pdfDir)
                                if (!file.exists()) {
                                    file.mkdir()
                                }
                                // The millisecond timestamp keeps repeated prints from overwriting
                                // each other, unless two run within the same millisecond.
                                val fileName = "receipt" + System.currentTimeMillis() + ".pdf"
                                val pdfFile = File(pdfDir, fileName)
                                try {
                                    pdfDocument.writeTo(FileOutputStream(pdfFile))
                                    Toast.makeText(
                                        receiptActivity,
                                        "PDF created successfully",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // Printing starts only after the file is written; an
                                    // IOException skips it and shows the error toast instead.
                                    printHelper.printFile(appContext, pdfFile, fileName)
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    Toast.makeText(
                                        receiptActivity,
                                        "Error creating PDF: " + e.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                // Closed after both the success and the IOException paths; an
                                // exception from earlier steps jumps to the outer catch, which
                                // only logs it.
                                pdfDocument.close()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                val popupWindow = fragment.popupWindow
                if (popupWindow != null) {
                    popupWindow.dismiss()
                }
            }
            12 -> {
                val fragment = fragment
                // The popup needs both an attached context and the sheet binding; if either is
                // null, nothing happens.
                val context = fragment.attachedContext
                if (context != null) {
                    val sheetBinding = fragment.sheetBinding
                    if (sheetBinding != null) {
                        try {
                            // The returned popup is stored on the fragment so that later menu
                            // actions can dismiss it; if showing it throws IllegalStateException,
                            // the old value stays in place.
                            fragment.popupWindow =
                                ViewUtils.showPopupWithOffset(context, sheetBinding.rootView, view)
                        } catch (e: IllegalStateException) {
                        }
                    }
                }
            }
            else -> {
                // Any id outside 0 through 12 closes the detail and flags the fragment to reload
                // when going back.
                fragment.reloadOnBack = true
                fragment.closeOrderDetail()
            }
        }
    }
}

/*
 * Bottom sheet for writing a reply to an order: it inflates its layout, checks that every required
 * view is present, and wires the close and send taps to ReviewClickListener. Two LiveData fields
 * in its view model drive it through LoadingStateObserver. shouldDismiss closes the sheet, and
 * isLoading swaps the send row for a spinner. The sheet opens fully expanded with a peek height
 * equal to the screen height.
 */
package app.prefs

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velsalor.dispatch.R
import com.wang.avi.AVLoadingIndicatorView
import scheduling.RowChatOtherBinding
import app.utils.AppUtils

class ReviewResponseBottomSheet() : BottomSheetDialogFragment() {
    // The order lives in the arguments, so a sheet the fragment manager recreates keeps it.
    constructor(orderId: String) : this() {
        arguments = bundleOf("orderId" to orderId)
    }

    /**
     * A sheet built with the no-argument constructor and given no orderId argument throws here on
     * first access.
     */
    val orderId: String get() = requireArguments().getString("orderId")!!

    /**
     * Stays null until onCreateView binds the views; the observers and click setup reach it only
     * through safe calls.
     */
    @JvmField var binding: RowChatOtherBinding? = null

    /**
     * viewModels() scopes the model to this fragment, so its LiveData outlives a view recreated on
     * configuration change.
     */
    val viewModel: MyViewModel by viewModels()

    /** shouldDismiss closes the sheet once the reply is sent; isLoading marks a reply in flight. */
    class MyViewModel : ViewModel() {
        @JvmField val shouldDismiss = MutableLiveData<Boolean>()
        @JvmField val isLoading = MutableLiveData<Boolean>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout parameters from XML are not applied
        // here.
        val rootView = inflater.inflate(R.layout.review_response_bottom_sheet, null, false)

        val etResponse = AppUtils.findChildViewById(R.id.et_response, rootView) as EditText?
        val ivClose = AppUtils.findChildViewById(R.id.iv_close, rootView) as ImageView?
        val loadingView = AppUtils.findChildViewById(R.id.loadingView, rootView) as AVLoadingIndicatorView?
        val tvAiResponse = AppUtils.findChildViewById(R.id.tv_ai_response, rootView) as TextView?
        val tvSend = AppUtils.findChildViewById(R.id.tv_send, rootView) as TextView?
        val tvTitle = AppUtils.findChildViewById(R.id.tv_title, rootView) as TextView?
        val textView = AppUtils.findChildViewById(R.id.tv_warning, rootView) as TextView?
        val view = AppUtils.findChildViewById(R.id.view6, rootView) as View?

        if (etResponse != null && ivClose != null && loadingView != null && tvAiResponse != null && tvSend != null && tvTitle != null && textView != null && view != null) {
            // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
            val layout = rootView as CoordinatorLayout
            binding = RowChatOtherBinding(
                layout, etResponse, ivClose, loadingView, tvAiResponse, tvSend, tvTitle, textView, view, 2
            )
        } else {
            // Report the first view that could not be found
            val missingId: Int =
                when {
                    etResponse == null -> R.id.et_response
                    ivClose == null -> R.id.iv_close
                    loadingView == null -> R.id.loadingView
                    tvAiResponse == null -> R.id.tv_ai_response
                    tvSend == null -> R.id.tv_send
                    tvTitle == null -> R.id.tv_title
                    textView == null -> R.id.tv_warning
                    else -> R.id.view6
                }
            // The checks run in lookup order, so with several views missing, the first in that
            // order is the one named.
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Index 0 handles the close icon and index 1 the send label.
        binding?.close?.setOnClickListener(ReviewClickListener(this, 0))
        binding?.tvSend?.setOnClickListener(ReviewClickListener(this, 1))
        val liveData1 = viewModel.shouldDismiss
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so none
        // reach a cleared binding.
        val observer = Observer(LoadingStateObserver(this, 0))
        liveData1.observe(viewLifecycleOwner, observer)

        val liveData2 = viewModel.isLoading
        val observer2 = Observer(LoadingStateObserver(this, 1))
        liveData2.observe(viewLifecycleOwner, observer2)

        // BottomSheetBehavior.from throws if the parent's layout params carry no
        // BottomSheetBehavior.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // context is cast to Activity, so the sheet must be attached to one; a whole-screen peek
        // height with STATE_EXPANDED opens it fully, and isHideable lets a drag down close it.
        val screenHeight = ViewUtils.getScreenHeight(context as Activity)
        behavior.peekHeight = screenHeight
        behavior.isHideable = true
    }
}

/*
 * Shows a bottom-sheet dialog with an email field and a password field for adding an account.
 * onCreate picks the dialog theme from the "tag" argument and the device type, then gets the view
 * model. onCreateView inflates the layout and binds its required child views into a
 * ChatScreenBinding, throwing if one is absent. onViewCreated wires click listeners, view-model
 * observers and field watchers, expands the sheet and starts a soft keyboard watch made of a
 * global layout listener plus application lifecycle callbacks. onDestroyView removes that watch,
 * so the two methods must stay paired, and dismissal is forwarded to onDismissCallback.
 */
package app.ui2

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.func.BinaryFunction
import observers.LiveDataObserver
import app.prefs.ViewUtils
import app.ref.ActivityLifecycleCallbacks
import app.ref.ActivityRefs
import app.ref.SoftKeyboardListener
import app.ui.binding.ChatScreenBinding
import app.utils.AppUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velsalor.dispatch.R
import com.velsalor.dispatch.viewmodels.AddAccountBottomSheetViewModel
import com.wang.avi.AVLoadingIndicatorView

/**
 * Needs its arguments to hold a "tag" string, so it is meant to be built through the secondary
 * constructor. The no-argument constructor lets the fragment manager recreate the sheet, but used
 * on its own it leaves no arguments, and requireArguments in onCreate then throws.
 */
class AddAccountBottomSheet() : BottomSheetDialogFragment() {
    // The tag lives in the arguments, so a sheet the fragment manager recreates keeps it.
    constructor(tag: String) : this() {
        arguments = bundleOf("tag" to tag)
    }

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AddAccountBottomSheetViewModel
    /**
     * Null until onCreateView binds the views; the !! reads in this class and in
     * enableSignInButton throw NullPointerException if they run before that.
     */
    @JvmField var binding: ChatScreenBinding? = null
    var isBusy = false

    /**
     * Run by onDismiss after the dialog closes; when it is null, nothing extra happens.
     */
    var onDismissCallback: (() -> Unit)? = null
    var extraCallback: BinaryFunction? = null

    // The keyboard watch that onViewCreated adds to the activity and onDestroyView takes off.
    private var keyboardObserver: SoftKeyboardListener? = null
    /**
     * Kept so onDestroyView unregisters the same instance that onViewCreated registered.
     */
    private var lifecycleCallbacks: ActivityLifecycleCallbacks? = null

    /**
     * Recomputes whether the sign-in view is enabled from the two fields, then swaps its
     * background so the look always follows isEnabled.
     */
    fun updateSignInButton() {
        binding!!.statusText.isEnabled =
            !(binding!!.messageInput.text.isEmpty() || ((binding!!.footerView as EditText).text == null || (binding!!.footerView as EditText).text!!.isEmpty() || (binding!!.footerView as EditText).text!!.length <= 4 || !android.util.Patterns.EMAIL_ADDRESS.matcher(binding!!.messageInput.text).matches()))
        if (binding!!.statusText.isEnabled) {
            binding!!.statusText.background = ContextCompat.getDrawable(requireContext(), R.drawable.tv_sign_in_enable_true)
        } else {
            binding!!.statusText.background = ContextCompat.getDrawable(requireContext(), R.drawable.tv_sign_in_enable_false)
        }
    }



    /**
     * Tag "bottom_sheet" on a phone gets AccountBottomSheetDialogTheme; the same tag on a tablet,
     * or any other tag, gets CustomBottomSheetDialogTheme. setStyle has to run here, before the
     * dialog is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (requireArguments().getString("tag") == "bottom_sheet" && !ViewUtils.isTablet(requireContext())) {
            setStyle(STYLE_NORMAL, R.style.AccountBottomSheetDialogTheme)
        } else {
            setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        }
        // Scoped to this fragment, so the same view model instance comes back after a
        // configuration change and its events reach the new view.
        viewModel = ViewModelProvider(this)[AddAccountBottomSheetViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached; the dialog places it into its own sheet
        // container later.
        val view = inflater.inflate(R.layout.add_account_bottom_sheet, null, false)
        // Bind the required child views; the first one missing is reported by its ID
        var missingId = R.id.cl_email
        // Each lookup either yields the view or leaves the block through return@run with missingId
        // still naming that view. If et_email is absent, for instance, missingId is R.id.et_email
        // and the exception below reports it. When every view is found, the function returns root
        // from inside the block.
        run {
            val clEmail = AppUtils.findChildViewById(R.id.cl_email, view) as ConstraintLayout? ?: return@run
            missingId = R.id.cl_password
            val clPassword = AppUtils.findChildViewById(R.id.cl_password, view) as ConstraintLayout? ?: return@run
            missingId = R.id.cl_progressbar
            val clProgressbar = AppUtils.findChildViewById(R.id.cl_progressbar, view) as ConstraintLayout? ?: return@run
            missingId = R.id.et_email
            val etEmail = AppUtils.findChildViewById(R.id.et_email, view) as EditText? ?: return@run
            missingId = R.id.et_password
            val etPassword = AppUtils.findChildViewById(R.id.et_password, view) ?: return@run
            missingId = R.id.imgLogo
            val imgLogo = AppUtils.findChildViewById(R.id.imgLogo, view) as ImageView? ?: return@run
            missingId = R.id.iv_email
            val ivEmail = AppUtils.findChildViewById(R.id.iv_email, view) as ImageView? ?: return@run
            missingId = R.id.iv_password
            val ivPassword = AppUtils.findChildViewById(R.id.iv_password, view) as ImageView? ?: return@run
            missingId = R.id.iv_show_hide
            val ivShowHide = AppUtils.findChildViewById(R.id.iv_show_hide, view) as ImageView? ?: return@run
            missingId = R.id.ll_email
            val llEmail = AppUtils.findChildViewById(R.id.ll_email, view) as LinearLayout? ?: return@run
            missingId = R.id.ll_main
            val llMain = AppUtils.findChildViewById(R.id.ll_main, view) as ConstraintLayout? ?: return@run
            missingId = R.id.ll_password
            val llPassword = AppUtils.findChildViewById(R.id.ll_password, view) as LinearLayout? ?: return@run
            missingId = R.id.loadingView
            // The loading view, tv_login and tv_password are only checked for presence; they are
            // not passed to the binding.
            AppUtils.findChildViewById(R.id.loadingView, view) as AVLoadingIndicatorView? ?: return@run
            missingId = R.id.logo_container
            val logoContainer = AppUtils.findChildViewById(R.id.logo_container, view) as FrameLayout? ?: return@run
            // The layout's root must be a CoordinatorLayout, or this cast throws
            // ClassCastException. It is passed to the binding twice: as the first argument and as
            // the fifteenth.
            val root = view as CoordinatorLayout
            missingId = R.id.scroll_view
            val scrollView = AppUtils.findChildViewById(R.id.scroll_view, view) as ScrollView? ?: return@run
            missingId = R.id.textView9
            val textView9 = AppUtils.findChildViewById(R.id.textView9, view) as TextView? ?: return@run
            missingId = R.id.tv_cancel
            val tvCancel = AppUtils.findChildViewById(R.id.tv_cancel, view) as TextView? ?: return@run
            missingId = R.id.tv_email_valid
            val tvEmailValid = AppUtils.findChildViewById(R.id.tv_email_valid, view) as TextView? ?: return@run
            missingId = R.id.tv_login
            AppUtils.findChildViewById(R.id.tv_login, view) as TextView? ?: return@run
            missingId = R.id.tv_password
            AppUtils.findChildViewById(R.id.tv_password, view) as TextView? ?: return@run
            missingId = R.id.tv_password_valid
            val tvPasswordValid = AppUtils.findChildViewById(R.id.tv_password_valid, view) as TextView? ?: return@run
            missingId = R.id.tv_sign_in
            val tvSignIn = AppUtils.findChildViewById(R.id.tv_sign_in, view) as TextView? ?: return@run
            // Arguments are positional, so their order must match the ChatScreenBinding
            // constructor; two views of the same type in swapped slots would still compile but
            // bind the wrong views.
            binding = ChatScreenBinding(
                root, clEmail, clPassword, clProgressbar, etEmail, etPassword, imgLogo, ivEmail,
                ivPassword, ivShowHide, llEmail, llMain, llPassword, logoContainer, root, scrollView,
                textView9, tvCancel, tvEmailValid, tvPasswordValid, tvSignIn
            )
            return root
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The callback runs after the superclass has handled the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    /**
     * On every start, sets the content layout's height to the screen height minus 100 (a height of
     * 2000 gives 1900), the same value used as the peek height in onViewCreated. requestLayout
     * makes the new height take effect.
     */
    override fun onStart() {
        super.onStart()
        binding?.contentLayout?.layoutParams?.height =
            ViewUtils.getScreenHeight(context as Activity) - 100
        binding?.contentLayout?.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.subtitleText?.setOnClickListener(BottomSheetClickListener(this, 2))
        binding?.statusText?.setOnClickListener(BottomSheetClickListener(this, 1))
        (binding!!.attachButton as ImageView).setOnClickListener(BottomSheetClickListener(this, 0))

        // Observing with viewLifecycleOwner ties each observer to this view, so a recreated view
        // gets fresh observers instead of stacking them.
        viewModel.successEvent.observe(viewLifecycleOwner, LiveDataObserver(4, LoginFormLambda(this, 1)))
        viewModel.errorEvent.observe(viewLifecycleOwner, LiveDataObserver(4, LoginFormLambda(this, 0)))

        binding!!.messageInput.addTextChangedListener(LoginFieldWatcher(this, 0))

        (binding!!.footerView as EditText).addTextChangedListener(LoginFieldWatcher(this,1))

        // The inflated view's parent is the sheet container the dialog supplies;
        // BottomSheetBehavior.from throws IllegalArgumentException if that container has no
        // BottomSheetBehavior.
        val bottomSheet = view.parent as View
        BottomSheetBehavior.from(bottomSheet).apply {
            // Opens fully expanded, and skipCollapsed makes a downward drag hide the sheet instead
            // of stopping at the peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            peekHeight = ViewUtils.getScreenHeight(context as Activity) - 100
            isHideable = true
        }

        // Listen for soft keyboard changes on the activity's root view
        val activity = context as Activity
        val keyboardListener = FragmentHolder(this)
        val window: Window = activity.window
        // Throws IllegalArgumentException when the activity window uses SOFT_INPUT_ADJUST_NOTHING,
        // since the keyboard watch needs the window to be resized. The mode is masked first
        // because the adjust bits share the field with other soft input flags.
        require(window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) { "Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will not be resized" }
        val contentView =
            activity.findViewById<View>(Window.ID_ANDROID_CONTENT)
        // rootView is the top of the window's view tree, so the listener sees layout passes for
        // the whole window, including the resize the keyboard causes.
        val rootView = (contentView as ViewGroup).rootView
        val observer =
            SoftKeyboardListener(
                activity,
                keyboardListener
            )
        rootView.viewTreeObserver.addOnGlobalLayoutListener(observer)
        val lifecycleCallbacks =
            ActivityLifecycleCallbacks(
                ActivityRefs(
                    activity,
                    observer
                ), activity
            )
        // The callbacks are registered on the application with the activity and the layout
        // observer. Each onViewCreated call adds a registration that onDestroyView removes.
        activity.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // Both are stored so onDestroyView removes exactly these instances; a later onViewCreated
        // overwrites them.
        keyboardObserver = observer
        this.lifecycleCallbacks = lifecycleCallbacks
    }

    /**
     * Undoes the two registrations from onViewCreated; context is still the activity here because
     * the fragment is not yet detached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val activity = context as Activity
        (activity.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup).rootView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardObserver)
        activity.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    companion object {
        /**
         * Forces the sign-in view enabled and clickable and hides toolbarLayout without checking
         * the fields; unlike updateSignInButton, it leaves the background drawable unchanged.
         * Throws if the sheet's views are not bound.
         */
        fun enableSignInButton(sheet: AddAccountBottomSheet) {
            sheet.binding!!.statusText.isEnabled = true
            sheet.binding!!.statusText.isClickable = true
            sheet.binding!!.toolbarLayout.visibility = View.GONE
        }
    }
}

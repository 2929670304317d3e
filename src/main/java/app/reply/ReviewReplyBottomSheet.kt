/*
 * Shows a bottom sheet of ways to contact a person: call, direct message, email, text message and
 * WhatsApp. The constructor stores the person's details in the fragment arguments, and the
 * read-only properties read them back from there on each access. onCreateView inflates the layout
 * and looks up every child view by hand, building the binding only when all are found.
 * onViewCreated then hides the rows that have no data behind them, gives each row a
 * ContactActionListener with its own action code and opens the sheet fully expanded.
 */
package app.reply

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import app.prefs.ViewUtils
import app.ui.binding.AccountSettingsBinding
import app.text.StringUtils
import app.utils.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velsalor.dispatch.R

class ReviewReplyBottomSheet(): BottomSheetDialogFragment() {
  // The values live in the arguments, so a sheet the fragment manager recreates keeps them.
  constructor(shortName: String, name: String?, phone: String?, email: String?, orderId: String?) : this() {
    arguments = bundleOf("shortName" to shortName, "name" to name, "phone" to phone, "email" to email, "orderId" to orderId)
  }

  /**
   * Throws if the key is absent, for example when the no-argument constructor was used and no
   * arguments were set; the secondary constructor always stores a non-null value. A fragment with
   * no arguments at all fails earlier, in requireArguments.
   */
  val shortName: String get() = requireArguments().getString("shortName")!!
  val name: String? get() = requireArguments().getString("name")
  val phone: String? get() = requireArguments().getString("phone")
  val email: String? get() = requireArguments().getString("email")
  val orderId: String? get() = requireArguments().getString("orderId")

  /**
   * Stays null until onCreateView succeeds, which is why onViewCreated reaches every view through
   * safe calls.
   */
  var binding: AccountSettingsBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs in onCreate so the theme is set before the dialog is built.
    this.setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The layout is inflated with no parent; the dialog attaches the returned root itself.
    val view = inflater.inflate(R.layout.review_reply_bottom_sheet, null, false)
    // Every child is required; the id looked up last names the one that is missing
    var id = R.id.call_view
    // Each failed lookup leaves the block with return@run and falls through to the throw, with id
    // still holding the view that was not found.
    run {
      val callView = AppUtils.findChildViewById(id, view) ?: return@run
      id = R.id.direct_msg_view
      val directMsgView = AppUtils.findChildViewById(id, view) ?: return@run
      id = R.id.iv_call
      val ivCall = AppUtils.findChildViewById(id, view) as ImageView? ?: return@run
      id = R.id.iv_direct_msg
      val ivDirectMsg = AppUtils.findChildViewById(id, view) as ImageView? ?: return@run
      id = R.id.iv_email
      val ivEmail = AppUtils.findChildViewById(id, view) as ImageView? ?: return@run
      id = R.id.iv_message
      val ivMessage = AppUtils.findChildViewById(id, view) as ImageView? ?: return@run
      id = R.id.iv_whats_app
      val ivWhatsApp = AppUtils.findChildViewById(id, view) as ImageView? ?: return@run
      id = R.id.linearLayout3
      val linearLayout3 = AppUtils.findChildViewById(id, view) as LinearLayout? ?: return@run
      id = R.id.ll_call
      val llCall = AppUtils.findChildViewById(id, view) as LinearLayout? ?: return@run
      id = R.id.ll_direct_msg
      val llDirectMsg = AppUtils.findChildViewById(id, view) as LinearLayout? ?: return@run
      id = R.id.ll_send_email
      val llSendEmail = AppUtils.findChildViewById(id, view) as LinearLayout? ?: return@run
      id = R.id.ll_send_message
      val llSendMessage = AppUtils.findChildViewById(id, view) as LinearLayout? ?: return@run
      id = R.id.ll_whats_app
      val llWhatsApp = AppUtils.findChildViewById(id, view) as LinearLayout? ?: return@run
      id = R.id.send_email_view
      val sendEmailView = AppUtils.findChildViewById(id, view) ?: return@run
      id = R.id.send_message_view
      val sendMessageView = AppUtils.findChildViewById(id, view) ?: return@run
      id = R.id.tv_cancel
      val tvCancel = AppUtils.findChildViewById(id, view) as TextView? ?: return@run
      id = R.id.tv_phone
      val tvPhone = AppUtils.findChildViewById(id, view) as TextView? ?: return@run
      id = R.id.tv_title
      val tvTitle = AppUtils.findChildViewById(id, view) as TextView? ?: return@run
      id = R.id.view6
      val view6 = AppUtils.findChildViewById(id, view) ?: return@run
      id = R.id.view7
      val view7 = AppUtils.findChildViewById(id, view) ?: return@run
      id = R.id.whats_app_view
      val whatsAppView = AppUtils.findChildViewById(id, view) ?: return@run
      // The layout's root must be a CoordinatorLayout, or this cast throws.
      val root = view as CoordinatorLayout
      binding = AccountSettingsBinding(
        root, callView, directMsgView, ivCall, ivDirectMsg,
        ivEmail, ivMessage, ivWhatsApp, linearLayout3, llCall,
        llDirectMsg, llSendEmail, llSendMessage, llWhatsApp,
        sendEmailView, sendMessageView, tvCancel, tvPhone, tvTitle,
        view6, view7, whatsAppView
      )
      return root
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // With no phone number, the call row and one separator are hidden.
    if (phone.isNullOrEmpty()) {
      binding?.llCall?.visibility = View.GONE
      binding?.directMsgView?.visibility = View.GONE
    }

    // The resource text has each # replaced by the name. If the text were "Message #" and the name
    // "Ana", the phone line would read "Message Ana". The title is set only here; with no name it
    // keeps the layout's text, and the message, email and WhatsApp options are hidden.
    if (!name.isNullOrEmpty()) {
      val sendMessage = context?.getString(com.velsalor.dispatch.R.string.Send_message)
      val senderName = name!!
      val message = if (sendMessage != null) StringUtils.replace(sendMessage, "#", senderName) else null

      binding?.tvTitle?.text = shortName
      binding?.tvPhone?.text = message
    } else {
      binding?.llDirectMsg?.visibility = View.GONE
      binding?.llSendEmail?.visibility = View.GONE
      binding?.llSendMessage?.visibility = View.GONE
      binding?.sendEmailView?.visibility = View.GONE
      binding?.sendMessageView?.visibility = View.GONE
      binding?.whatsAppView?.visibility = View.GONE
    }

    // The second argument tells ContactActionListener which action to take. callView and llCall
    // get different codes, 0 and 4.
    binding?.callView?.setOnClickListener(ContactActionListener(this, 0))
    binding?.llDirectMsg?.setOnClickListener(ContactActionListener(this, 1))
    binding?.llSendEmail?.setOnClickListener(ContactActionListener(this, 2))
    binding?.llSendMessage?.setOnClickListener(ContactActionListener(this, 3))
    binding?.llCall?.setOnClickListener(ContactActionListener(this, 4))
    binding?.llWhatsApp?.setOnClickListener(ContactActionListener(this, 5))

    // The sheet's content sits inside the dialog's bottom sheet container.
    // BottomSheetBehavior.from needs that parent to carry the behavior.
    val parent = view.parent as View
    val behavior = BottomSheetBehavior.from(parent)
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    // Setting the peek height to the full screen height keeps a collapsed sheet as tall as an
    // expanded one. This line needs the context to be an Activity, or the cast throws.
    behavior.peekHeight = ViewUtils.getScreenHeight(context as Activity)
    behavior.isHideable = true
  }
}

/*
 * Builds the customer notification settings screen. onCreateView inflates the layout, checks that
 * each expected view exists and wraps the views used later in a NotificationSettingsBinding.
 * onViewCreated then gets the view model, loads settings, fills the tracking spinner and hands the
 * binding to the view model before it wires up the listeners. The binding exists only from
 * onCreateView until onDestroyView, so every binding!! access has to fall inside that window. The
 * switch and spinner listeners each receive this fragment plus an integer, and
 * updateContainerVisibility shows the tracking-notification section only while one of the two
 * switches passed to it is on.
 */
package com.velsalor.dispatch.settings.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.datepicker.OneValueClickListener
import com.kyleduo.switchbutton.SwitchButton
import com.velsalor.dispatch.R
import observers.LiveDataObserver
import app.settings.listeners.NotificationSwitchListener
import app.settings.listeners.SpinnerSelectionListener
import app.settings.listeners.ToggleActionCallback
import app.ui.binding.NotificationSettingsBinding
import com.velsalor.dispatch.settings.ui.main.viewmodels.NotificationSettingsViewModel
import ui.adapters.ToggleSpinnerAdapter
import com.wang.avi.AVLoadingIndicatorView
import app.utils.AppUtils.setScreenTitle

class NotificationSettingsFragment: Fragment() {

    /**
     * Non-null only while the view exists: it is assigned in onCreateView and cleared in
     * onDestroyView, so code outside that window must not dereference it.
     */
    @JvmField var binding: NotificationSettingsBinding? = null

    /**
     * Assigned in onViewCreated, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: NotificationSettingsViewModel

    lateinit var navController: NavController

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because the parent is null, the layout_ attributes on the root element are not applied
        // as parent params, and nothing is attached here; the fragment manager attaches the
        // returned root itself.
        val view = layoutInflater.inflate(R.layout.fragment_notification_settings, null, false)

        // Every view of the layout is required; the first missing one fails with its resource name
        fun <T : View> required(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views fetched without keeping the result are only checked for presence; the binding
        // keeps the nine child views that later code touches.
        required<ConstraintLayout>(R.id.cl_email_notification_container)
        required<ConstraintLayout>(R.id.cl_eta_sharing_container)
        required<ConstraintLayout>(R.id.cl_feedback_email_container)
        required<ConstraintLayout>(R.id.cl_progress)
        required<ConstraintLayout>(R.id.cl_receipt_email_container)
        val clSendTrackingNotification = required<ConstraintLayout>(R.id.cl_send_tracking_notification)
        required<ConstraintLayout>(R.id.cl_show_phone_number_container)
        val clSmsNotificationViewContainer = required<ConstraintLayout>(R.id.cl_sms_notification_view_container)
        required<AVLoadingIndicatorView>(R.id.loadingView)
        required<RelativeLayout>(R.id.rl_spinner_container)
        val spinnerTrackingNotification = required<Spinner>(R.id.spinner_tracking_notification)
        val switchEmailNotification = required<SwitchButton>(R.id.switch_email_notification)
        val switchFeedbackEmail = required<SwitchButton>(R.id.switch_feedback_email)
        val switchPhoneNumber = required<SwitchButton>(R.id.switch_phone_number)
        val switchReceiptEmail = required<SwitchButton>(R.id.switch_receipt_email)
        val switchSmsNotification = required<SwitchButton>(R.id.switch_sms_notification)
        required<TextView>(R.id.tv_email_notification_container)
        required<TextView>(R.id.tv_eta_sharing_description)
        required<TextView>(R.id.tv_eta_sharing_title)
        required<TextView>(R.id.tv_feedback_email)
        required<TextView>(R.id.tv_feedback_email_description)
        required<TextView>(R.id.tv_online_drivers_description)
        required<TextView>(R.id.tv_proof_of_delivery_description)
        required<TextView>(R.id.tv_receipt_email)
        required<TextView>(R.id.tv_routing_warning)
        required<TextView>(R.id.tv_send_tracking_notification)
        required<TextView>(R.id.tv_show_phone_number)
        required<TextView>(R.id.tv_sms_notification)
        val tvSmsUpgrade = required<TextView>(R.id.tv_sms_upgrade)
        required<View>(R.id.view15)
        required<View>(R.id.view16)
        required<View>(R.id.view17)
        required<View>(R.id.view18)
        required<View>(R.id.view19)

        // The cast throws ClassCastException if the layout's root element is not a
        // ConstraintLayout.
        val root = view as ConstraintLayout
        binding = NotificationSettingsBinding(
            root,
            clSendTrackingNotification,
            clSmsNotificationViewContainer,
            spinnerTrackingNotification,
            switchEmailNotification,
            switchFeedbackEmail,
            switchPhoneNumber,
            switchReceiptEmail,
            switchSmsNotification,
            tvSmsUpgrade,
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected even though the
        // fragment instance may live on, for example on the back stack.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title comes back when the user returns to this screen from
        // another one.
        setScreenTitle(R.string.Customer_Notification, context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same view model and its pendingList survive a
        // configuration change while the view is rebuilt.
        viewModel = ViewModelProvider(this)[NotificationSettingsViewModel::class.java]
        navController = findNavController()

        // context is passed through unchanged and is null if the fragment is not attached.
        viewModel.loadSettings(context)

        if (context != null) {
            context?.let { context ->
                // Tracking notification options
                val list = viewModel.pendingList
                // The list is filled only when empty because it lives in the view model. On first
                // creation it gets three entries. After a rotation the rebuilt view finds those
                // three and adds nothing, so the count stays at three instead of growing to six.
                if (list.isEmpty()) {
                    listOf(
                        context.getString(R.string.The_order_is_accepted_by_a_driver),
                        context.getString(R.string.After_the_order_has_been_picked_up),
                        context.getString(R.string.Order_is_on_the_way),
                    ).forEach {
                        list.add(it)
                    }
                }
                // The spinner gets its options, in the order accepted, picked up, on the way,
                // before the binding is handed to bindNotificationSettings below.
                binding!!.spinnerTrackingNotification.adapter =
                    ToggleSpinnerAdapter(context, list)
            }

            // Reached only when a context is present, and always after the spinner adapter has
            // been set.
            this.viewModel.bindNotificationSettings(this.binding!!)
        }

        // Observer
        activity?.also {
            // The hosting activity is the lifecycle owner here, and the observer is registered
            // only when the fragment currently has an activity.
            this.viewModel.hasUnsavedChanges.observe(it, LiveDataObserver(13,  ToggleActionCallback(it, 5))) }

        // Listeners are attached after bindNotificationSettings, so switch changes made during
        // that call do not reach them; each switch gets its own listener built from this fragment
        // and a distinct integer.
        this.binding!!.switchSmsNotification.setOnCheckedChangeListener(
            NotificationSwitchListener(this, 1)
        )

        this.binding!!.switchReceiptEmail.setOnCheckedChangeListener(
            NotificationSwitchListener(this, 3)
        )

        this.binding!!.switchPhoneNumber.setOnCheckedChangeListener(
            NotificationSwitchListener(this, 2)
        )

        this.binding!!.switchFeedbackEmail.setOnCheckedChangeListener(
            NotificationSwitchListener(this, 4)
        )

        this.binding!!.switchEmailNotification.setOnCheckedChangeListener(
            NotificationSwitchListener(this, 0)
        )

        this.binding!!.spinnerTrackingNotification.onItemSelectedListener = SpinnerSelectionListener(this, 4)

        this.binding!!.tvSmsUpgrade.setOnClickListener(OneValueClickListener(this, 18))
    }

    fun updateContainerVisibility(
        smsSettings: SwitchButton,
        emailSettings: SwitchButton) {

        // Example: SMS off and email on gives VISIBLE; both off gives GONE, which also removes the
        // section's space from the layout.
        if (smsSettings.isChecked || emailSettings.isChecked) {
            this.binding!!.clSendTrackingNotification.visibility = View.VISIBLE
        } else {
            this.binding!!.clSendTrackingNotification.visibility = View.GONE
        }
    }
}

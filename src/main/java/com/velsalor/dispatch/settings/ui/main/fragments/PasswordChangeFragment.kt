package com.velsalor.dispatch.settings.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.velsalor.dispatch.R
import observers.LiveDataObserver
import app.settings.listeners.PasswordChangeTextWatcher
import app.settings.listeners.ToggleActionCallback
import app.ui.binding.DriverOrderBinding
import com.velsalor.dispatch.settings.ui.main.viewmodels.PasswordChangeViewModel
import com.velsalor.dispatch.utilities.CustomEditText
import com.wang.avi.AVLoadingIndicatorView
import app.utils.AppUtils.setScreenTitle

/**
 * Change-password screen; binds three password fields and forwards their edits to shared text
 * watchers.
 */
class PasswordChangeFragment: Fragment() {

    private var binding: DriverOrderBinding? = null

    private lateinit var viewModel: PasswordChangeViewModel

    lateinit var navController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the fragment manager attaches the returned root.
        val view = inflater.inflate(R.layout.fragment_password_change, null, false)

        // Every view of the layout is required; the first missing one fails with its resource name
        fun <T : View> required(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup is kept here because the binding takes all of them.
        val clConfirmPassword = required<ConstraintLayout>(R.id.cl_confirm_password)
        val clCurrentPassword = required<ConstraintLayout>(R.id.cl_current_password)
        val clNewPassword = required<ConstraintLayout>(R.id.cl_new_password)
        val clProgress = required<ConstraintLayout>(R.id.cl_progress)
        val etConfirmPassword = required<CustomEditText>(R.id.et_confirm_password)
        val etCurrentPassword = required<CustomEditText>(R.id.et_current_password)
        val etNewPassword = required<CustomEditText>(R.id.et_new_password)
        val llConfirmPassword = required<LinearLayout>(R.id.ll_confirm_password)
        val llCurrentPassword = required<LinearLayout>(R.id.ll_current_password)
        val llNewPassword = required<LinearLayout>(R.id.ll_new_password)
        val loadingView = required<AVLoadingIndicatorView>(R.id.loadingView)
        val textView3 = required<TextView>(R.id.textView3)
        val textView4 = required<TextView>(R.id.textView4)
        val textView6 = required<TextView>(R.id.textView6)

        // Arguments are positional and several share a type, such as the three edit texts, so
        // their order must match the constructor.
        binding = DriverOrderBinding(
            view as ConstraintLayout,
            clConfirmPassword,
            clCurrentPassword,
            clNewPassword,
            clProgress,
            etConfirmPassword,
            etCurrentPassword,
            etNewPassword,
            llConfirmPassword,
            llCurrentPassword,
            llNewPassword,
            loadingView,
            textView3,
            textView4,
            textView6,
        )
        // Same object as view above, now typed as the binding's root.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is gone; binding!! after this throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume so the title is restored when coming back.
        setScreenTitle(R.string.Change_Password, context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[PasswordChangeViewModel::class]
        navController = findNavController()

        // context is passed even when null; there is no null check here.
        viewModel.loadSettings(context)

        // Text watchers on the password fields
        this.binding!!.etCurrentPassword.addTextChangedListener(PasswordChangeTextWatcher(this, 0))
        // The index tells the shared watcher which field changed: 0 current, 1 new, 2 confirm.
        this.binding!!.etNewPassword.addTextChangedListener(PasswordChangeTextWatcher(this, 1))
        this.binding!!.etConfirmPassword.addTextChangedListener(PasswordChangeTextWatcher(this, 2))

        // Observer
        activity?.also {
            // Observed with the activity as owner, so it keeps running for the activity's
            // lifetime, not just this view's.
            viewModel.hasUnsavedChanges.observe(
                it,
                LiveDataObserver(
                    14,
                    ToggleActionCallback(it, 6)
                )) }

    }
}

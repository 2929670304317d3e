/*
 * Inflates fragment_account_settings, checks that each required child view is present and packs
 * them into an AccountSettingsBinding that lives in binding while the view exists. onCreateView
 * creates the binding. onViewCreated then gets the view model and nav controller, asks the view
 * model to load settings, attaches text watchers and a click listener to the bound views, observes
 * the unsaved-change flag and hands the binding to the view model to fill the fields. binding is
 * the state these lifecycle calls share: onCreateView sets it, onViewCreated reads it with !!, and
 * onDestroyView clears it, so any use outside that window throws. onResume sets the screen title
 * again each time the fragment comes back to the foreground.
 */
package com.velsalor.dispatch.settings.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.ui.binding.AccountSettingsBinding
import com.google.android.material.datepicker.OneValueClickListener
import com.velsalor.dispatch.R
import com.velsalor.dispatch.settings.ui.main.viewmodels.AccountSettingsViewModel
import com.wang.avi.AVLoadingIndicatorView
import app.settings.listeners.AccountSettingsTextWatcher
import app.settings.listeners.ToggleActionCallback
import observers.LiveDataObserver
import app.utils.AppUtils.setScreenTitle

class AccountSettingsFragment : Fragment() {
    /**
     * Set in onViewCreated through ViewModelProvider scoped to this fragment, so a fragment
     * recreated after a configuration change gets the same instance. Reading it before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AccountSettingsViewModel
    /**
     * Assigned from findNavController() in onViewCreated, so it must not be read before then.
     */
    lateinit var navController: NavController
    @JvmField var binding: AccountSettingsBinding? = null
    /**
     * Holds navigation animations: right_in and left_out when moving forward to a destination,
     * left_in and right_out when popping back. It is a builder, so build() must be called to get
     * NavOptions. Each fragment instance holds one builder, and any calls on it change that shared
     * instance.
     */
    val navOptionsBuilder = NavOptions.Builder().apply {
        setEnterAnim(R.anim.right_in)
        setExitAnim(R.anim.left_out)
        setPopEnterAnim(R.anim.left_in)
        setPopExitAnim(R.anim.right_out)
    }

    /**
     * Binds the layout with one nested null check per required id, in a fixed order. Only when all
     * 21 children are found does it build the binding, store it and return its root; otherwise it
     * falls out of the nesting and throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with no parent and attachToRoot false, because the fragment manager
        // adds the returned view to the container itself. With no parent, the root's layout_
        // attributes are not turned into LayoutParams at this point.
        val view: View = inflater.inflate(R.layout.fragment_account_settings, null, false)
        // Each required child is looked up in turn; i keeps the id of the one that is missing
        var i = R.id.cl_account_container
        // findChildViewById searches below the root, so the root's own id never matches. A missing
        // id gives null rather than an exception, and that null ends the chain.
        val clAccountContainer: ConstraintLayout? =
            ViewBindings.findChildViewById<ConstraintLayout>(view, i)
        if (clAccountContainer != null) {
            i = R.id.cl_admin_container
            val clAdminContainer: ConstraintLayout? =
                ViewBindings.findChildViewById<ConstraintLayout>(view, i)
            if (clAdminContainer != null) {
                i = R.id.cl_phone_number
                val clPhoneNumber: ConstraintLayout? =
                    ViewBindings.findChildViewById<ConstraintLayout>(view, i)
                if (clPhoneNumber != null) {
                    i = R.id.cl_phone_number_container
                    val clPhoneNumberContainer: ConstraintLayout? =
                        ViewBindings.findChildViewById<ConstraintLayout>(view, i)
                    if (clPhoneNumberContainer != null) {
                        i = R.id.cl_progress
                        val clProgress: ConstraintLayout? =
                            ViewBindings.findChildViewById<ConstraintLayout>(view, i)
                        if (clProgress != null) {
                            i = R.id.et_admin_name
                            val etAdminName: EditText? = ViewBindings.findChildViewById<EditText>(view, i)
                            if (etAdminName != null) {
                                i = R.id.et_company_name
                                val etCompanyName: EditText? = ViewBindings.findChildViewById<EditText>(view, i)
                                if (etCompanyName != null) {
                                    i = R.id.et_phone_number
                                    val etPhoneNumber: EditText? = ViewBindings.findChildViewById<EditText>(view, i)
                                    if (etPhoneNumber != null) {
                                        i = R.id.ll_admin_name
                                        val llAdminName: LinearLayout? =
                                            ViewBindings.findChildViewById<LinearLayout>(view, i)
                                        if (llAdminName != null) {
                                            i = R.id.ll_company_name
                                            val llCompanyName: LinearLayout? =
                                                ViewBindings.findChildViewById<LinearLayout>(view, i)
                                            if (llCompanyName != null) {
                                                i = R.id.loadingView
                                                val loadingView: AVLoadingIndicatorView? =
                                                    ViewBindings.findChildViewById<AVLoadingIndicatorView>(view, i)
                                                if (loadingView != null) {
                                                    i = R.id.scrollView3
                                                    val scrollView3: ScrollView? =
                                                        ViewBindings.findChildViewById<ScrollView>(view, i)
                                                    if (scrollView3 != null) {
                                                        i = R.id.textView3
                                                        val textView3: TextView? =
                                                            ViewBindings.findChildViewById<TextView>(view, i)
                                                        if (textView3 != null) {
                                                            i = R.id.textView4
                                                            val textView4: TextView? =
                                                                ViewBindings.findChildViewById<TextView>(view, i)
                                                            if (textView4 != null) {
                                                                i = R.id.textView5
                                                                val textView5: TextView? =
                                                                    ViewBindings.findChildViewById<TextView>(view, i)
                                                                if (textView5 != null) {
                                                                    i = R.id.tv_account_title
                                                                    val tvAccountTitle: TextView? =
                                                                        ViewBindings.findChildViewById<TextView>(view, i)
                                                                    if (tvAccountTitle != null) {
                                                                        i = R.id.tv_advance_settings
                                                                        val tvAdvanceSettings: TextView? =
                                                                            ViewBindings.findChildViewById<TextView>(view, i)
                                                                        if (tvAdvanceSettings != null) {
                                                                            i = R.id.tv_change_password_container
                                                                            val tvChangePasswordContainer: ConstraintLayout? =
                                                                                ViewBindings.findChildViewById<ConstraintLayout>(view, i)
                                                                            if (tvChangePasswordContainer != null) {
                                                                                i = R.id.tv_country_phone_code_pick_up
                                                                                val tvCountryPhoneCodePickUp: TextView? =
                                                                                    ViewBindings.findChildViewById<TextView>(view, i)
                                                                                if (tvCountryPhoneCodePickUp != null) {
                                                                                    i = R.id.view13
                                                                                    val view13: View? =
                                                                                        ViewBindings.findChildViewById<View>(view, i)
                                                                                    if (view13 != null) {
                                                                                        i = R.id.view27
                                                                                        val view27: View? =
                                                                                            ViewBindings.findChildViewById<View>(view, i)
                                                                                        if (view27 != null) {
                                                                                            // The root is cast to ConstraintLayout, so the
                                                                                            // layout's top element must be one or the cast
                                                                                            // throws ClassCastException. The arguments are
                                                                                            // positional and several share a type, so swapping
                                                                                            // two would still compile but bind the wrong views.
                                                                                            return AccountSettingsBinding(
                                                                                                view as ConstraintLayout,
                                                                                                clAccountContainer,
                                                                                                clAdminContainer,
                                                                                                clPhoneNumber,
                                                                                                clPhoneNumberContainer,
                                                                                                clProgress,
                                                                                                etAdminName,
                                                                                                etCompanyName,
                                                                                                etPhoneNumber,
                                                                                                llAdminName,
                                                                                                llCompanyName,
                                                                                                loadingView,
                                                                                                scrollView3,
                                                                                                textView3,
                                                                                                textView4,
                                                                                                textView5,
                                                                                                tvAccountTitle,
                                                                                                tvAdvanceSettings,
                                                                                                tvChangePasswordContainer,
                                                                                                tvCountryPhoneCodePickUp,
                                                                                                view13,
                                                                                                view27
                                                                                            ).also {
                                                                                                // The binding is stored before the root is returned,
                                                                                                // which is what lets binding!! in onViewCreated
                                                                                                // succeed.
                                                                                                binding =
                                                                                                    it
                                                                                            }.root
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
        // Execution reaches this point only through a failed check, because full success returns
        // from inside the innermost block. For example, if et_phone_number is absent, the chain
        // stops right after et_company_name. The message then names the entry in
        // package:id/et_phone_number form.
        val resourceName: String = view.resources.getResourceName(i)
        // A layout edit that drops or renames any of the 21 ids therefore fails while the view is
        // being created, with the missing name in the message.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops references to the destroyed view hierarchy. The fragment itself can outlive
        // its view, for example on the back stack, and its next onCreateView builds a new binding.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on first creation, so the title is applied again
        // whenever the fragment returns to the foreground, such as after popping back to it.
        setScreenTitle(R.string.My_Account, context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(AccountSettingsViewModel::class.java)
        navController = findNavController()
        // loadSettings gets the nullable context directly, while populateFields below runs only
        // inside context?.let. Its return value is not used here.
        viewModel.loadSettings(context)
        // binding!! holds because onCreateView either stored the binding or threw before this
        // method runs.
        binding!!.let { binding: AccountSettingsBinding ->
                binding.etCompanyName.addTextChangedListener(AccountSettingsTextWatcher(this, 0))
            binding.etPhoneNumber.addTextChangedListener(AccountSettingsTextWatcher(this, 1))
            binding.etAdminName.addTextChangedListener(AccountSettingsTextWatcher(this, 2))
            binding.tvChangePasswordContainer.setOnClickListener(
                OneValueClickListener(
                    this,
                    15
                )
            )
            // The activity, not this fragment's view, is the lifecycle owner, so updates are
            // delivered according to the activity's state. The whole block is skipped when no
            // activity is attached.
            activity?.let { fragmentActivity ->
                viewModel.hasUnsavedChanges.observe(
                    fragmentActivity,
                    LiveDataObserver(
                        8,
                        ToggleActionCallback(fragmentActivity, 0)
                    )
                )
            }

            // populateFields runs last, after the watchers are attached. If it writes text into
            // the three edit fields, those writes reach the watchers just like user edits.
            context?.let { context ->
                viewModel.populateFields(context, binding)
            }
        }
    }
}

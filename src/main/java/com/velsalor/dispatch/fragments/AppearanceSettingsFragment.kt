/*
 * Offers three theme choices (dark, light and follow-system), saves the pick in the "ui_mode"
 * shared preferences file and applies it through AppCompatDelegate. onCreateView resolves every
 * required child view, throwing with the name of the first one missing, and wraps them in the
 * binding. onViewCreated clears all three check icons, checks the one matching the stored mode,
 * and wires each row so that a tap clears the icons and opens the restart dialog. Only the
 * dialog's callback checks a row again and writes the new mode. Every binding!! use assumes the
 * view is alive, between onCreateView and onDestroyView.
 */
package com.velsalor.dispatch.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.textview.MaterialTextView
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity

import app.prefs.PrefsHelper

import androidx.navigation.fragment.NavHostFragment

import app.utils.AppUtils

import v4.AssignOrderBinding

class AppearanceSettingsFragment : Fragment() {

    @JvmField var binding: AssignOrderBinding? = null
    private val themePrefs = PrefsHelper()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_appearance_settings, null, false)
        // missingId is set to each ID just before its lookup, so the throw below names the first
        // absent view; with no iv_light, for instance, the message carries the name of
        // R.id.iv_light.
        var missingId = R.id.cl_dark
        val clDark = AppUtils.findChildViewById(R.id.cl_dark, view) as ConstraintLayout?
        if (clDark != null) {
            missingId = R.id.cl_default
            val clDefault = AppUtils.findChildViewById(R.id.cl_default, view) as ConstraintLayout?
            if (clDefault != null) {
                missingId = R.id.cl_Light
                val clLight = AppUtils.findChildViewById(R.id.cl_Light, view) as ConstraintLayout?
                if (clLight != null) {
                    missingId = R.id.iv_dark
                    val ivDark = AppUtils.findChildViewById(R.id.iv_dark, view) as ImageView?
                    if (ivDark != null) {
                        missingId = R.id.iv_default
                        val ivDefault = AppUtils.findChildViewById(R.id.iv_default, view) as ImageView?
                        if (ivDefault != null) {
                            missingId = R.id.iv_light
                            val ivLight = AppUtils.findChildViewById(R.id.iv_light, view) as ImageView?
                            if (ivLight != null) {
                                missingId = R.id.scroll_view
                                val scrollView = AppUtils.findChildViewById(R.id.scroll_view, view) as ScrollView?
                                if (scrollView != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = AppUtils.findChildViewById(R.id.toolbar, view) as Toolbar?
                                    if (toolbar != null) {
                                        missingId = R.id.toolbar_title
                                        val toolbarTitle =
                                            AppUtils.findChildViewById(R.id.toolbar_title, view) as MaterialTextView?
                                        if (toolbarTitle != null) {
                                            missingId = R.id.tv_unassigned
                                            val tvUnassigned =
                                                AppUtils.findChildViewById(R.id.tv_unassigned, view) as TextView?
                                            if (tvUnassigned != null) {
                                                missingId = R.id.view
                                                val divider = AppUtils.findChildViewById(R.id.view, view)
                                                if (divider != null) {
                                                    // All eleven lookups succeeded here; the root must
                                                    // be a ConstraintLayout or the cast throws.
                                                    binding = AssignOrderBinding(view as ConstraintLayout, clDark,
                                                        clDefault, clLight, ivDark, ivDefault, ivLight, scrollView,
                                                        toolbar, toolbarTitle, tvUnassigned, divider, 4)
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
        // Converts the missing integer ID to its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every binding!! in the methods below throws once this has run.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NavHostFragment.findNavController(this)

        (binding!!.toolbar as Toolbar).setNavigationOnClickListener {
            closeScreen()
        }

        // All icons start unchecked, so exactly one is checked after the when below.
        resetThemeIcons()

        // A missing key reads as 0, which equals neither MODE_NIGHT_NO nor MODE_NIGHT_YES, so the
        // default row is checked; a stored MODE_NIGHT_FOLLOW_SYSTEM lands there too.
        val mode: Int? = requireContext().getSharedPreferences("ui_mode", Context.MODE_PRIVATE).getInt("ui_mode", 0)
        when(mode) {
            AppCompatDelegate.MODE_NIGHT_NO->{
                (binding!!.ivLight as ImageView).setImageResource(R.drawable.order_checked)
                (binding!!.ivLight as ImageView).isSelected=true
            }
            AppCompatDelegate.MODE_NIGHT_YES->{
                (binding!!.ivDark as ImageView).setImageResource(R.drawable.order_checked)
                (binding!!.ivDark as ImageView).isSelected=true
            }
            else->{
                (binding!!.ivDefault as ImageView).setImageResource(R.drawable.order_checked)
                (binding!!.ivDefault as ImageView).isSelected=true
            }
        }

        (binding!!.clDark as ConstraintLayout).setOnClickListener {
            // All three rows share one handler: clear the icons, then ask; the tapped row's ID
            // later picks the mode.
            resetThemeIcons()
            showRestartDialog(it)
        }
        (binding!!.clLight as ConstraintLayout).setOnClickListener {
            resetThemeIcons()
            showRestartDialog(it)
        }
        (binding!!.clDefault as ConstraintLayout).setOnClickListener {
            resetThemeIcons()
            showRestartDialog(it)
        }
    }

    /**
     * The callback handed to AppUtils.showDialog does the switch; until it runs no icon is
     * checked, since each caller in this class clears them first.
     */
    fun showRestartDialog(view: View) {
        AppUtils.showDialog(requireContext(), getString(R.string.Restart), getString(R.string.Cancel), getString(R.string.Youll_need_to_restart_the_app_to_switch_mode), {
            // The view's ID picks the mode: cl_dark gives MODE_NIGHT_YES, cl_Light gives
            // MODE_NIGHT_NO, and any other ID, cl_default included, gives
            // MODE_NIGHT_FOLLOW_SYSTEM.
            val newMode = when(view.id){
                R.id.cl_dark-> {
                    (binding!!.ivDark as ImageView).setImageResource(R.drawable.order_checked)
                    (binding!!.ivDark as ImageView).isSelected=true
                    AppCompatDelegate.MODE_NIGHT_YES
                }
                R.id.cl_Light->{
                    (binding!!.ivLight as ImageView).setImageResource(R.drawable.order_checked)
                    (binding!!.ivLight as ImageView).isSelected=true
                    AppCompatDelegate.MODE_NIGHT_NO
                }
                else->{
                    (binding!!.ivDefault as ImageView).setImageResource(R.drawable.order_checked)
                    (binding!!.ivDefault as ImageView).isSelected=true
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            }
            // Stored under the same file and key that onViewCreated reads, so the matching icon is
            // checked on the next visit.
            requireContext().getSharedPreferences("ui_mode", Context.MODE_PRIVATE).edit()
                .putInt("ui_mode", newMode).apply()
            // Sets the app-wide default night mode to the value just saved.
            AppCompatDelegate.setDefaultNightMode(newMode)
        }, null)

    }

    /**
     * Clears the check drawable and the selected state on all three icons; it reads binding!!, so
     * it only works while the view exists.
     */
    fun resetThemeIcons() {
        (binding!!.ivDark as ImageView).setImageResource(R.drawable.order_un_checked)
        (binding!!.ivDefault as ImageView).setImageResource(R.drawable.order_un_checked)
        (binding!!.ivLight as ImageView).setImageResource(R.drawable.order_un_checked)

        (binding!!.ivDark as ImageView).isSelected=false
        (binding!!.ivDefault as ImageView).isSelected=false
        (binding!!.ivLight as ImageView).isSelected=false
    }

    fun closeScreen(){
        // A MainActivity host gets onConnectionState(true, false) first; any other host only sees
        // the back stack pop.
        if(requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).onConnectionState(true, false)
        }
        val navController = NavHostFragment.findNavController(this)
        navController.popBackStack()
    }

    /**
     * Same as closeScreen, under a second name.
     */
    fun goBack() = closeScreen()

    /** A theme row tapped: as the rows' own handlers, the icons clear and the restart dialog asks. */
    fun selectTheme(view: View) {
        resetThemeIcons()
        showRestartDialog(view)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

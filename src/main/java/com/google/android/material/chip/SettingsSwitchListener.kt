package com.google.android.material.chip

import android.widget.CompoundButton
import com.velsalor.dispatch.R
import com.velsalor.dispatch.settings.ui.main.fragments.BusinessSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.DispatchSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartyAutoAssignFragment

/**
 * Switch listener of the settings screens (fragment), by kind. 1: the own driver fleet switch
 * (off means third-party delivery only). 2 and 3: the auto-dispatch and auto-assign switches move
 * the assign-to spinner to the position stored in their checked or notChecked tag.
 */
class SettingsSwitchListener(@JvmField val fragment: Any, @JvmField val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val position = button.getTag(if (isChecked) R.id.checked else R.id.notChecked) as Int?
        when (kind) {
            1 -> (fragment as BusinessSettingsFragment).viewModel.run {
                settings?.deliveryMode = if (isChecked) "HYBRID" else "THIRD_PARTY"
                updateChangedState()
            }
            2 -> position?.let { (fragment as DispatchSettingsFragment).binding?.assignToSpinner?.setSelection(it) }
            else -> position?.let { (fragment as ThirdPartyAutoAssignFragment).binding?.assignToSpinner?.setSelection(it) }
        }
    }
}

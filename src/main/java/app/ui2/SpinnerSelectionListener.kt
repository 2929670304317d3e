/*
 * Handles spinner selections for two screens, chosen by identifier. With 0, it writes the chosen
 * refund reason into the dialog's request body. With any other value, it shows or hides the
 * dispatch settings sections for the selected assign-to option, then rebuilds or clears the
 * auto-dispatch settings from the form.
 */
package app.ui2

import android.view.View
import android.widget.AdapterView
import com.velsalor.dispatch.settings.ui.main.fragments.DispatchSettingsFragment
import com.velsalor.dispatch.settings.ui.models.AssignToOption

class SpinnerSelectionListener : AdapterView.OnItemSelectedListener {
    val identifier: Int
    /**
     * Identifier 0 expects the refund dialog here and the reason list in object2; other
     * identifiers expect the option list here and the settings fragment in object2.
     */
    val `object`: Any?
    val `object2`: Any?

    constructor(identifier: Int, obj: Any?, obj2: Any?) {
        this.identifier = identifier
        this.`object` = obj
        this.`object2` = obj2
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The locals swap the names: obj holds object2 and obj2 holds object.
        val obj = this.`object2`
        val obj2 = this.`object`
        when (identifier) {
            0 -> {
                // Position 0 is skipped, so the request keeps any earlier reason; the submit
                // button refuses to send in this state.
                if (position != 0) {
                    (obj2 as RefundRequestDialog).requestBody
                        .addProperty("reason", (obj as ArrayList<*>)[position] as String)
                    return
                }
                return
            }

            else -> {
                val list = obj2 as List<*>
                // The last entry hides all four optional sections.
                if (position == list.size - 1) {
                    val fragment = obj as DispatchSettingsFragment
                    fragment.binding?.clAreaRadiusContainer?.visibility = View.GONE
                    fragment.binding?.clMaximumOrderContainer?.visibility = View.GONE
                    fragment.binding?.clAllowBatchingContainer?.visibility = View.GONE
                    fragment.binding?.modeRadioGroup?.visibility = View.GONE
                } else {
                    val dispatchSettingsFragment = obj as DispatchSettingsFragment
                    dispatchSettingsFragment.binding?.clMaximumOrderContainer?.visibility = View.VISIBLE
                    // For example, option value 2 or 3 shows the area radius, and any other value
                    // hides it; only value 8 shows batching and the mode group.
                    if ((list[position] as AssignToOption).value != 2
                        && (list[position] as AssignToOption).value != 3) {
                        dispatchSettingsFragment.binding?.clAreaRadiusContainer?.visibility = View.GONE
                    } else {
                        dispatchSettingsFragment.binding?.clAreaRadiusContainer?.visibility = View.VISIBLE
                    }
                    if ((list[position] as AssignToOption).value == 8) {
                        dispatchSettingsFragment.binding?.clAllowBatchingContainer?.visibility = View.VISIBLE
                        dispatchSettingsFragment.binding?.modeRadioGroup?.visibility = View.VISIBLE
                        val latenessBinding = dispatchSettingsFragment.binding
                        if (latenessBinding != null) {
                            // Reapplies the lateness choice using the radio button that is
                            // currently checked.
                            dispatchSettingsFragment.viewModel.onLatenessSelected(
                                latenessBinding,
                                latenessBinding.modeRadioGroup.checkedRadioButtonId
                            )
                        }
                    } else {
                        dispatchSettingsFragment.binding?.modeRadioGroup?.visibility = View.GONE
                        dispatchSettingsFragment.binding?.clAllowBatchingContainer?.visibility = View.GONE
                    }
                }
                val dispatchSettingsFragment2 = obj as DispatchSettingsFragment
                val settingsBinding = dispatchSettingsFragment2.binding
                if (settingsBinding != null) {
                    val viewModel = dispatchSettingsFragment2.viewModel
                    if (settingsBinding.autoDispatchSwitch.isChecked) {
                        // Each selection restarts from a copy of the original auto-dispatch, or
                        // from ensureAutoDispatch when there is none, so earlier edits are
                        // replaced by the values the saves below read from the form.
                        if (viewModel.originalSettings!!.autoDispatch == null) {
                            viewModel.ensureAutoDispatch()
                        } else {
                            viewModel.settings!!.autoDispatch =
                                viewModel.originalSettings!!.autoDispatch?.copy()
                        }
                        val selectedItemPosition =
                            settingsBinding.assignToSpinner.selectedItemPosition
                        // The spinner position indexes assignOptionsState.indexes, so the two must
                        // stay in the same order.
                        val intValue =
                            (viewModel.assignOptionsState.indexes[selectedItemPosition] as Number).toInt()
                        val autoDispatch =
                            viewModel.settings!!.autoDispatch
                        autoDispatch?.autoAssignmentLogic = intValue
                        viewModel.updateChangedState()
                        viewModel.saveAreaRadius(settingsBinding)
                        viewModel.saveMaxOrder(settingsBinding)
                        viewModel.savePrepTime(settingsBinding)
                        viewModel.restoreLatenessSelection(settingsBinding)
                        // Called again after the saves so the changed state also covers the field
                        // values just written.
                        viewModel.updateChangedState()
                        return
                    }
                    // With the switch off, auto-dispatch is removed from the settings entirely.
                    viewModel.settings!!.autoDispatch = null
                    viewModel.updateChangedState()
                }
            }
        }
    }

    /**
     * Having no selection leaves the form and the settings as they are.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {}
}

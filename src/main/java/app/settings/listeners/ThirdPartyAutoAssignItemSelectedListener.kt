/*
 * One listener serves two spinners on the third-party auto-assign screen: branch 0 is for the
 * assign-to spinner, and any other value is for the waiting-time spinner. Branch 0 refreshes the
 * fourth section's summary text. With the third-party dispatch switch off, it clears autoDispatch.
 * With the switch on, it makes sure an autoDispatch object exists and writes the chosen logic code
 * into it. The other branch stores the chosen waiting time in minutes. Both call
 * updateChangedState after editing and do nothing when the binding is null.
 */
package app.settings.listeners

import android.view.View
import android.widget.AdapterView
import com.velsalor.dispatch.settings.ui.main.fragments.ThirdPartyAutoAssignFragment
import com.velsalor.dispatch.settings.ui.models.AssignToOption

class ThirdPartyAutoAssignItemSelectedListener(val fragment: ThirdPartyAutoAssignFragment, val branch: Int) : AdapterView.OnItemSelectedListener {
    public override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    public override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        when (branch) {
            0 -> run {
                val safeBinding = fragment.binding
                if (safeBinding != null) {
                    safeBinding.fourthSectionSummary?.text = (safeBinding.assignToSpinner?.selectedItem as AssignToOption).logic
                    val model = fragment.viewModel
                    // Fails when the fragment is no longer attached.
                    fragment.requireContext()
                    val binding = fragment.binding!!
                    if (!binding.switchThirdPartyDispatch.isChecked) {
                        model.settings!!.autoDispatch = null
                        model.updateChangedState()
                    } else {
                        // If the saved settings had no autoDispatch, the view model creates one;
                        // otherwise an autoDispatch cleared earlier is restored from the saved
                        // settings.
                        if (model.originalSettings!!.autoDispatch == null) {
                            model.ensureAutoDispatch()
                        } else if (model.settings!!.autoDispatch == null) {
                            // A copy, so later edits to settings leave originalSettings unchanged.
                            model.settings!!.autoDispatch = model.originalSettings!!.autoDispatch?.copy()
                        }
                        val selectedIndex = binding.assignToSpinner.selectedItemPosition
                        // Spinner positions must line up with indexes; position 2 reads indexes[2].
                        val code = model.assignOptionsState.indexes[selectedIndex]
                        if (binding.llThirdParty.isSelected) {
                            model.settings!!.autoDispatch?.autoAssignmentLogic = code
                        } else {
                            model.settings!!.autoDispatch?.hybridThirdPartyLogic = code
                            model.settings!!.autoDispatch?.autoAssignmentLogic = 7
                        }
                        model.updateChangedState()
                        model.selectAssignmentLogicButton(binding)
                        model.updateChangedState()
                    }
                }
            }
            else -> run {
                val safeBinding = fragment.binding
                if (safeBinding != null) {
                    val viewModel = fragment.viewModel
                    val selectedItemPosition = safeBinding.waitingTimeSpinner.getSelectedItemPosition()
                    // The spinner position indexes waitingTimeOptions.values directly, so position
                    // 1 stores values[1]; the two orders must match.
                    val minutes = viewModel.waitingTimeOptions.values[selectedItemPosition]
                    val autoDispatch = viewModel.settings!!.autoDispatch
                    // When autoDispatch is null the minutes are not stored, but the changed state
                    // is still refreshed.
                    if (autoDispatch != null) {
                        autoDispatch.thirdPartyWaitingTimeInMinutes = minutes
                    }
                    viewModel.updateChangedState()
                }
            }
        }
    }
}

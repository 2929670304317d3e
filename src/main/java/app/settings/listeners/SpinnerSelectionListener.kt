/*
 * Handles spinner selections on several settings screens, casting target to the type that belongs
 * to the mode given at construction. Mode 0 passes the ruleFields entry keyed by the selected rule
 * type to applyRuleConfig, and mode 1 only reads an entry from a SettingsDraft. Mode 2 saves prep
 * time through the viewModel, and mode 3 writes the chosen currency code into the location
 * settings. Any other mode maps the SMS sending time spinner onto three mutually exclusive flags.
 * If target is not the type its mode expects, the cast throws.
 */
package app.settings.listeners

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import ui.adapters.ToggleSpinnerAdapter
import com.velsalor.dispatch.settings.ui.main.fragments.AssignmentRuleFragment
import com.velsalor.dispatch.settings.ui.main.fragments.DispatchSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.LocationSettingsFragment
import com.velsalor.dispatch.settings.ui.main.fragments.NotificationSettingsFragment

class SpinnerSelectionListener(val target: Any, val mode: Int) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (mode) {
            0 -> {
                // Position 0 is skipped, so choosing the first entry changes nothing; position 2,
                // for example, looks up ruleTypes[2] and applies that rule's ruleFields entry.
                if (position == 0) return
                with(target as AssignmentRuleFragment) {
                    val dataClass = ruleFields[ruleTypes[position]]
                    applyRuleConfig(dataClass)
                }
            }

            1 -> {
                if (position == 0) return
                with(target as SettingsDraft) {
                    // The selected entry is only read; a missing one throws.
                    val value = isList[position] as String
                }
            }

            2 -> {
                with(target as DispatchSettingsFragment) {
                    // Nothing is saved while binding is null.
                    binding?.let { viewModel.savePrepTime(it) }
                }
            }

            3 -> {
                // spinner change
                with(target as LocationSettingsFragment) {
                    val vm = viewModel
                    // The index comes from the spinner's current selection, not from the position
                    // argument, and binding must be non-null here.
                    val selectedPos = (binding!!.spinnerCurrency as Spinner).selectedItemPosition

                    // An index outside currencies, such as selectedPos 5 with three currencies, is
                    // caught and printed, and the stored code stays unchanged; a null settings,
                    // location or currency skips the write without error.
                    try {
                        val item = vm.currencies[selectedPos].code
                        vm.settings?.location?.currency?.moneyIsoCode = item
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Runs whether or not the currency write succeeded.
                    vm.updateChangedState()
                }
            }


            else -> {
                with(target as NotificationSettingsFragment) {

                    with(binding!!) {
                        // When the adapter is disabled, the selection is ignored and neither the
                        // flags nor the changed state are touched.
                        val isActive = (spinnerSmsSendingTime.adapter as ToggleSpinnerAdapter).enabled

                        if (isActive) {

                            val vm = viewModel
                            val position = spinnerSmsSendingTime.selectedItemPosition
                            // Each position sets exactly one flag to true and clears the other
                            // two: 0 is accept, 1 is picked up, 2 is on the way. Any other
                            // position leaves the flags unchanged but still calls
                            // updateChangedState.
                            when (position) {
                                0 -> {
                                    vm.settings?.smsSendingTime?.smsOnAccept = true
                                    vm.settings?.smsSendingTime?.smsOnTheWay = false
                                    vm.settings?.smsSendingTime?.smsOnPickedup = false
                                }

                                1 -> {
                                    vm.settings?.smsSendingTime?.smsOnPickedup = true
                                    vm.settings?.smsSendingTime?.smsOnAccept = false
                                    vm.settings?.smsSendingTime?.smsOnTheWay = false
                                }

                                2 -> {
                                    vm.settings?.smsSendingTime?.smsOnTheWay = true
                                    vm.settings?.smsSendingTime?.smsOnPickedup = false
                                    vm.settings?.smsSendingTime?.smsOnAccept = false
                                }
                            }

                            vm.updateChangedState()
                        }
                    }
                }
            }
        }

    }

    /**
     * Clearing the selection does nothing.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

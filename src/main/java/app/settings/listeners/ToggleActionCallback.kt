/*
 * Wraps a boolean toggle as a one-argument Kotlin function object that switches the activity's
 * state on or off. invoke casts the incoming value to Boolean and passes it to onToggled. There,
 * every mode, including any value above 7, calls activateState on true and deactivateState on
 * false, so the mode never changes the outcome.
 */
package app.settings.listeners

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda
import com.velsalor.dispatch.settings.activateState
import com.velsalor.dispatch.settings.deactivateState

/**
 * Lambda<Unit>(1) declares an arity of one, which matches the single parameter of invoke.
 */
class ToggleActionCallback(val activity: FragmentActivity, val mode: Int) : Lambda<Unit>(1),
    (Any?) -> Unit {

    /**
     * A null or non-Boolean value makes the cast throw before onToggled runs, so the activity
     * state is left as it was.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> onToggled(value as Boolean)
            1 -> onToggled(value as Boolean)
            2 -> onToggled(value as Boolean)
            3 -> onToggled(value as Boolean)
            4 -> onToggled(value as Boolean)
            5 -> onToggled(value as Boolean)
            6 -> onToggled(value as Boolean)
            7 -> onToggled(value as Boolean)
            else -> onToggled(value as Boolean)
        }
    }

    // Every mode applies the same state change to the activity.
    fun onToggled(v: Boolean) {
        when (mode) {
            0 -> {
                if (v) activity.activateState() else activity.deactivateState()
            }

            1 -> {
                if (v) activity.activateState() else activity.deactivateState()
            }

            2 -> {
                if (v) activity.activateState() else activity.deactivateState()
            }

            3 -> {
                if (v) activity.activateState() else activity.deactivateState()
            }

            4 -> {
                if (v) activity.activateState() else activity.deactivateState()
            }

            5 -> {
                if (v) activity.activateState() else activity.deactivateState()
            }

            6 -> {
                if (v) activity.activateState() else activity.deactivateState()
            }

            7 -> {
                if (v) activity.activateState() else activity.deactivateState()
            }

            else -> if (v) activity.activateState() else activity.deactivateState()
        }
    }

}

package app.messages.chat

import app.utils.AppUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.velsalor.messages.views.fragment.UserSelectionFragment
import kotlin.jvm.internal.Lambda

/**
 * Callback definition, with multiple function use cases.
 *
 * @property fragment user selection fragment context.
 * @property mode Represents the function type to run.
 */
class SelectionCallback(val fragment: UserSelectionFragment, val mode: Int) :
    Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Mode 0 handles the loaded value and mode 1 the failed value. A false result does nothing.
     */
    fun invoke(result: Boolean) {
        when (mode) {
            //Loading finished: show the chat, or the error when loading failed
            0 ->
                if (result && fragment.viewModel.loadFailed.value == false) {
                    // The chat is shown only when failed is exactly false. A null failed value
                    // matches neither branch, so nothing happens.
                    val binding = fragment.binding
                    if (binding != null) {
                        (binding.e as ConstraintLayout).visibility = View.GONE
                        fragment.showChat()
                    }
                } else
                    if (result && fragment.viewModel.loadFailed.value == true) {
                        (fragment.binding?.e as ConstraintLayout?)?.visibility = View.GONE
                        AppUtils.showToast(
                            fragment.context,
                            "Network Error"
                        )
                    }
            //Other: failure reported, handle it only once
            else ->
                if (result && !(fragment.viewModel.errorShown.value as Boolean)) {
                    // The flag is set first so that later failure events skip this branch. A null
                    // errorShown value makes the cast throw.
                    fragment.viewModel.errorShown.value = true
                    (fragment.binding?.e as ConstraintLayout?)?.visibility = View.GONE
                }
        }
    }

    /**
     * Both modes unwrap o as a Boolean, so null or any other type throws. The return value is
     * always Unit.
     */
    override fun invoke(o: Any?): Any? {
        val done = Unit
        when (mode) {
            0 -> {
                invoke(o as Boolean)
                return done
            }
            else -> {
                invoke(o as Boolean)
                return done
            }
        }
    }
}

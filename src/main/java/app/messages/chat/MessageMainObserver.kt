/*
 * Routes values pushed into one observer function to one of two UI updates, picked by `i` at
 * construction. When `i` is 0 or 1 the value must be an Int count and goes to `updateBadgeCount`,
 * which shows or hides a label inside the `h` binding and writes the count into it. Any other `i`
 * expects a Boolean and goes to `handleLoadingState`. With `i` 2 that method refreshes the adapter
 * from `GlobalState` or reports a failure. Other values of `i` mark the view model's data as
 * loaded once. All UI work reads `fragment.binding` on each call, so a null binding turns most
 * steps into no-ops.
 */
package app.messages.chat

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SharedFiveViewBinding
import com.velsalor.dispatch.R
import com.velsalor.messages.views.fragment.MessageMainFragment
import app.state.GlobalState
import app.utils.AppUtils
import app.orders.NoOpClickListener

/**
 * `i` is fixed per instance, and `invoke` casts the incoming value by it, so a null or wrongly
 * typed value throws at the cast.
 */
class MessageMainObserver(private val fragment: MessageMainFragment, val i: Int) :
    (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when(i){
            0, 1 -> updateBadgeCount(p0 as Int)
            else -> handleLoadingState(p0 as Boolean)
        }
    }

    private fun handleLoadingState(it: Boolean) {

        when (i) {
            2 ->  {
                // Only an exact `false` or `true` in `loadFailed` selects a branch, so a null
                // `loadFailed` or a `false` flag does nothing.
                if (it && fragment.viewModel.loadFailed.value == false) {
                    val binding = fragment.binding
                    if (binding != null) {
                        (binding.g as View).visibility = View.GONE
                        // An empty `driversByKey` shows `d` and leaves `f` and the adapter
                        // untouched.
                        if (GlobalState.driversByKey.isEmpty()) {
                            (binding.d as View).visibility = View.VISIBLE
                        } else {
                            (binding.d as View).visibility = View.GONE
                            (binding.f as View).visibility = View.VISIBLE
                            // With no adapter the views are toggled but no rows are refreshed.
                            fragment.adapter?.let { adapter ->
                                // Replace existing rows in place and append the rest
                                GlobalState.getRoomHistories().forEachIndexed { index, history ->
                                    if (index < adapter.filteredHistories.size) {
                                        // Index-for-index update: with 3 existing rows and 5
                                        // histories, rows 0–2 are replaced and changed, and rows 3
                                        // and 4 are appended and inserted.
                                        adapter.filteredHistories[index] = history
                                        adapter.notifyItemChanged(index)
                                    } else {
                                        adapter.filteredHistories.add(history)
                                        adapter.notifyItemInserted(index)
                                    }
                                }
                                // Re-runs the adapter's current filter over the rewritten list.
                                adapter.filter(adapter.currentFilter)
                            }
                        }
                    }
                } else if (it && fragment.viewModel.loadFailed.value == true) {
                    (fragment.binding?.g as View?)?.visibility = View.GONE
                    // A non-empty view-model message is shown in a dialog, and a null or empty one
                    // falls back to the no-connection toast. `requireContext` throws if the
                    // fragment is detached.
                    if (fragment.viewModel.message?.isNotEmpty() == true) {
                        AppUtils.showMessageDialog(
                            fragment.requireContext(),
                            fragment.viewModel.message!!,
                            NoOpClickListener()
                        )
                    } else {
                        AppUtils.showToast(
                            fragment.context,
                            fragment.getString(R.string.Internet_connection_not_available)
                        )
                    }
                }
            }


            else ->  {
                if (it) {
                    // The `!!` throws if `isDataLoaded` has no value. After the first true the
                    // flag is set, so later true values skip hiding `g` again.
                    if (!fragment.viewModel.isDataLoaded.value!!) {
                        fragment.viewModel.isDataLoaded.value = true
                        (fragment.binding?.g as View?)?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * `i` 0 drives label `f` and any other `i` drives label `g`. A count of 0 hides the label with
     * text "0", and 3 shows it with "3"; the text is written in both cases.
     */
    private fun updateBadgeCount(count: Int) {
        when (i) {
            0 ->  {
                if (count > 0) {
                    ((fragment.binding?.h as SharedFiveViewBinding?)?.f as TextView?)?.visibility = View.VISIBLE
                } else {
                    ((fragment.binding?.h as SharedFiveViewBinding?)?.f as TextView?)?.visibility = View.GONE
                }
                ((fragment.binding?.h as SharedFiveViewBinding?)?.f as TextView?)?.text = count.toString()
            }

            else ->  {
                if (count > 0) {
                    ((fragment.binding?.h as SharedFiveViewBinding?)?.g as TextView?)?.visibility = View.VISIBLE
                } else {
                    ((fragment.binding?.h as SharedFiveViewBinding?)?.g as TextView?)?.visibility = View.GONE
                }
                ((fragment.binding?.h as SharedFiveViewBinding?)?.g as TextView?)?.text = count.toString()
            }
        }
    }
}

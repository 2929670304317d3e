/*
 * Shows a bottom sheet with a short list of the stored accounts: the first three, plus the last
 * one when there are more. Picking an account closes the sheet through the adapter's
 * accountListener. The "show all" view runs the opener's listener if one is set, and otherwise
 * starts AllAccountActivity; either way it then closes the sheet. onViewCreated fills the list,
 * and then expands the sheet to full screen height so that it can be swiped away.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.accounts.AccountStore
import app.orders.AccountListAdapter
import app.prefs.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velsalor.dispatch.R
import com.velsalor.dispatch.databinding.AccountSwitchBottomSheetBinding

class AccountSwitchBottomSheet : BottomSheetDialogFragment() {

    /**
     * Lazy, so requireContext() runs only on first use, which is inside onViewCreated after the
     * fragment is attached; calling it earlier would throw.
     */
    private val accountStore by lazy { AccountStore(requireContext()) }
    /**
     * Set in onCreateView; onViewCreated relies on it being non-null via mBinding!!.
     */
    private var mBinding: AccountSwitchBottomSheetBinding? = null
    var onDismiss: (() -> Unit)? = null
    /** Shows the full account list in place of AllAccountActivity, when the opener sets it. */
    @JvmField var listener: (() -> Any)? = null

    private var adapter: AccountListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.account_switch_bottom_sheet, null, false)
        mBinding = AccountSwitchBottomSheetBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { context ->

            val accounts = accountStore.accounts()
            // With five accounts A to E this gives A, B, C and then E (four rows); with three or
            // fewer it holds all of them, and with none it is empty.
            val accountList = accounts.take(3).toMutableList()

            // With more than three accounts the last one is shown as well
            if (accounts.size > 3) {
                accountList.add(accounts.last())
            }

            val b = mBinding!!

            // With no accounts the warning replaces the list, and "show all" is hidden, so there
            // is nothing to click.
            if (accountList.isEmpty()) {
                b.rvAccounts.visibility = View.GONE
                b.tvWarning.visibility = View.VISIBLE
                b.tvShowAll.visibility = View.GONE
            } else {
                adapter = AccountListAdapter(
                    "bottom_sheet",
                    context,
                    accountList
                )

                b.rvAccounts.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false
                )
                b.rvAccounts.adapter = adapter
                b.tvWarning.visibility = View.GONE
                b.tvShowAll.visibility = View.VISIBLE

                // Choosing an account closes the sheet.
                adapter?.accountListener = { dismiss() }
            }
        }

        mBinding?.tvShowAll?.setOnClickListener {
            // A set listener replaces the activity launch; return@setOnClickListener skips the
            // Intent path below.
            listener?.let { showAll -> showAll(); dismiss(); return@setOnClickListener }

            val intent = Intent(
                activity,
                AllAccountActivity::class.java
            )

            startActivity(intent)

            dismiss()
        }

        // view.parent is the dialog's sheet container, which carries the BottomSheetBehavior that
        // from() looks up.
        val dialog: BottomSheetBehavior<*> =
            BottomSheetBehavior.from<View>(view.parent as View)

        dialog.state = BottomSheetBehavior.STATE_EXPANDED
        // The peek height equals the screen height, so even a collapsed sheet shows all of its
        // content; isHideable lets a downward swipe dismiss it.
        dialog.peekHeight = ViewUtils.getScreenHeight(context as Activity)
        dialog.isHideable = true
    }

}

/*
 * Shows the stored accounts in a RecyclerView and lets the user make one current or remove one,
 * then leaves the screen. onCreateView fails fast, naming the first required child view that is
 * missing. onViewCreated fills the list from AccountStore, or shows the TextView instead when the
 * store is empty. A row tap saves its position as current and calls closeScreen. deleteAccount
 * drops a row from the adapter's list and its entry from the store.
 */
package com.velsalor.dispatch.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.SharedFiveViewBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.velsalor.dispatch.R
import com.velsalor.dispatch.activities.mainactivity.MainActivity

import androidx.navigation.fragment.NavHostFragment

import app.orders.AccountListAdapter
import app.ui2.AccountSwitchSwipeHelper
import app.accounts.AccountStore
import app.utils.AppUtils

class AccountSwitchFragment : Fragment() {

    /**
     * Created on first use, which calls requireContext(), so it must not be touched before the
     * fragment is attached.
     */
    private val accounts by lazy { AccountStore(requireContext()) }
    private var accountAdapter: AccountListAdapter? = null
    private var binding: SharedFiveViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater,  container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_account_switch, null, false)
        // missingId always holds the ID about to be looked up, so whichever lookup returns null,
        // the exception below names that view; a layout without a toolbar, for example, reaches
        // the throw with missingId = R.id.toolbar.
        var missingId = R.id.rv_accounts
        val rvAccounts = AppUtils.findChildViewById(R.id.rv_accounts, view) as RecyclerView?
        if (rvAccounts != null) {
            missingId = R.id.toolbar
            val toolbar = AppUtils.findChildViewById(R.id.toolbar, view) as Toolbar?
            if (toolbar != null) {
                missingId = R.id.toolbar_title
                val toolbarTitle = AppUtils.findChildViewById(R.id.toolbar_title, view) as MaterialTextView?
                if (toolbarTitle != null) {
                    missingId = R.id.tv_warning
                    val tvWarning = AppUtils.findChildViewById(R.id.tv_warning, view) as TextView?
                    if (tvWarning != null) {
                        missingId = R.id.view
                        val divider = AppUtils.findChildViewById(R.id.view, view)
                        if (divider != null) {
                            // Only reached when all five lookups succeeded; the root is cast to
                            // ConstraintLayout, so a different root type throws
                            // ClassCastException.
                            binding = SharedFiveViewBinding(view as ConstraintLayout, rvAccounts, toolbar, toolbarTitle,
                                tvWarning, divider, 5)
                            return binding!!.f()
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; anything reading binding!! afterwards
        // throws.
        binding=null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NavHostFragment.findNavController(this)

        (binding?.d as Toolbar?)?.setNavigationOnClickListener {
            closeScreen()
        }

        // Runs only while a context is attached; `it` is that context for the adapter, layout
        // manager and swipe helper.
        context?.let {
            val accountList = accounts.accounts()
            // With no stored accounts no adapter is made, so accountAdapter stays null and
            // deleteAccount returns at once.
            if (accountList.isEmpty()) {
                (binding!!.c as RecyclerView).visibility = View.GONE
                (binding!!.f as TextView).visibility = View.VISIBLE
            } else {
                accountAdapter = AccountListAdapter("fragment", it, accountList)
                val layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                (binding!!.c as RecyclerView).layoutManager = layoutManager
                (binding!!.c as RecyclerView).adapter = accountAdapter
                (binding!!.f as TextView).visibility = View.GONE
                AccountSwitchSwipeHelper(it, this, binding!!.c as RecyclerView)
                // Tapping a row makes that position the store's current account, redraws every
                // row, then pops the screen.
                accountAdapter?.accountListener = { position ->
                    accounts.currentAccountPosition = position
                    accountAdapter?.notifyDataSetChanged()
                    closeScreen()
                }
            }
        }
    }

    /** The account on the row at position leaves the list and the stored accounts. */
    fun deleteAccount(position: Int) {
        val adapter = accountAdapter ?: return
        // The removed entry supplies the email that keys it in the store, so it has to come out of
        // the list first.
        val account = adapter.accounts.removeAt(position)
        accounts.store?.edit()?.remove(account.email)?.apply()
        // Notifying after the list shrank keeps the adapter's row count in step with its data.
        adapter.notifyItemRemoved(position)
    }

    fun closeScreen(){
        // Only a MainActivity host gets onConnectionState(true, false) before the back stack pops.
        if(requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).onConnectionState(true, false)
        }
        val navController = NavHostFragment.findNavController(this)
        navController.popBackStack()
    }
}

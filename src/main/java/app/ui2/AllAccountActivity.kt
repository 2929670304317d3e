package app.ui2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accounts.AccountStore
import app.callbacks.BaseLocalizedActivity
import app.orders.AccountListAdapter
import com.velsalor.dispatch.R

/**
 * Every stored account, most recently used first: the account sheet's "show all". Picking an
 * account closes the screen; with no account stored, the warning shows instead of the list.
 */
class AllAccountActivity : BaseLocalizedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_account_switch)
        findViewById<TextView>(R.id.toolbar_title)!!.setText(R.string.All_accounts)
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { finish() }

        val accounts = AccountStore(this).accounts()
        val list = findViewById<RecyclerView>(R.id.rv_accounts)!!
        val warning = findViewById<View>(R.id.tv_warning)!!
        if (accounts.isEmpty()) {
            list.visibility = View.GONE
            warning.visibility = View.VISIBLE
        } else {
            val adapter = AccountListAdapter("activity", this, accounts)
            adapter.accountListener = { finish() }
            list.layoutManager = LinearLayoutManager(this)
            list.adapter = adapter
            warning.visibility = View.GONE
        }
    }
}

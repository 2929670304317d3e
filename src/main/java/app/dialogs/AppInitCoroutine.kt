/*
 * Starts OrderSync polling bound to the presenter's lifecycle owner, passing its Application
 * context.
 */
package app.dialogs

import android.app.Application

import app.sync.OrderSync

class AppInitCoroutine(private val presenter: OrderDetailsPresenter) {

    fun start() {
        val context = presenter.context
        val appContext = context.applicationContext as Application
        OrderSync.startPolling(presenter.lifecycleOwner, appContext)
    }
}

/*
 * Holds three shared flows fed by the order, driver and location loads; emitSteps pushes null
 * through each in that order.
 */
package app.sync

import kotlinx.coroutines.flow.MutableSharedFlow

object SyncSteps {

    val firstFlow: MutableSharedFlow<Any?> = MutableSharedFlow()

    val secondFlow: MutableSharedFlow<Any?> = MutableSharedFlow()

    val thirdFlow: MutableSharedFlow<Any?> = MutableSharedFlow()

    suspend fun emitSteps() {
        firstFlow.emit(null)
        secondFlow.emit(null)
        thirdFlow.emit(null)
    }
}

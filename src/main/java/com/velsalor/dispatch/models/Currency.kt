/*
 * Only moneyIsoCode is var; the code and symbol stay fixed after construction.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class Currency(
    val moneyCode: String?,
    var moneyIsoCode: String?,
    val symbol: String?
)

/*
 * Groups six nullable driver pay settings; five use PercentageFee, while baseDistance uses
 * BaseDistance.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class DriverPay(
    val percentageFee: PercentageFee?,
    val perDelivery: PercentageFee?,
    val percentageTips: PercentageFee?,
    val perDistance: PercentageFee?,
    val baseDistance: BaseDistance?,
    val paymentBaseDistance: PercentageFee?
)

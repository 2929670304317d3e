/*
 * Payment record; all three fields are mutable and default to null when omitted.
 */
package com.velsalor.dispatch.models.currentorderdetailsresponse

import androidx.annotation.Keep

@Keep
data class PaymentInfo(var paymentMethod:String?=null,

                       var creditCardType:String?=null,

                       var creditCardId:Int?=null)

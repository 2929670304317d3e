/*
 * Restaurant contact data; fields default to null, and address is the only read-only one.
 */
package com.velsalor.dispatch.models.currentorderdetailsresponse

import androidx.annotation.Keep

@Keep
data class Restaurant(var name:String?=null,

                      val address:String?=null,

                      var phoneNumber:String?=null)

/*
 * Customer contact data; all fields default to null, and only name and phoneNumber can be
 * reassigned.
 */
package com.velsalor.dispatch.models.currentorderdetailsresponse

import androidx.annotation.Keep

@Keep
data class Customer(var name:String?=null,

                    val address:String?=null,

                    var phoneNumber:String?=null,

                    val emails:List<String>?=null)

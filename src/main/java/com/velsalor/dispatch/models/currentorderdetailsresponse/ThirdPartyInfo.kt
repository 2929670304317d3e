/*
 * Third-party details as six mutable, nullable strings, including driver contact and a tracking
 * URL; every field defaults to null.
 */
package com.velsalor.dispatch.models.currentorderdetailsresponse

import androidx.annotation.Keep

@Keep
data class ThirdPartyInfo(var name:String?=null,
                          var referenceId:String?=null,
                          var trackingUrl:String?=null,
                          var driverName:String?=null,
                          var driverPhone:String?=null,
                          var status:String?=null)

/*
 * Pairs a nullable Int feedback value with optional detail text.
 */
package com.velsalor.dispatch.models.currentorderdetailsresponse

import androidx.annotation.Keep

@Keep
data class FeedbackInfo(val feedback:Int?=null,

                   val feedbackDetails:String?=null)

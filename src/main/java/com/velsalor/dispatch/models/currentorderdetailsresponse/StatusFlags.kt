/*
 * Three boolean status flags that default to false rather than null, unlike the other records
 * here.
 */
package com.velsalor.dispatch.models.currentorderdetailsresponse

import androidx.annotation.Keep

@Keep
data class StatusFlags (val incomplete:Boolean = false,

                   val accepted:Boolean = false,

                   val thirdPartyAssignedAnytime:Boolean = false)

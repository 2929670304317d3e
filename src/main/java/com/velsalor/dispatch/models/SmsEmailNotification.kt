/*
 * Holds mutable, nullable flags for sending SMS, email, a receipt and a follow-up review email.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class SmsEmailNotification(
    var sendEmail: Boolean?,
    var sendReceipt: Boolean?,
    var sendSms: Boolean?,
    var sendFollowupReviewEmail: Boolean?
)

/*
 * Holds nullable auto-dispatch settings, an on/off flag and a list of HybridRule entries.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class AutoDispatch(
    var allowedMaxOrder: Number?,
    var autoAssignmentLogic: Number?,
    var hybridThirdPartyLogic: Number?,
    var hybridAutoDispatchDistance: Number?,
    var hybridAutoDispatchTime: Number?,
    var prepTimeInMinutes: Number?,
    var sameAreaRadius: Number?,
    var status: Boolean?,
    var thirdPartyCashTipsIdea: Number?,
    var thirdPartyDeliveryFeeIdea: Number?,
    var thirdPartyMinimumTips: Number?,
    var thirdPartyPickedUpIdea: Number?,
    var thirdPartyWaitingTimeInMinutes: Number?,
    var allowedLatenessInMinutes: Number?,
    val hybridRules: ArrayList<HybridRule>?
)

/*
 * Immutable rule record: comparison parameter, value, send-to target and sequence number, all
 * non-null.
 */
package com.velsalor.dispatch.models

import androidx.annotation.Keep

@Keep
data class HybridRule(
    val comparisonParameter: String,
    val id: Int,
    val ruleId: String,
    val ruleName: String,
    val sendTo: String,
    val seqNo: Int,
    val value: String
)

/*
 * Carries a message code, chosen reason ids and the reason text, serialized as reasons_str, for an
 * account cancellation application.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountCancellationApplyRequest(
    val msgCode: String,
    val reasons: List<Int>,
    @SerializedName("reasons_str")
    val reasonStr: String
)

/*
 * Invite code payload where inviteCode may be null and the invited count arrives as a String.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class GetInviteCodeData(
    val inviteCode: String?,
    val inviteMsg: String,
    val hasInvitedNum: String
)

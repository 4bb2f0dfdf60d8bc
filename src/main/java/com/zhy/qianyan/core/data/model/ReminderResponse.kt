package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * The reward notice of an action: reminderType picks the toast, valAdd (or valArray,
 * "count,reward") is the amount and reminderChange what the account gained. levelUp 1 means the
 * user rose a level.
 */
@Keep
open class ReminderResponse(
    val reminderType: Int = -1,
    val reminderMsg: String = "",
    val reminderChange: VipAndBalanceChange? = null,
    val valAdd: Double = 0.0,
    val valArray: String = "",
    val levelUp: Int = 0,
) : QianyanResponse()

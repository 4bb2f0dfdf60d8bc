/*
 * Plain holder for the same ten setting flags as UserPrivacyResponse, with no response base class.
 */
package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

@Keep
data class UserSettingData(
    val bagStatus: Int,
    val gesturepwdStatus: Int,
    val locStatus: Int,
    val mfavtStatus: Int,
    val mfcsStatus: Int,
    val mfrndStatus: Int,
    val mgiftStatus: Int,
    val minfoStatus: Int,
    val weaStatus: Int,
    val status: Int
)

package com.zhy.qianyan.core.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 主播主页; the fans list receives it as an intent extra.
 */
@Keep
@Parcelize
class StarHomePageResponse : QianyanResponse(), Parcelable

package com.zhy.qianyan.core.data.model

import androidx.annotation.Keep

/**
 * 旧币延期的结果: the new balance under data.
 */
@Keep
class OldCoinExtendData(val data: BalanceInfo?)

/*
 * Enumerates share content kinds, each carrying a fixed integer value.
 */
package com.zhy.qianyan.utils.share

import androidx.annotation.Keep

@Keep
enum class ShareContentType(val value: Int) {
    WEBSITE(1),
    IMAGE(2)
}

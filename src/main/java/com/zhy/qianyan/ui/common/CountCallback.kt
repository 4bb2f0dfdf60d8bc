package com.zhy.qianyan.ui.common

/**
 * A screen that shows how many rows its list holds.
 */
interface CountCallback {
    fun updateCount(count: Int)
}

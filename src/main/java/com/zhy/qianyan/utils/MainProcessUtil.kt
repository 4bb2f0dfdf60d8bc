package com.zhy.qianyan.utils

import android.app.Application
import android.content.Context

/**
 * Whether the code runs in the app's main process (the others skip the SDKs' start).
 */
object MainProcessUtil {
    fun isMainProcess(context: Context): Boolean = context.packageName == Application.getProcessName()
}

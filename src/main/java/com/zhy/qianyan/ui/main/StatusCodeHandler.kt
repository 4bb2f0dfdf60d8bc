/*
 * Reacts to SDK login status changes. KICKOUT and FORBIDDEN each route to the login screen with
 * flags that clear the task and back stack, and they differ only in the login_type extra; every
 * other code is ignored.
 */
package com.zhy.qianyan.ui.main

import android.content.Intent
import com.didi.drouter.api.DRouter
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode

class StatusCodeHandler : Observer<StatusCode> {
    override fun onEvent(code: StatusCode) {
        when(code) {
            StatusCode.KICKOUT -> {
                DRouter.build("qianyan://app/app/login")
                    .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("login_type", 0)
                    .start(null, null)
            }
            StatusCode.FORBIDDEN -> {
                DRouter.build("qianyan://app/app/login")
                    .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("login_type", 5)
                    .start(null, null)
            }
            else -> {}
        }
    }
}

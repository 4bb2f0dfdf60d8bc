package com.zhy.qianyan.ui.main

import android.content.Intent
import com.didi.drouter.router.i_2
import com.netease.nimlib.sdk.StatusCode
import status.StatusObserver

class StatusCodeHandler : StatusObserver() {
    override fun onStatusChanged(code: StatusCode) {
        when(code) {
            StatusCode.KICKOUT -> {
                i_2.h("qianyan://app/app/login")
                    .c(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK, "router_start_activity_flags")
                    .c(0, "login_type")
                    .i(null, null)
            }
            StatusCode.FORBIDDEN -> {
                i_2.h("qianyan://app/app/login")
                    .c(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK, "router_start_activity_flags")
                    .c(5, "login_type")
                    .i(null, null)
            }
            else -> {}
        }
    }
}

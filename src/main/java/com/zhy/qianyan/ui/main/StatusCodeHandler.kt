package com.zhy.qianyan.ui.main

import android.content.Intent
import com.didi.drouter.api.DRouter
import com.netease.nimlib.sdk.StatusCode
import status.StatusObserver

class StatusCodeHandler : StatusObserver() {
    override fun onStatusChanged(code: StatusCode) {
        when(code) {
            StatusCode.KICKOUT -> {
                i_2.h("qianyan://app/app/login")
                    .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .c(0, "login_type")
                    .start(null, null)
            }
            StatusCode.FORBIDDEN -> {
                i_2.h("qianyan://app/app/login")
                    .putExtra("router_start_activity_flags", Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .c(5, "login_type")
                    .start(null, null)
            }
            else -> {}
        }
    }
}
